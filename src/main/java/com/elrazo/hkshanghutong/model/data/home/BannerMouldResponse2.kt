/*
 * Declares the same payload shapes as BannerMouldResponse as separate nested classes, so the two
 * response types stay distinct.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class BannerMouldResponse2 : BaseResponse<BannerMouldResponse2.BannerMouldInfo>() {

    data class BannerMouldInfo(
        val code: String?,
        val msg: String?,
        val bannerList: List<BannerInfo>
    )


    data class BannerInfo(
        val img: String?,
        val param: String?,
        val type:String?,
        val target:String?,
        val menuUid:String?,
        val busCode:String?
    )
}
