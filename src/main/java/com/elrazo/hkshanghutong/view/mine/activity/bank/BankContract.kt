/*
 * Sets the MVP contract for the bank list screen. The view supplies the request inputs, does the
 * local filtering and receives list results. The presenter fetches the list and passes search
 * requests back to the view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bank

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.BankResponse

interface BankContract {
    interface View : MvpView {
        fun getExactQuery()
        fun getBankName(): String?
        fun getBankListSuccess(it: BankResponse.BankInfo)
        fun getBankListFail(msg: String?)
        fun getSourceFrom(): String?
        fun getLoginOfficeCode(): String?
        fun getLoginToken(): String?
        fun getCityCode(): String?

    }

    interface Presenter : MvpPresenter<View> {
        fun getExactQuery()
        fun getBankList()
    }
}
