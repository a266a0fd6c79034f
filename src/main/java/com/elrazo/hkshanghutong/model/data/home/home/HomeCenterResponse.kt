/*
 * Response type whose payload pairs a nullable list of names with a non-null integer list in src.
 */
package com.elrazo.hkshanghutong.model.data.home.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class HomeCenterResponse:BaseResponse<HomeCenterResponse.HomeCenterInfo>(){
    data class HomeCenterInfo(
        var name: List<String>?,
        var src: List<Int>
    )
}
