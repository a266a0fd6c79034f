/*
 * Types a payload of code, message, office code, two status strings, a transaction id and a url.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class SprataModifyOfficeBindCardResponse : BaseResponse<SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo>() {
    /**
     * Every field here is a non-nullable String.
     */
    data class SprataModifyOfficeBindCardInfo(
        val code: String,
        val msg: String,
        val officeCode: String,
        val status: String,
        val transId: String,
        val openStatus: String,
        val url: String
        )
}
