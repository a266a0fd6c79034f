/*
 * Pairs the branch screen with its presenter: the view supplies bank and city codes and receives
 * results, and getExactQuery on both sides lets the presenter hand filtering back to the view.
 */
package com.elrazo.hkshanghutong.view.report.activity.bank.branch

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.QueryBankSubResponse

interface ReportBankBranchContract {
    interface View:MvpView{
        fun getBankCode():String?
        fun getCityCode():String?
        fun getBankName():String?
        fun queryBankSuccess(it: QueryBankSubResponse.QueryBankSubInfo)
        fun queryBankFail(msg:String?)
        fun getExactQuery()
    }
    interface Presenter:MvpPresenter<View>{
        fun queryBankSub()
        fun getExactQuery()
    }
}
