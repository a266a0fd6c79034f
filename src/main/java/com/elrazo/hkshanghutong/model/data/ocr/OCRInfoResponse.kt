/*
 * Response type whose BaseResponse payload, OCRInfo, gathers card, bank and company fields in one
 * flat record, with every value kept as text.
 */
package com.elrazo.hkshanghutong.model.data.ocr

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OCRInfoResponse : BaseResponse<OCRInfoResponse.OCRInfo>() {

    /**
     * Each field is a non-null read-only String, so every value must be supplied at construction;
     * dates, periods and registered capital stay as raw text and are not parsed here.
     */
    data class OCRInfo(// 卡号
                       val cardNumber: String,
                       val certid: String,
                       val code: String,
                       // 企业姓名
                       val companyName: String,
                       // 企业代码
                       val creditCode: String,
                       val holderName: String,
                       // 银行
                       val issuer: String,
                       val msg: String,
                       val name: String,
                       // 营业期限
                       val operatingPeriod: String,
                       // 注册资本
                       val regCapital: String,
                       // 成立日期
                       val startTime: String,
                       // 发证机关
                       val issueAuthority: String,
                       // 卡片类型
                       val type: String,
                       // 有效期限
                       val vaildPriod: String,
                       // 有效期至
                       val validate: String) {

    }

}
