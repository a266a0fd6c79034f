/*
 * Builds signed requests for a membership purchase and its payment, and sends each reply back to
 * the view. Each request method reads an order code or a member code from the view, signs the
 * params through the view, and passes the call to doRequest. The reply later arrives in
 * dealResult, which picks the view callback by the reply's type. Member-code requests cover
 * product config, purchase and order detail; order-code requests cover payment and the
 * payment-status lookup.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hysj

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse

class BannerPresenter : BasePresenter<BannerContract.View>(), BannerContract.Presenter {
    override fun aliPay() {
        val params = params
        // A view must be attached when this runs, because the signed params on the next line are
        // forced non-null.
        params["orderCode"] = view?.getOrderCode()
        doRequest(service.pay(view?.getSignParams(params)!!))
    }

    override fun buyMemberOrderDetail(needShowLoadingDialog: Boolean) {
        val params = params
        params["mbrCode"] = view?.getMbrCode()
        doRequest(service.buyMemberOrderDetail(view?.getSignParams(params)!!), needShowLoadingDialog)
    }

    //查询支付单
    override fun queryPayOrder(needShowLoadingDialog: Boolean) {
        val params = params
        params["orderCode"] = view?.getOrderCode()
        // Fixed query values: only the first page of up to 10 records is requested, with order
        // type 2.
        params["orderType"] = "2"
        params["pageSize"] = "10"
        params["pageIndex"] = "1"
        doRequest(service.queryPayOrder(view?.getSignParams(params)!!), needShowLoadingDialog)
    }

    //获取会员产品配置
    override fun getMemberProfCfg() {
        val params = params
        params["mbrCode"] = view?.getMbrCode()
        doRequest(service.getMemberProfCfg(view?.getSignParams(params)!!))
    }

    //购买会员
    override fun buyMember(needShowLoadingDialog: Boolean) {
        val params = params
        params["mbrCode"] = view?.getMbrCode()
        doRequest(service.buyMember(view?.getSignParams(params)!!), needShowLoadingDialog)
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Each branch reacts only when data is present, so a reply with null data gives the view
        // neither a success nor a failure callback; a reply of any other type is ignored the same
        // way.
        when (response) {
            is MemberResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.buyMemberSuccess(it)
                    } else {
                        view?.buyMemberFail(it.msg)
                    }
                }
            }
            is MemberProfCfgResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getMemberProfCfgSuccess(it)
                    } else {
                        view?.getMemberProfCfgFail(it.msg)
                    }
                }
            }
            is QueryPayOrderResponse -> {
                response.data?.let {
                    // Success needs both checks: a reply whose code is 0000 but whose payResult is
                    // any other value is reported to the view as a failure, with the reply's msg.
                    if (it.code == "0000" && it.payResult == "0000") {
                        view?.queryPayOrderSuccess(it)
                    } else {
                        view?.queryPayOrderFail(it.msg)
                    }
                }
            }
            is AliPayResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.aliPaySuccess(it)
                    } else {
                        view?.aliPayFail(it.msg)
                    }
                }
            }
            is BuyMemberOrderDetailResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.buyMemberOrderDetailSuccess(it)
                    } else {
                        view?.buyMemberOrderDetailFail(it.msg)
                    }
                }
            }
        }
    }
}
