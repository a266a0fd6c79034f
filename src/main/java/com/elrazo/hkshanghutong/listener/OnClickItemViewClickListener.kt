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
     * Menu info may be null, so implementations must check it before use.
     */
    fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo?)
}
