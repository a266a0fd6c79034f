/*
 * Declares a smaller contract for the rights screen. The Presenter offers the member purchase,
 * configuration, pay-order query, order detail and payment requests. The View supplies the member
 * and order codes and receives one success or fail callback per request.
 */
package com.elrazo.hkshanghutong.view.member.fragment.rights

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse

interface RightsContract {
    interface Presenter : MvpPresenter<View> {
        fun buyMember(b: Boolean)
        fun getMemberProfCfg()
        fun queryPayOrder(b: Boolean)
        fun buyMemberOrderDetail(b: Boolean)
        fun aliPay()

    }

    interface View : MvpView {
        /**
         * Nullable in this contract, so the presenter stores whatever it returns without a check.
         */
        fun getMbrCode(): String?
        fun getOrderCode(): String?
        fun buyMemberSuccess(it: MemberResponse.MemberInfo)
        fun buyMemberFail(msg: String?)
        fun getMemberProfCfgSuccess(it: MemberProfCfgResponse.MemberProfCfgInfo)
        fun getMemberProfCfgFail(msg: String?)
        /**
         * Called only when both code and payResult are "0000".
         */
        fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo)
        fun queryPayOrderFail(msg: String?)
        fun buyMemberOrderDetailSuccess(it: BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo)
        fun buyMemberOrderDetailFail(msg: String?)
        fun aliPaySuccess(it: AliPayResponse.AliPayInfo)
        fun aliPayFail(msg: String?)
    }
}
