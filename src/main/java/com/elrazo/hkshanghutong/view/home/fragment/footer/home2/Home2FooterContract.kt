/*
 * Declares the paged shop list contract: the presenter reads the parent uid and the load type from
 * the view, and reports results back to it.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer.home2

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

interface Home2FooterContract {
    interface View : MvpView {
        /**
         * b is true when the page just loaded is the last one.
         */
        fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo, b: Boolean)
        fun pageBusShopListFail(msg: String?)

        fun getParentUid(): String?
        fun getLoadType(): Int
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun pageBusShopList(type: Boolean)
    }

}
