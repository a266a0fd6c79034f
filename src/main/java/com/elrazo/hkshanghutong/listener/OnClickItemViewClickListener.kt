/*
 * Callback contract for menu item taps, which open either an H5 page by URL, a native screen by
 * group code, or a business screen from the full menu info.
 */
package com.elrazo.hkshanghutong.listener

import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse

interface OnClickItemViewClickListener {
    /**
     * 调起H5界面
     */
    fun goToWeb(name: String?, funUrl: String?)

    /**
     * 调起原生界面
     */
    fun goToAndroid(groupCode: String?, menuName: String?)

    /**
     * 调起业务界面（busCode）
     */
    fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo)
}
