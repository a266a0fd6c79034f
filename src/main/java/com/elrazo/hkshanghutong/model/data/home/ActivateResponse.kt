/*
 * Holds the activation payload of a BaseResponse: a name, date and sn, each of them nullable.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ActivateResponse : BaseResponse<ActivateResponse.ActivateInfo>() {

    data class ActivateInfo(
            val name: String?,
            val date: String?,
            val sn: String?
    )
}
