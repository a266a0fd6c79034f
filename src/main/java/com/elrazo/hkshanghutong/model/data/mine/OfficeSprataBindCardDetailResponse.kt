/*
 * Describes the reply for one bind-card detail lookup. OfficeSprataBindCardDetailResponse adds no
 * members of its own; it only passes its nested info class to BaseResponse as the type argument,
 * so the payload BaseResponse carries is typed as that record.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OfficeSprataBindCardDetailResponse : BaseResponse<OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo>() {
    /**
     * Every field is a String and most are nullable, so readers must null-check them. bankImg and
     * bankImgBack are the only fields typed non-null. The validity dates certStime and certEtime
     * stay as raw strings and are not parsed here.
     */
    data class OfficeSprataBindCardDetailInfo(
            /** 响应码	 */
            val code: String?,
            /**	描述信息	 */
            val msg: String?,
            /** 法人姓名 */
            val realName: String?,
            /** 证件号码	 */
            val certNo: String?,
            /** 证件有效期止 */
            val certEtime: String?,
            /** 证件有效期起 */
            val certStime: String?,
            /** 开户省份 */
            val openProvince: String?,
            /** 开户城市 */
            val openCity: String?,
            /** 银行编码 */
            val bankCode: String?,
            /**	银行账号	 */
            val accountNo: String?,
            /** 银行预留手机号 */
            val reservedMobile: String?,
            /** 商户名称 */
            val name: String?,
            val certNbr: String?,
            val officeCode: String?,
            /** 开户支行编码 */
            val openBankCode: String?,
            /** 银行卡照片 */
            val bankImg: String,
            /** 开户支行 */
            val openBankName: String?,
            val cityName: String?,
            /** 法人身份证人像面照片 */
            val certFace: String?,
            val provinceName: String?,
            val certBack: String?,
            val certBody: String?,
            val bankImgBack: String,
            val merType: String?
    )
}
