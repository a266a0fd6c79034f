/*
 * Defines the contract for the branch screen. The view supplies request inputs and receives list
 * results. The presenter issues the list request and sends search requests back to the view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bank.branch

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.BankResponse

interface BankBranchContract {

    interface View : MvpView {

        /**
         * Filters the cached list locally; the presenter only forwards to it.
         */
        fun getExactQuery()

        /**
         * Called only when the response code is "0000"; any other code goes to getBankListFail.
         */
        fun getBankListSuccess(it: BankResponse.BankInfo)
        fun getBankListFail(msg: String?)

        fun getSourceFrom(): String?

        fun getLoginOfficeCode(): String?

        fun getLoginToken(): String?

        fun getBankCode(): String?

        fun getCityCode(): String?

        fun getBankName(): String?
    }

    interface Presenter : MvpPresenter<View> {

        fun getExactQuery()

        fun getBankList()
    }
}
