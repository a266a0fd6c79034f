/*
 * Pairs the stock order detail screen with its presenter: the view supplies the batch number and
 * load type for each request, and receives a page with an end flag, a failure message or an empty
 * signal.
 */
package com.elrazo.hkshanghutong.view.business.activity.instockQuantity

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockOrderDetailResponse

interface InstockQuantityContract {
    interface View : MvpView {

        fun getLoadType():Int

       fun getBatchNo():String

        /**
         * 获取入库列表数据
         */
        fun getStockOrderDetailSuccess(info: StockOrderDetailResponse.StockOrderDetailInfo, isTheEnd: Boolean)

        fun getStockOrderDetailFail(msg: String?)


        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {

        fun getStockOrderDetail(isShowLoading: Boolean)


    }
}
