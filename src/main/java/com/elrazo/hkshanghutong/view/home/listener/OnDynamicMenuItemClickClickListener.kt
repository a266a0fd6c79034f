/*
 * Callbacks through which a dynamic home menu sends a tapped entry to a native screen, a web page,
 * a business menu or a banner link.
 */
package com.elrazo.hkshanghutong.view.home.listener

import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse

interface OnDynamicMenuItemClickClickListener {

    fun goToAndroid(androidType: String?, operateUrl: String?)

    fun goToWeb(menuName: String?, menuUrl: String?)

    fun goToBusiness(info: HomePageAppMenuInfoResponse.HomePageMenuInfo)

    fun goToBanner(bannerUrl: String?)
}
