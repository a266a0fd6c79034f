/*
 * Fetches the bank list and sends filtering back to the view. queryBank signs the parameters
 * through the view and passes the request to doRequest. The reply arrives in dealResult, which
 * handles only QueryBankResponse.
 */
package com.elrazo.hkshanghutong.view.report.activity.bank

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.QueryBankResponse

/**
 * description : 选择开户银行
 */

class ReportBankPresenter : BasePresenter<ReportBankContract.View>(),
    ReportBankContract.Presenter {
    /**
     * The view filters its kept list itself, with no request.
     */
    override fun getExactQuery() {
        view?.getExactQuery()
    }

    override fun queryBank() {
        doRequest(
            service.queryBank(
                view?.getSignParams(
                    getParams()
                )!!
            )
        )
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is QueryBankResponse -> {
                response.data?.apply {

                    // The outcome depends on the code in the response data. "0000" hands the data
                    // to the view; any other code passes its msg to queryBankFail.
                    if (code == "0000") {
                        view?.queryBankSuccess(this)
                    } else {
                        view?.queryBankFail(msg)
                    }

                }
            }
        }
    }
}
