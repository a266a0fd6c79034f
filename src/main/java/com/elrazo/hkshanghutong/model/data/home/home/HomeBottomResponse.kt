/*
 * Response type whose payload pairs a nullable name with a non-null list of integers in src.
 */
package com.elrazo.hkshanghutong.model.data.home.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class HomeBottomResponse:BaseResponse<HomeBottomResponse.HomeBottomInfo>(){
    data class HomeBottomInfo(
        var name: String?,
        var src: List<Int>
    )
}
