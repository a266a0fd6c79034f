/*
 * Response model whose payload holds an amount and two status values, each a nullable string,
 * delivered through BaseResponse.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class HdjdResponse : BaseResponse<HdjdResponse.HdjdInfo>() {
    data class HdjdInfo(val sn: String?,
                        val amount: String?,
                        val status: String?,
                        val checkStatus: String?)

}
