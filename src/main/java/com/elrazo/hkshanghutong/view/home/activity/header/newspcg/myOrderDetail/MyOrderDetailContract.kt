/*
 * Declares the presenter and view sides of the order detail screen. Each presenter request reports
 * back through a matching success or fail callback on the view.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.myOrderDetail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface MyOrderDetailContract {
    interface Presenter : MvpPresenter<View> {
       /**
        * The loading dialog is shown by default unless the caller passes false.
        */
       fun updateOrderShipInfo(orderCode:String,addrId:String,isShowLoadingDialog:Boolean = true)

        fun cancelOrder(orderCode:String,isShowLoadingDialog:Boolean = true)
    }
    interface View : MvpView {
        fun updateOrderShipInfoSuccess(msg: String)
        fun updateOrderShipInfoFail(mag: String?)

        fun cancelOrderSuccess(msg:String)

        fun cancelOrderFail(msg:String?)
    }
}
