/*
 * Defines the MVP pair for the income screen. The presenter has two requests, each taking a
 * Boolean, and the view has a success and a failure callback for each request. The account failure
 * receives the whole info object rather than a message string.
 */
package com.elrazo.hkshanghutong.view.income.fragment.income

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse

interface IncomeContract {
    interface View : MvpView {

        fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo)

        fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo)

        fun revenueRecordSuccess(it: RevenueRecordResponse.RevenueRecordInfo)

        fun revenueRecordFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {

        fun officeAccount( b: Boolean)

        fun revenueRecord(b: Boolean)

    }
}
