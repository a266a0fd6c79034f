/*
 * Requests the office bus channel list and routes the reply to the view. A reply code of "0000"
 * goes to the success callback, and any other code passes its message to the failure callback.
 */
package com.elrazo.hkshanghutong.view.order.activity.screen

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse

class ScreenPresenter : BasePresenter<ScreenContract.View>(),ScreenContract.Presenter {

    override fun getOfficeBusChannelList() {
        val params = this.params
        // The !! throws if the view is detached or if getSignParams returns null.
        service.getOfficeBusChannelList(view?.getSignParams(params)!!).doRequest(false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is OfficeBusChannelListResponse){
            // A reply with null data calls neither callback.
            response.data?.also {
                if (it.code == "0000"){
                    view?.getOfficeBusChannelListSuccess(it)
                }else{
                    view?.getOfficeBusChannelListFail(it.msg)
                }
            }
        }
    }
}
