/*
 * Types a BaseResponse whose payload, BannerMouldInfo, holds a status code, a message and a list
 * of BannerInfo entries.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class BannerMouldResponse : BaseResponse<BannerMouldResponse.BannerMouldInfo>() {

    /**
     * bannerList is declared non-nullable, unlike every other field in this file.
     */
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
