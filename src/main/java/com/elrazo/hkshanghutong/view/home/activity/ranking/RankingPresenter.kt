/*
 * Fetches the ranking and routes the reply to the view. activeRanking adds the activity code to
 * the base parameters, signs them through the view and sends the request. dealResult then chooses
 * the callback.
 */
package com.elrazo.hkshanghutong.view.home.activity.ranking

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.ranking.ActiveRankingResponse

class RankingPresenter : BasePresenter<RankingContract.View>() , RankingContract.Presenter{

    override fun activeRanking() {
        val params = getParams()
        // The code comes from the view and may be null when the bundle lacked it.
        params.put("activeCode",view?.getActiveCode())
        doRequest(service.activeRanking(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is ActiveRankingResponse ->{
                response.data?.let {
                    // Only "0000" counts as success. Any other code goes to activeRankingFail, and
                    // null data reaches neither callback.
                    if(it.code =="0000"){
                        view?.activeRankingSuccess(it)
                    }else{
                        view?.activeRankingFail(it)
                    }
                }
            }
        }
    }
}
