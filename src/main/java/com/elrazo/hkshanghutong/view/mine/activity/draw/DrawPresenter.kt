/*
 * Drives a withdrawal screen: it fetches account, bound-card, allowed-method and account-info
 * data, submits a withdrawal, and validates the form. Each request signs the base params through
 * the view and goes through doRequest. dealResult matches the reply type and calls the view's
 * success callback when code is "0000", its fail callback otherwise, and nothing when data is
 * null. checkParams reads every form value from the view, stops at the first failed rule with a
 * toast or a binding redirect, and calls view.getCash() only when all rules pass.
 */
package com.elrazo.hkshanghutong.view.mine.activity.draw

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawTypeListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import java.math.BigDecimal

class DrawPresenter : BasePresenter<DrawContract.View>(), DrawContract.Presenter {

    override fun officeAccount(showLoading: Boolean) {
        val map = params
        doRequest(service.officeAccount(view?.getSignParams(map)!!), showLoading)
    }

    override fun getOfficeDrawTypeList() {
        doRequest(service.getOfficeDrawTypeList(view?.getSignParams(params)!!))
    }

    override fun getOfficeAccountInfo() {
        doRequest(service.getOfficeAccountInfo(view?.getSignParams(params)!!))
    }


    override fun officedraw(amount: String, tradeType: String?) {
        val map = params.apply {
            // amount is sent as the raw string without parsing; a null tradeType is put in as
            // given.
            put("drawAmount", amount)
            put("settAccType", tradeType)
        }
        doRequest(service.officedraw(view?.getSignParams(map)!!))
    }

    override fun getOfficeSprataBindCard() {
        doRequest(service.getOfficeSprataBindCard(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeSprataBindCardResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getOfficeSprataBindCardSuccess(it)
                    } else {
                        view?.getOfficeSprataBindCardFail(it)
                    }
                }
            }
            is OfficeDrawResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.officedrawSuccess(it)
                    } else {
                        view?.officedrawFail(it.msg)
                    }
                }
            }
            is OfficeDrawTypeListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getOfficeDrawTypeListSuccess(it)
                    } else {
                        view?.getOfficeDrawTypeListFail(it.msg)
                    }
                }
            }
            is OfficeAccountInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getOfficeAccountInfoSuccess(it)
                    } else {
                        view?.getOfficeAccountInfoFail(it.msg)
                    }
                }
            }
            is OfficeAccountResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.officeAccountSuccess(it)
                    } else {
                        // officeAccountFail and getOfficeSprataBindCardFail receive the whole data
                        // object, while the other fail callbacks receive only msg.
                        view?.officeAccountFail(it)
                    }
                }
            }
        }
    }

    override fun checkParams() {
        view?.let {
            // Checks run in this order and the first failure returns. An empty amount is caught
            // here, before any BigDecimal parse, which would throw NumberFormatException on empty
            // or non-numeric text.
            if (it.getCashAmount().isNullOrEmpty()) {
                it.showToast("请输入提现金额");return
            }
            // compareTo is used instead of equals, so "0", "0.0" and "0.00" all count as zero
            // whatever their scale.
            if (BigDecimal(it.getCashAmount()!!).compareTo(BigDecimal("0")) == 0) {
                it.showToast("当前提现金额为0无法进行提现！");return
            }
            // The !! on getTotalAmount throws if the view returns null.
            if (BigDecimal(it.getTotalAmount()!!).compareTo(BigDecimal("0")) <= 0) {
                it.showToast("没有可用于提现的金额！")
                return
            }
            // A blank method name stops the flow before any per-type rule runs.
            if (it.getTradeTypeName().isNullOrBlank()) {
                it.showToast("提现支持方式异常,请稍后尝试！");return
            }
            // Types "1" and "2" get the amount limits and a card binding check, "3" only needs its
            // binding, and any other value goes straight to getCash.
            when (it.getTradeType()) {
                "1", "2" -> {
                    // Worked: amount 150, lowest 10 and total 100 pass the minimum but fail the
                    // balance check. Amount 50 with single max 5000 and day max 20000 passes all
                    // four limits.
                    if (BigDecimal(it.getCashAmount()!!).compareTo(BigDecimal(it.getSingleLowest()!!)) < 0) {
                        it.showToast("当前提现金额小于最低提现金额！");return
                    }
                    if (BigDecimal(it.getCashAmount()!!).compareTo(BigDecimal(it.getTotalAmount()!!)) > 0) {
                        it.showToast("可提现余额不足！");return
                    }
                    if (BigDecimal(it.getCashAmount()!!).compareTo(BigDecimal(it.getSingleMaxAmt()!!)) > 0) {
                        it.showToast("当前提现金额大于单笔最高提现金额!");return
                    }
                    if (BigDecimal(it.getCashAmount()!!).compareTo(BigDecimal(it.getDayMaxAmount()!!)) > 0) {
                        it.showToast("当前提现金额超出单日封顶金额！");return
                    }
                    // Type 1 requires getBindYHC and type 2 requires getXBindYHC. If the binding
                    // is missing, the view is sent to the matching bind flow instead of
                    // withdrawing.
                    if (it.getTradeType() == "1") {
                        if (!it.getBindYHC()) {
                            view?.goBindYHC();return
                        }
                    } else if (!it.getXBindYHC()) {
                        view?.goXBindYHC();return
                    }
                }
                "3" -> {
                    if (!it.getBindZFB()) {
                        view?.goBindZFB();return
                    }
                }
            }

            // Reached only when every check that applies has passed.
            view?.getCash()
        }


    }

}
