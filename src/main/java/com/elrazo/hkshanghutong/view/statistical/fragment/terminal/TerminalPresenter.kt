/*
 * Builds the terminal statistics request from the view's time filter and hands the result back to
 * the view. productStatistics maps the tag position to a request timeType, signs the parameters
 * through the view and starts the request. dealResult then sends code "0000" to success and any
 * other code to failure.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.terminal

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.statistical.ProductStatisticsResponse

class TerminalPresenter : BasePresenter<TerminalContract.View>(), TerminalContract.Presenter {

    override fun productStatistics(isRefresh: Boolean) {
        val paramsData = params
        // Tag positions map to request values with 1/2 and 3/4 swapped, so 今日 "1" sends "2". A
        // null or unknown filter keeps the previous type.
        when(view?.getTimeType()){
            "0"->{
                type = "0"
            }
            "1"->{//今日
                type = "2"
            }
            "2"->{//昨日
                type = "1"
            }
            "3"->{//本月
                type = "4"
            }
            "4"->{//上月
                type = "3"
            }
        }
        paramsData["timeType"] = type
        // Needs a view; the !! throws if none is attached.
        doRequest(service.productStatistics(view?.getSignParams(paramsData)!!), isRefresh)
    }

    override fun dealResult(response: BaseResponse<*>) {
        (response as? ProductStatisticsResponse)?.let {
            it.data?.apply {
                when (code) {
                    "0000" -> {
                        view?.productStatisticsSuccess(this)
                    }
                    else -> {
                        view?.productStatisticsFail(msg)
                    }
                }
            }
        }
    }
    var type = "0"

}
