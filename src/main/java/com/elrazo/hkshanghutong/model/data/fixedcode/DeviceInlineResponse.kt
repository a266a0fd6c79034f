/*
 * Models the device inline reply by wrapping a DeviceInline payload in BaseResponse.
 */
package com.elrazo.hkshanghutong.model.data.fixedcode

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class DeviceInlineResponse :BaseResponse<DeviceInlineResponse.DeviceInline>(){

    /**
     * Implements Serializable; count and inlineTime are typed as String, not as numbers or dates.
     */
    data class DeviceInline (val code: String, val count: String,
                             val inlineTime: String, val msg: String):Serializable

}
