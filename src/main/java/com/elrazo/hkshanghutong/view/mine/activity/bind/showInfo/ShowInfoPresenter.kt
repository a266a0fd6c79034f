/*
 * Loads the bind-card detail. getOfficeSprataBindCarDetail gets the request params signed by the
 * view and passes the service call to doRequest, and dealResult routes the response to the view by
 * its code.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.showInfo

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse

class ShowInfoPresenter : BasePresenter<ShowInfoContract.View>(), ShowInfoContract.Presenter {

    override fun getOfficeSprataBindCarDetail() {
        // The !! throws if there is no view or if getSignParams returns null.
        doRequest(service.getOfficeSprataBindCarDetail(getView()?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is OfficeSprataBindCardDetailResponse -> {
                val mInfo = response.data
                // A null data payload produces no callback at all. Code "0000" goes to the success
                // callback, and any other code goes to the failure callback.
                if (mInfo != null) {
                    when(mInfo.code){
                        "0000" -> {
                            getView()?.getOfficeSprataBindCarDetailSuccess(mInfo)
                        }
                        else -> {
                            getView()?.getOfficeSprataBindCarDetailFail(mInfo)
                        }
                    }
                }
            }
        }
    }
}
