/*
 * Defines the two sides of a paged merchant-list screen. The view supplies the load type and the
 * filter values that the presenter sends, and it receives one page at a time with a flag for the
 * last page, a failure message, or the empty state.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.directly

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

interface DirectlyContract {
    interface View : MvpView {
        fun getLoadType(): Int
        fun getDevelopType(): String
        fun getMerName(): String
        fun getMobile(): String
        fun getProductSN(): String
        fun getDevelopDateBeg(): String
        fun getDevelopDateEnd(): String
        fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, isReachBottom: Boolean)
        fun getMerchantListFail(msg: String?)
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun getMerchantList(needShowLoadingDialog: Boolean)
    }
}
