/*
 * Adapts a banner entry for the XBanner library by returning the wrapped BannerInfo as the
 * banner's URL value.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class BannerInfoUrl(private val bannerInfo: BannerMouldResponse.BannerInfo) : SimpleBannerInfo() {
    override fun getXBannerUrl(): BannerMouldResponse.BannerInfo {
        return bannerInfo
    }
}
