/*
 * Turns the view's selected tab into a signed office-statistics request and routes the parsed
 * reply to the view's callbacks.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.partner

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.statistical.OfficeStatisticsResponse

class PartnerPresenter : BasePresenter<PartnerContract.View>(), PartnerContract.Presenter {

    /**
     * Kept between calls, so a tab value outside "0" to "4" resends the previously mapped code.
     */
    var type = "0"

    override fun officeStatistics(dialogShown: Boolean) {
        val params = params
        // map the tab index to the request's timeType code
        when( view?.getTimeType()){
            "0"-> type = "0"
            "1"-> type = "2"
            "2"-> type = "1"
            "3"-> type = "4"
            "4"-> type = "3"
        }
        // Example: the fifth tag, tab "4", sends timeType "3".
        params["timeType"] = type
        doRequest(service.officeStatistics(view?.getSignParams(params)!!), dialogShown)
    }

    /**
     * Other response types and null data are dropped; only code "0000" reaches
     * officeStatisticsSuccess, and any other code passes the payload's msg to
     * officeStatisticsFail.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is OfficeStatisticsResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.officeStatisticsSuccess(it)
                } else {
                    view?.officeStatisticsFail(it.msg)
                }
            }
        }
    }
    
}
