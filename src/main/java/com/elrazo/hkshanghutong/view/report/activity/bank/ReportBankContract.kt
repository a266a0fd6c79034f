/*
 * Defines the calls between the bank list screen and its presenter. The presenter fetches and
 * forwards filtering. The view supplies the search text and city code, and receives the result or
 * an error message.
 */
package com.elrazo.hkshanghutong.view.report.activity.bank

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.QueryBankResponse

/**
 * description : 选择开户银行
 */

interface ReportBankContract {

    interface Presenter : MvpPresenter<View> {
        fun queryBank()
        fun getExactQuery()
    }

    interface View : MvpView {
        fun queryBankFail(msg: String?)
        fun queryBankSuccess(it: QueryBankResponse.QueryBankInfo)
        fun getCityCode(): String?
        fun getBankName(): String?
        fun getExactQuery()
    }

}
