/*
 * Requests the earnings statistics for the view's chosen time type and passes the reply to the
 * view's success or failure callback.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.income

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.statistical.EarnStatisticsResponse

class IncomePresenter : BasePresenter<IncomeContract.View>(), IncomeContract.Presenter {
    /**
     * Kept between calls: a time type outside "0" to "4" reuses the value from the previous
     * request, which is "0" at first.
     */
    var type = "0"

    override fun earnStatistics(b: Boolean) {
        val params = params
        // Swaps "1" with "2" and "3" with "4", so time type "1" is sent as "2".
        when(view?.getTimeType()){
            "0" -> type = "0"
            "1" -> type = "2"
            "2" -> type = "1"
            "3" -> type = "4"
            "4" -> type = "3"
        }


        params["timeType"] = type
        doRequest(service.earnStatistics(view?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is EarnStatisticsResponse -> {
                response.data?.let {
                    // Only code "0000" is success; null data produces no callback.
                    if(it.code == "0000"){
                        view?.earnStatisticsSuccess(it)
                    }else{
                        view?.earnStatisticsFail(it.msg)
                    }
                }

            }
            else -> {
            }
        }
    }

}
