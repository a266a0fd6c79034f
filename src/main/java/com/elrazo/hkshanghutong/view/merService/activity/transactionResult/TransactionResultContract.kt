/*
 * Declares the transaction result view and presenter types, which add no members to MvpView or
 * MvpPresenter.
 */
package com.elrazo.hkshanghutong.view.merService.activity.transactionResult

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * 交易查询结果
 */
interface TransactionResultContract {

    interface View : MvpView {


    }

    interface Presenter : MvpPresenter<View> {


    }

}
