package com.elrazo.hkshanghutong.view.home.listener;

import com.stx.xhb.xbanner.XBanner;

// Java, because its implementers override setBannerView with both XBanner and XBanner?.
public interface OnDynamicBannerListener {

    /**
     * Hands over the banner view so the host can configure and fill it.
     */
    void setBannerView(XBanner mBanner);

}
