/*
 * Turns the view's selected time tab into a timeType request parameter and sends the signed deal
 * statistics request. It then routes the response code to the view's success or failure callback.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.trade

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.statistical.DealStatisticsResponse

/**
 *    des   :数据总览-->交易额
 */

class TradePresenter : BasePresenter<TradeContract.View>(), TradeContract.Presenter {

    /**
     * Holds the last timeType sent; a tab value outside 0 to 4 keeps the previous one.
     */
    var type: String = "0"

    override fun dealStatistics(b: Boolean) {
        val params = getParams()
        // Tab positions 1 and 2 swap, as do 3 and 4, so tapping 昨日 (position 2) sends "1".
        when (view?.getTimeType()) {
            "0" -> {
                type = "0"
            }

            "1" -> {
                type = "2"
            }

            "2" -> {
                type = "1"
            }

            "3" -> {
                type = "4"
            }

            "4" -> {
                type = "3"
            }
        }
        params["timeType"] = type
        doRequest(service.dealStatistics(view?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is DealStatisticsResponse) {
            response.data?.apply {
                // Only code "0000" counts as success, and null data calls neither callback.
                if (code == "0000") {
                    view?.dealStatisticsSuccess(this)
                } else {
                    view?.dealStatisticsFail(msg)
                }
            }
        }
    }

}
