/*
 * Wraps a machine status reply in BaseResponse with a MachineryInfo payload.
 */
package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * @description：机具状态信息封装
 */
class MachineryResponse : BaseResponse<MachineryResponse.MachineryInfo>() {

    /**
     * status is a non-null Int, while model and sn may be null.
     */
    data class MachineryInfo(
        val model: String?,
        val sn: String?,
        val status: Int
    )

}
