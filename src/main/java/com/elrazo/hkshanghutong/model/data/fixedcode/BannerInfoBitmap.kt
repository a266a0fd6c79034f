/*
 * Adapts a QueryDefaultQrCodeResponse background item to SimpleBannerInfo so an XBanner can use it
 * as a banner entry.
 */
package com.elrazo.hkshanghutong.model.data.fixedcode

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class BannerInfoBitmap(private val bannerInfo: QueryDefaultQrCodeResponse.BackgroundUrlItem)
    : SimpleBannerInfo() {
    /**
     * Returns the whole item with a narrowed type, not a URL string.
     */
    override fun getXBannerUrl(): QueryDefaultQrCodeResponse.BackgroundUrlItem {
        return bannerInfo
    }
}
