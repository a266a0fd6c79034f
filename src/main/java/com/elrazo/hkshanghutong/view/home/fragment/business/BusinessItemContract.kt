/*
 * Defines how a business list screen and its presenter talk: the presenter reads the parent uid
 * and load type from the view, then answers each request with a success callback, where isEnd
 * marks the last page, a fail message or an empty state.
 */
package com.elrazo.hkshanghutong.view.home.fragment.business

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse

interface BusinessItemContract {
    interface View : MvpView {

        fun getSonMenuListSuccess(it: SonMenuListResponse.SonMenuInfo, isEnd: Boolean)

        fun getSonMenuListFail(msg: String?)

        fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo, isEnd: Boolean)

        fun pageBusShopListFail(msg: String?)

        fun getParentUid(): String?

        fun getLoadType(): Int

        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {

        fun pageBusShopList(showLoading: Boolean)

        fun getSonMenuList(showLoading: Boolean)
    }
}
