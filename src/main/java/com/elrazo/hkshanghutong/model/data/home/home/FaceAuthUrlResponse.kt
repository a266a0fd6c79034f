/*
 * Response type whose payload holds nullable, mutable strings: code, msg, data and an isFaceAuth
 * value kept as text.
 */
package com.elrazo.hkshanghutong.model.data.home.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class FaceAuthUrlResponse :BaseResponse<FaceAuthUrlResponse.FaceAuthUrlInfo>(){
    data class FaceAuthUrlInfo(
        var code: String ?,
        var msg: String ?,
        var data: String ?,
        var isFaceAuth: String ?
    )
}
