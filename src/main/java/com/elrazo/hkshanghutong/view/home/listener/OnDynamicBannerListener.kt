package com.elrazo.hkshanghutong.view.home.listener

import com.stx.xhb.xbanner.XBanner

interface OnDynamicBannerListener {

    /**
     * Hands over the banner view so the host can configure and fill it.
     */
    fun setBannerView(mBanner: XBanner)

}
