/*
 * Builds signed requests for account info and revenue records and sends them through doRequest.
 * Each reply is routed back to the view by its response type. A code of "0000" calls the view's
 * success callback, and any other code calls its fail callback.
 */
package com.elrazo.hkshanghutong.view.income.fragment.income

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse

class IncomePresenter : BasePresenter<IncomeContract.View>(), IncomeContract.Presenter {

    override fun officeAccount(showDialog: Boolean) {
        val params = params
        // The non-null assertion throws if the view is detached when the request is built.
        doRequest(service.officeAccount(view?.getSignParams(params)!!), showDialog)
    }

    override fun revenueRecord(showDialog: Boolean) {
        val params = params
        // The records request adds a fixed timeType of "0" to the shared parameters before they
        // are signed.
        params["timeType"] = "0"
        doRequest(service.revenueRecord(view?.getSignParams(params)!!), showDialog)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeAccountResponse -> {
                // A response with null data reaches neither callback, so the view gets no toast
                // and no update.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.officeAccountSuccess(it)
                    } else {
                        view?.officeAccountFail(it)
                    }
                }
            }
            is RevenueRecordResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.revenueRecordSuccess(it)
                    } else {
                        view?.revenueRecordFail(it.msg)
                    }
                }
            }
        }
    }
}
