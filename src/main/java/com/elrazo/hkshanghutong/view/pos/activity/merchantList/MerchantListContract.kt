/*
 * Declares the presenter and view roles of a paged merchant list. The presenter pulls the filters
 * and the load type from the view, then reports back a page, a failure or an empty state.
 */
package com.elrazo.hkshanghutong.view.pos.activity.merchantList

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

interface MerchantListContract {

    interface Presenter : MvpPresenter<View> {
        fun getMerchantList(hasLoading: Boolean)
    }

    interface View : MvpView {

        val developType: String?

        val loadType: Int

        val merName: String?

        val mobile: String?

        val productSN: String?

        val developDateBeg: String?

        val developDateEnd: String?

        fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, isEnd: Boolean)

        fun getMerchantListFail(msg: String?)

        /**
         * Shown when a successful response reports fewer pages than the one requested.
         */
        fun showEmpty()

    }
}
