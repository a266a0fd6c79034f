/*
 * Response type whose BaseResponse payload, MineCenterInfo, pairs a name with an Int src.
 */
package com.elrazo.hkshanghutong.model.data.mine.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MineCenterResponse : BaseResponse<MineCenterResponse.MineCenterInfo>() {
    data class MineCenterInfo(var name: String, var src: Int)
}
