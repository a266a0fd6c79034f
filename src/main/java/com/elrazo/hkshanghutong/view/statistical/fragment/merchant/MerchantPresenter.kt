/*
 * Turns the view's selected tab into a signed merchant-statistics request and routes the parsed
 * reply to the view's callbacks.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.merchant

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.statistical.MerStatisticsResponse

class MerchantPresenter : BasePresenter<MerchantContract.View>(), MerchantContract.Presenter {

    /**
     * Kept between calls, so a tab value outside "0" to "4" resends the previously mapped code.
     */
    var type = "0"

    override fun merStatistics(dialogShown: Boolean) {
        val params = params
        // map the tab index to the request's timeType code
        when( view?.getTimeType()){
            "0"-> type = "0"
            "1"-> type = "2"
            "2"-> type = "1"
            "3"-> type = "4"
            "4"-> type = "3"
        }
        // Example: the third tag, tab "2", sends timeType "1".
        params["timeType"] = type
        doRequest(service.merStatistics(view?.getSignParams(params)!!), dialogShown)
    }

    /**
     * Other response types and null data are dropped; only code "0000" reaches
     * merStatisticsSuccess, and any other code passes the payload's msg to merStatisticsFail.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is MerStatisticsResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.merStatisticsSuccess(it)
                } else {
                    view?.merStatisticsFail(it.msg)
                }
            }
        }
    }
}
