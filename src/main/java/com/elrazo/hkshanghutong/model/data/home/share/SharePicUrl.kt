/*
 * Wraps one image address so the XBanner carousel can show it as a slide.
 */
package com.elrazo.hkshanghutong.model.data.home.share

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class SharePicUrl(private val bannerRes: String): SimpleBannerInfo(){
    override fun getXBannerUrl(): String? {
        return bannerRes
    }
}
