/*
 * Models a paged red envelope list response: BaseResponse is parameterized with RedEnvelopesInfo,
 * which holds page totals and a resultList of RedEnvelopesResponseMessage entries.
 */
package com.elrazo.hkshanghutong.model.data.voucher

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/** 红包列表*/
class RedEnvelopesResponse : BaseResponse<RedEnvelopesResponse.RedEnvelopesInfo>(){

    /**
     * Page totals are non-null Ints and resultList is a non-null List, while code and msg may be
     * null.
     */
    data class RedEnvelopesInfo(
            val code : String?,
            val msg : String?,
            val totalPage : Int,
            val totalCount : Int,

            val resultList: List<RedEnvelopesResponseMessage>)

    /**
     * Amounts, dates and isOpened are nullable Strings, so callers must null-check and parse them
     * before doing arithmetic or comparisons.
     */
    data class RedEnvelopesResponseMessage(
            val busName : String?,
            val busRgtLevel : String?,      //商家标签
            val busUid : String?,
            val cpnAmt : String?,        //代金券金额
            val cpnName : String?,
            val endDate : String?,
            val getDate : String?,
            val leftAmt : String?,      //抵扣的剩余使用金额
            val officeUid : String?,
            val uid : String?,      //红包id
            val openUrl: String?,       //红包打开跳转的链接
            val isOpened: String?,      //红包是否打开
            val reachAmt : String?, //满减金额红包要求消费金额
            val channelCodeName: String?,//红包类型中文描述
            val cpnRemarks: String? //备注

    )
}
