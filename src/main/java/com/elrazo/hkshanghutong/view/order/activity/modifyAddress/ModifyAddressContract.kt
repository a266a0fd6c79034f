/*
 * Defines the two sides of the address-edit screen. The View exposes the current form values and
 * takes a success or failure callback for each operation. The Presenter offers the modify and
 * delete actions that call those callbacks.
 */
package com.elrazo.hkshanghutong.view.order.activity.modifyAddress

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo

interface ModifyAddressContract {

    interface View : MvpView {
        fun getlinkName(): String
        val linkPhone: String
        /**
         * province, city and country are area codes, and all three must be non-blank to pass
         * validation.
         */
        val province: String
        val city: String
        val country: String
        val addr: String
        val status: String
        val addrID: String?
        fun operAddrModifySuccess(it: VerifyCodeInfo)
        fun operAddrModifyFail(msg: String?)
        fun operAddrDelSuccess(it: VerifyCodeInfo)
        fun operAddrDelFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View>{
        fun operAddrModify()
        fun operAddrDel()
    }
}
