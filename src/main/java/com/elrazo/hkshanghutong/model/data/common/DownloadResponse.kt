/*
 * Wraps a download reply in which BaseResponse carries a DownloadInfo with a code, a message and a
 * nullable url.
 */
package com.elrazo.hkshanghutong.model.data.common

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class DownloadResponse:BaseResponse<DownloadResponse.DownloadInfo>(){
    data class DownloadInfo(
        val code: String?,
        val msg: String?,
        val url: String?
    )
}
