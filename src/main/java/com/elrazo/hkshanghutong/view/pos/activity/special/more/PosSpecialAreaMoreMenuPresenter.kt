/*
 * Requests the sub-menu for the view's parent uid and routes the reply back to the view.
 * getSonMenuList records the refresh flag and hands signed params to doRequest. dealResult later
 * receives the response, picks out SonMenuListResponse, and calls the success or failure callback
 * depending on the returned code.
 */
package com.elrazo.hkshanghutong.view.pos.activity.special.more

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse

class PosSpecialAreaMoreMenuPresenter : BasePresenter<PosSpecialAreaMoreMenuContract.View>(), PosSpecialAreaMoreMenuContract.Presenter {

    /**
     * Holds the flag from the latest getSonMenuList call, because dealResult receives only the
     * response.
     */
    private var sonMenuRefresh = true

    override fun getSonMenuList(isRefresh: Boolean) {
        val params = getParams()
        params["parentUid"] = getView()?.getParentUid()
        sonMenuRefresh = isRefresh
        doRequest(service.getSonMenuList(getView()?.getSignParams(params)!!), isRefresh)
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Responses of any other type are ignored here.
        when (response) {
            is SonMenuListResponse -> {
                val data = response.data
                if(data!=null){
                    // Only code "0000" counts as success, reported with the requested refresh flag; a null
                    // data reaches neither callback.
                    if(data.code == "0000"){
                        response.data?.totalPage
                        getView()?.getSonMenuListSuccess(data, sonMenuRefresh)
                    }else{
                        getView()?.getSonMenuListFail(data.msg)
                    }
                }
            }
        }
    }
}
