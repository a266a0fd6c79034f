/*
 * Defines the MVP pair for the bound-merchant list: the presenter loads the list, with a flag for
 * the loading dialog, and unbinds; the view gets a success or failure callback for each action.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherMerSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse

interface OtherMerSelectContract {
    interface View : MvpView {
        fun getBindMerListSuccess(it: BindMerListResponse.BindMerInfo)
        fun getBindMerListFail(msg: String)
        fun unbindMerchantSuccess(msg: String)
        fun unbindMerchantFail(msg: String)
    }

    interface Presenter : MvpPresenter<OtherMerSelectContract.View> {
        fun getBindMerList(showDialog: Boolean)
        fun unbindMerchant()
    }
}
