/*
 * Defines how the entry record screen and its presenter talk: the presenter fetches a page of
 * stock orders after asking the view for its load type, and the view receives that page, a failure
 * message or an empty state.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.entryRecord

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

interface EntryRecordContract {
    interface View : MvpView {
        //获取入库记录成功
        fun getStockOrderSuccess(responseData: StockOrderResponse.StockOrderInfo, isLastPage: Boolean)

        //获取入库记录失败
        fun getStockOrderFail(msg: String?)

        //获取当前的刷新状态
        fun getLoadType(): Int

        //显示暂无数据
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        //获取入库记录
        fun getStockOrder(showLoading: Boolean)
    }
}
