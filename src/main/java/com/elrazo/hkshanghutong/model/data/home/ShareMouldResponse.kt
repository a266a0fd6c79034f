package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 分享素材（图片与文案）分页列表
 */
class ShareMouldResponse : BaseResponse<ShareMouldResponse.ShareMouldInfo>() {

    /**
     * totalPage may be absent; callers then treat the page as the last one.
     */
    data class ShareMouldInfo(
            val code: String? = null,
            val msg: String = "",
            val totalPage: Int? = null,
            val imgList: List<ShareInfo> = emptyList()
    )

    data class ShareInfo(
            val busName: String?,
            val creatDate: String?,
            val imgUrl: String?,
            val official: String?
    )
}
