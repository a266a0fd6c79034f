/*
 * Defines the MVP pairing for the membership-upgrade banner screen. Each presenter request reports
 * back through a matching pair of View callbacks: a Success callback that receives the unwrapped
 * info object, or a Fail callback that receives a message that may be null. The View also exposes
 * getMbrCode and getOrderCode, which give the presenter side the selected tier's code and the
 * current payment order's code.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hysj

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse

interface BannerContract {
    /**
     * Each result callback carries either the response's inner info object or only a nullable
     * error message, so implementers handle the two outcomes separately.
     */
    interface View : MvpView {
        fun getMbrCode(): String?

        fun getOrderCode(): String?

        /** 支付宝支付成功 */
        fun aliPaySuccess(it: AliPayResponse.AliPayInfo)

        /** 支付宝支付失败 */
        fun aliPayFail(msg: String?)

        /** 查询支付订单成功 */
        fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo)

        /** 查询支付订单失败 */
        fun queryPayOrderFail(msg:String?)

        /** 查询购买会员订单详情成功 */
        fun buyMemberOrderDetailSuccess(it: BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo)

        /** 查询购买会员订单详情失败 */
        fun buyMemberOrderDetailFail(msg: String?)

        /** 获取会员设置成功 */
        fun getMemberProfCfgSuccess(it: MemberProfCfgResponse.MemberProfCfgInfo)

        /** 获取会员设置失败 */
        fun getMemberProfCfgFail(msg: String?)

        /** 购买会员成功 */
        fun buyMemberSuccess(it: MemberResponse.MemberInfo)

        /** 购买会员失败 */
        fun buyMemberFail(msg: String?)



    }

    /**
     * The BannerFragment in this document passes false for isShowTip on both buyMemberOrderDetail
     * and queryPayOrder.
     */
    interface Presenter : MvpPresenter<View> {
        /** 购买会员下单 */
        fun buyMember(isShowTip: Boolean)

        /** 查询支付订单 */
        fun queryPayOrder(isShowTip: Boolean)

        /** 下单支付宝支付 */
        fun aliPay()

        /** 查询购买会员订单详情 */
        fun buyMemberOrderDetail(isShowTip: Boolean)


        /** 获取会员设置 */
        fun getMemberProfCfg()


    }
}
