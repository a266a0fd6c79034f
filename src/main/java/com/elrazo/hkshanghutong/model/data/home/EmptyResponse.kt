/*
 * Binds BaseResponse to a payload holding only nullable code and msg strings.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class EmptyResponse: BaseResponse<EmptyResponse.EntryInfo>(){
    data class EntryInfo(val code: String?, val msg:String?)
}
