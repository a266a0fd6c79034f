/*
 * Declares the member order screen's view and presenter. The presenter loads a page. The view
 * reports its load type, then gets a page with an end flag, a failure message or an empty signal.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.member

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.MemberOrderResponse

interface MemberContract {
    interface View: MvpView{
        fun getMemberOrderSuccess(info: MemberOrderResponse.MemberOrderInfo , isEnd: Boolean)
        fun getMemberOrderFail(msg: String?)
        fun getLoadType(): Int
        fun showEmpty()
    }
    interface Presenter: MvpPresenter<View>{
        fun getMemberOrder(showLoading: Boolean)
    }
}
