/*
 * Response model whose payload holds a code, a message and a list of bus entries, each with a
 * nullable code and name.
 */
package com.elrazo.hkshanghutong.model.data.member

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class OfficeRgtBusListResponse: BaseResponse<OfficeRgtBusListResponse.OfficeRgtBusInfo>(){
    /**
     * This payload is Serializable, so Java serialization also needs every list element to be
     * Serializable, as BusInfoListItem is.
     */
    data class OfficeRgtBusInfo(
        val code: String?,
        val msg: String?,
        val busInfoList: List<BusInfoListItem>
    ): Serializable

    data class BusInfoListItem(
        val busCode: String?,
        val busName: String?
    ): Serializable
}
