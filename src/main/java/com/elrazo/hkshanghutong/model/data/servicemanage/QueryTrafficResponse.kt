/*
 * Describes the reply to a traffic query: a BaseResponse whose payload is QueryTrafficInfo, a flat
 * record of one data card's status, validity times, dealer, ICCID, device and package usage, all
 * held as strings.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * The payload carries its own code and msg alongside the wrapper; the four package amounts are
 * mutable and default to an empty string, so callers may omit or later replace them, while
 * useStatus is mutable but has no default.
 */
class QueryTrafficResponse:BaseResponse<QueryTrafficResponse.QueryTrafficInfo>(){
    /*
   功能描述:流量信息
   */
    data class QueryTrafficInfo(
        /**
         * 激活时间
         */
        val activeTime: String,
        /**
         * 流量卡状态
         */
        val cardStatus: String,
        /**
         * 返回码
         */
        val code: String,
        /**
         * 供应商名称
         */
        val dealerName: String,
        /**
         * 供应商号码
         */
        val dealerNo: String,
        /**
         * 失效时间
         */
        val expireTime: String,
        /**
         * iccId
         */
        val iccId: String,
        /**
         * 是否人脸认证
         */
        val isFaceAuth: String,
        /**
         * 返回描述
         */
        val msg: String,

        /**
         * 附属月套餐
         */
        var subMonthlyPackage : String = "",

        /**
         * 设备
         */
        val termSn: String,

        /**
         * 月套餐
         */
        var totalMonthlyPackage : String = "",

        /**
         * 套餐使用状态
         */
        var useStatus: String,

        /**
         * 当日剩余使用量
         */
        var usedDailyPackage: String = "",

        /**
         * 剩余月使用量
         */
        var usedMonthlyPackage: String = ""

    )
}
