/*
 * Models an upload reply: the BaseResponse parent carries an UploadInfo payload, whose list holds
 * Result entries, each pairing an image path with a platform.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class UploadResponse : BaseResponse<UploadResponse.UploadInfo>() {
    data class UploadInfo(
            val code: String,
            val isFaceAuth: String,
            val list: List<Result>,
            val msg: String
    )

    data class Result(
            val imgPath: String,
            val platform: String
    )
}
