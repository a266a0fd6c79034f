/*
 * Builds and sends the traffic query, then routes the reply to the view by its result code.
 */
package com.elrazo.hkshanghutong.view.merService.activity.terFlowSelect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryTrafficResponse
import com.elrazo.hkshanghutong.utils.SPUtils

class TerFlowSelectPresenter : BasePresenter<TerFlowSelectContract.View>(), TerFlowSelectContract.Persenter {


    override fun queryTraffic() {
        val params = getParams()
        params.put("phone", SPUtils.getValue("PHONE"))
        params.put("type", getView()?.getType())
        params.put("value", getView()?.getValue())
        // The view's getSignParams turns the map into the request argument; the !! throws if the
        // view is detached or returns null.
        doRequest(getService().queryTraffic(getView()?.getSignParams(params)!!))
    }


    override fun dealResult(response: BaseResponse<*>) {
        super.dealResult(response)
        // Only QueryTrafficResponse is handled: a data code of "0000" counts as success, any other
        // code passes its msg to the failure path, and null data does nothing.
        if (response is QueryTrafficResponse) {
            response.data?.apply {
                if (this.code.equals("0000")) {
                    getView()?.queryTrafficSuccess(this)
                } else {
                    getView()?.queryTrafficFail(this.msg)
                }
            }
        }
    }

}
