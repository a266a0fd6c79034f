/*
 * Defines the transaction screen's view and presenter. The view supplies the merchant office code,
 * the tab type and the load mode, and receives list results; the presenter has one load action.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shjy

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse

/** 商户交易页Contract
 * @Package: com.elrazo.hkshanghutong.view.home.activity.header.shjy
 * @Description: 商户交易页Contract
 */
interface ShjyContract {
    interface View : MvpView {
        fun getMerOfficeCode(): String?

        fun getLoadType(): Int

        fun getDevelopType(): String?

        fun getMerchantTradeSuccess(it: MerchantTradeResponse.MerchantTradeInfo, b: Boolean)

        fun getMerchantTradeFail(msg: String?)

        /**
         * Used to clear the list and show the empty state.
         */
        fun showEmpty()

    }

    interface Presenter : MvpPresenter<View> {
        /**
         * The shown view passes true on every call, including load-more.
         */
        fun getMerchantTrade(isRefresh: Boolean)
    }

}
