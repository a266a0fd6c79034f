/*
 * Response type whose payload pairs a nullable name with a single non-null Int in src.
 */
package com.elrazo.hkshanghutong.model.data.home.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class HomeTopResponse:BaseResponse<HomeTopResponse.HomeTopInfo>(){
    data class HomeTopInfo(
        var name: String?,
        var src: Int
    )
}
