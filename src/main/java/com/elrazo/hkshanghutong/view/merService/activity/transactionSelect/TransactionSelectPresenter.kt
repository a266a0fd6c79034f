/*
 * Presenter for the transaction query screen; it adds no behaviour of its own.
 */
package com.elrazo.hkshanghutong.view.merService.activity.transactionSelect

import com.elrazo.hkshanghutong.base.BasePresenter

class TransactionSelectPresenter : BasePresenter<TransactionSelectContract.View>(), TransactionSelectContract.Presenter
