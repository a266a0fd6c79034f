/*
 * Sends the withdrawal, bind-card and account-info requests and validates the withdrawal form.
 * Each request signs the shared params through the view. dealResult then routes the response by
 * its type to the matching success or failure callback. checkParams runs its checks in a fixed
 * order and stops at the first failure.
 */
package com.elrazo.hkshanghutong.view.mine.activity.cash

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import java.math.BigDecimal

class CashPresenter : BasePresenter<CashContract.View>(),CashContract.Presenter {
    override fun officedraw(amount: String, tradeType: String) {
        val params = params
        params["drawAmount"] = amount//提现金额
        params["settAccType"] = tradeType//结算类型{0 银行卡 1 支付宝}
        // The !! throws if the view is already detached when the request is built.
        doRequest(service.officedraw(view?.getSignParams(params)!!))
    }

    override fun getOfficeSprataBindCard() {
        doRequest(service.getOfficeSprataBindCard(view?.getSignParams(params)!!))
    }

    override fun getOfficeAccountInfo() {
        doRequest(service.getOfficeAccountInfo(view?.getSignParams(params)!!))
    }


    /**
     * Code "0000" counts as success. A response whose data is null produces no callback at all.
     */
    override fun dealResult(response: BaseResponse<*>) {//请求返回数据
       if(response is  OfficeAccountInfoResponse){
           response.data?.let {
               if(it.code=="0000") {
                   view?.getOfficeAccountInfoSuccess(it)
               }else{
                   view?.getOfficeAccountInfoFail(it.msg)
               }
           }
       }else if(response is OfficeSprataBindCardResponse ){
           response.data?.let {
               if(it.code=="0000") {
                  view?.getOfficeSprataBindCardSuccess(it)
               }else{
                  view?.getOfficeSprataBindCardFail(it)
               }
           }
       }else if(response is OfficeDrawResponse){
           response.data?.let {
               if(it.code=="0000") {
                   view?.officedrawSuccess(it)
               }else{
                   view?.officedrawFail(it.msg)
               }
           }
       }
    }

    override fun checkParams() {
        // For example, take total 100, single lowest 10 and daily max 50. An input of 5 stops at
        // the lowest check, 80 stops at the daily check, and 30 passes on to the binding check.
        if (view == null) return
        val amountStr = view!!.cashAmount
        // Only empty input is rejected here. The checks below parse the text with BigDecimal.
        if (amountStr.isEmpty()) {
            view!!.showToast("请输入提现金额")
            return
        }
        if (BigDecimal(view!!.totalAmount).compareTo(BigDecimal("0")) <= 0) {
            view!!.showToast("没有可用于提现的金额！")
            return
        }
        // compareTo ignores scale, so "10" and "10.00" count as equal and pass the minimum check.
        if (BigDecimal(view!!.cashAmount).compareTo(BigDecimal(view!!.singleLowest)) < 0) {
            view!!.showToast("提现金额不能小于单笔最低提现金额！")
            return
        }
        if (BigDecimal(view!!.cashAmount).compareTo(BigDecimal(view!!.totalAmount)) > 0) {
            view!!.showToast("提现金额超出当前的可用金额！")
            return
        }
        if (BigDecimal(view!!.cashAmount).compareTo(BigDecimal(view!!.dayMaxAmount)) > 0) {
            view!!.showToast("提现金额不能大于单日最多提现金额！")
            return
        }
        //结算类型{1:支付宝，0银行卡}
        if(view!!.tradeType =="0"){//银行卡
            if(!view!!.bindYHC){//没有绑定银行卡
                view?.goBindYHC()
                return
            }
        }else if(view!!.tradeType =="1"){//支付宝
           if(!view!!.bindZFB){
               view?.goBindZFB()
               return
           }
        }
       view?.getCash()
    }
}
