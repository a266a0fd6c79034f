/*
 * Fetches the combined statistics and hands the reply to the view: allStatistics signs a request
 * built from the view's search type, and dealResult picks the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.common

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.statistical.AllStatisticsResponse

class CommonStatisticalPresenter : BasePresenter<CommonStatisticalContract.View>(), CommonStatisticalContract.Presenter {
    override fun allStatistics(b: Boolean) {
        val params = params
        // Swaps "1" with "2" and "3" with "4", so search type "3" is sent as "4"; "0", null or
        // anything else sends "0".
        params["timeType"] = when(view?.getSearchType()){
            "0" -> "0"
            "1" -> "2"
            "2" -> "1"
            "3" -> "4"
            "4" -> "3"
            else -> "0"
        }
        doRequest(service.allStatistics(view?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is AllStatisticsResponse -> {
                response.data?.let {
                    // Only code "0000" counts as success; a response with null data reaches
                    // neither callback.
                    if(it.code == "0000"){
                        view?.allStatisticsSuccess(it)
                    }else{
                        view?.allStatisticsFail(it.msg)
                    }
                }

            }
            else -> {
            }
        }
    }

}
