/*
 * Defines the two-way contract for the withdrawal screen. The View side exposes the form values
 * and bind flags that checkParams reads, plus the callbacks dealResult invokes. The Presenter side
 * holds the request methods and the validation entry point the activity calls.
 */
package com.elrazo.hkshanghutong.view.mine.activity.cash

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse

interface CashContract {
    interface View : MvpView {
        fun officedrawSuccess(it: OfficeDrawResponse.OfficeDrawInfo)

        fun officedrawFail(msg: String)
        val tradeType: String//结算类型
        fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)

        fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)

        val bindZFB:Boolean
        val bindYHC:Boolean
        fun goBindYHC()

        fun goBindZFB()

        val singleLowest : String//最低提现金额
        val totalAmount : String//提现金额总额
        val cashAmount : String//预计提现金额
        val dayMaxAmount:String//单日最大提现 金额

        /**
         * Called by checkParams only after every amount and binding check passes. It should start
         * the officedraw request.
         */
        fun getCash()

        fun getOfficeAccountInfoSuccess(it: OfficeAccountInfoResponse.OfficeAccountInfo)

        fun getOfficeAccountInfoFail(msg: String?)
    }
    interface Presenter : MvpPresenter<View> {

        fun officedraw(amount: String, tradeType: String)

        fun checkParams()

        fun getOfficeSprataBindCard()

        fun getOfficeAccountInfo()
    }
}
