/*
 * Declares the contract between the my-rights screen and its presenter. The View supplies the
 * request inputs, which are member, order and rights identifiers, and receives one success or fail
 * callback for each request. The Presenter exposes one method per request. Each Presenter call
 * whose reply carries data ends in one callback from the matching View pair, and a fail callback
 * receives the server message, which may be null.
 */
package com.elrazo.hkshanghutong.view.member.fragment.myRights

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.member.BusRgtLevelsByBusUidResponse
import com.elrazo.hkshanghutong.model.data.member.RgtLevelDetailResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse

interface MyRightsContract {
    interface View : MvpView {
        fun getMbrCode(): String
        /**
         * Nullable, unlike the other codes; the presenter writes it unchecked into the orderCode
         * parameter for payment and pay-order queries.
         */
        fun getOrderCode(): String?
        fun getBusCode(): String
        fun buyMemberSuccess(it: MemberResponse.MemberInfo)
        fun buyMemberFail(msg: String?)
        fun getMemberProfCfgSuccess(it: MemberProfCfgResponse.MemberProfCfgInfo)
        fun getMemberProfCfgFail(msg: String?)
        /**
         * Called only when both the response code and its payResult equal "0000"; any other
         * combination goes to queryPayOrderFail.
         */
        fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo)
        fun queryPayOrderFail(msg: String?)
        fun buyMemberOrderDetailSuccess(it: BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo)
        fun buyMemberOrderDetailFail(msg: String?)
        fun aliPaySuccess(it: AliPayResponse.AliPayInfo)
        fun aliPayFail(msg: String?)
        fun getBusRgtLevelsByBusUidSuccess(it: BusRgtLevelsByBusUidResponse.BusRgtLevelByBusUidInfo)
        fun getBusRgtLevelsByBusUidFail(msg: String?)
        fun getRgtLevelDetailSuccess(it: RgtLevelDetailResponse.RgtLevelDetailInfo)
        fun getRgtLevelDetailFail(msg: String?)

        fun getRgtVersion(): String
        /**
         * Read by getRgtLevelDetail and sent as the rgtUid request parameter.
         */
        fun getRgtUid(): String
    }

    interface Presenter : MvpPresenter<MyRightsContract.View> {
        /**
         * The flag is forwarded unchanged to the base request helper, as in queryPayOrder and
         * buyMemberOrderDetail.
         */
        fun buyMember(b: Boolean)
        fun getMemberProfCfg()
        fun queryPayOrder(b: Boolean)
        fun buyMemberOrderDetail(b: Boolean)
        fun aliPay()
        fun getBusRgtLevelsByBusUid()
        fun getRgtLevelDetail()

    }
}
