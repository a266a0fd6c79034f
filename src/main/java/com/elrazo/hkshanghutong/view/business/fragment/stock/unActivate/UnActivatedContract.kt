/*
 * Contract for a paged stock-detail list: the presenter reads the product code and load type from
 * the view, then reports a page, a failure or an empty result back.
 */
package com.elrazo.hkshanghutong.view.business.fragment.stock.unActivate

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse

interface UnActivatedContract {

    interface View : MvpView {

        /**
         * isEnd is true when the delivered page is the last one.
         */
        fun getStockDetailSuccess(it: StockDetailResponse.StockDetailInfo, isEnd: Boolean)

        fun getStockDetailFail(msg: String?)

        fun getProductCode(): String?

        fun showEmpty()

        /**
         * 是否是下拉刷新或上啦加载
         */
        fun getLoadType(): Int
    }

    interface Presenter : MvpPresenter<View> {

        fun getStockDetail(isShowLoading: Boolean)

    }
}
