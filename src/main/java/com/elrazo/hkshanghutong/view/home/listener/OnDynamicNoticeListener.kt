/*
 * Callbacks that hand a MarqueeView to the host and open the tapped notice, which may be null.
 */
package com.elrazo.hkshanghutong.view.home.listener

import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.sunfusheng.marqueeview.MarqueeView

interface OnDynamicNoticeListener {

    fun setMarqueeView(mMV: MarqueeView?)

    fun goToNotice(info: QueryCltNoticeMagListResponse.NoticeMagListItemInfo?)

}
