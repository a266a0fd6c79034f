/*
 * Declares the presenter–view pair for a paged merchant list. When the presenter requests a page,
 * it reads the filter values and the load type from the view, then answers through the success,
 * failure or empty callbacks.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.team

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

interface TeamContract {

    interface Presenter : MvpPresenter<View> {

        fun getMerchantList(showLoadingDialog: Boolean)

    }


    interface View : MvpView {
        fun getDevelopType(): String?

        fun getLoadType(): Int

        fun getMerName(): String?

        fun getMobile(): String?

        fun getProductSN(): String?

        fun getDevelopDateBeg(): String?

        fun getDevelopDateEnd(): String?

        fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, isLoadMore: Boolean)

        fun getMerchantListFail(msg: String?)

        fun showEmpty()
    }


}
