package com.elrazo.hkshanghutong.view.merService.activity.transactionResult

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * 交易查询结果
 */
class TransactionResultPresenter : BasePresenter<TransactionResultContract.View>(), TransactionResultContract.Presenter {


}
