/*
 * Defines how the receipt screen and its presenter talk: the view supplies the request values and
 * gets back the result.
 */
package com.elrazo.hkshanghutong.view.merService.activity.transactionReceipt

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * 查看小票
 */
interface TransactionReceiptContract {

    interface View : MvpView {


        fun getOrderId(): String

        fun getPlatform(): String       //平台

        /**
         * Receives the Base64 image text of the receipt.
         */
        fun queryOrderPicSuccess(data: String)

        fun queryOrderPicFail(msg:String)
    }

    interface Presenter : MvpPresenter<View> {

        fun queryOrderPic()
    }

}
