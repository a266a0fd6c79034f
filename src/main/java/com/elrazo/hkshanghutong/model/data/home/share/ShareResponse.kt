/*
 * Types a BaseResponse whose payload is one share entry: an id and optional name.
 */
package com.elrazo.hkshanghutong.model.data.home.share

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ShareResponse: BaseResponse<ShareResponse.ShareInfo>(){

    data class ShareInfo(
            val id: Int,
            val name :String?
    )
}
