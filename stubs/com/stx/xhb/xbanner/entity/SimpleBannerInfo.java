// Stand-in for XBanner (com.stx.xhb.xbanner): the model base class of a banner page.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    /** What the page shows (an URL or a model); the app's loader reads it. */
    public abstract Object getXBannerUrl();
}
