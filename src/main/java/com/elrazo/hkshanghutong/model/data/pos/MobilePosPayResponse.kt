/*
 * Declares a mobile POS payment response: BaseResponse takes the nested record below as its
 * payload type.
 */
package com.elrazo.hkshanghutong.model.data.pos

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MobilePosPayResponse : BaseResponse<MobilePosPayResponse.MobilePosPayInfo>(){
    /**
     * Every field is a nullable String, so callers must null-check amounts, dates and times and
     * parse them themselves.
     */
    data class MobilePosPayInfo constructor(
            val code: String?,
            val msg: String?,
            val chSerialNo: String?,
            val tranAmount: String?,
            val txnDate: String?,
            val txnTime: String?,
            val systrace: String?,
            val netCode: String?,
            val orderCode: String?,
            val memberCode: String?,
            val additionalInfo: String?,
            val ip:String?
    )
}
