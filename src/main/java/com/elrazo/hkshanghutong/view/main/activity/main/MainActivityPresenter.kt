/*
 * MainActivityPresenter sends the app-package check, built from the view's version and device
 * strings, and sends the response back to the view. dealResult routes the response to success or
 * failure by its code.
 */
package com.elrazo.hkshanghutong.view.main.activity.main

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.updateApp.UpdateAppResponse

class MainActivityPresenter: BasePresenter<MainActivityContract.View>(), MainActivityContract.Presenter {
    override fun checkAppPackage() {
        // getParams supplies the base map that the request fields are added to.
        val map = getParams()
        // devType is always sent as "0".
        map.put("devType","0")
        map.put("appCurrVer",getView()?.getAppCurrVer())
        map.put("buildNbr",getView()?.getBuildNbr())
        map.put("devModel",getView()?.getDevModel())
        map.put("devName",getView()?.getDevName())
        map.put("systemVer",getView()?.getSystemVer())
        // The view signs the map. The !! throws when no view is attached or when signing returns
        // null.
        doRequest(getService().checkAppPackage(getView()?.getSignParams(map)!!))
    }

    /**
     * Only UpdateAppResponse is handled. A response with null data reaches neither callback, and
     * code "0000" is the only one routed to success; any other code sends its msg to the failure
     * callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is UpdateAppResponse->{
                response.data?.let { it ->
                    when (it.code){
                        "0000"->
                            getView()?.UpdateAppResponseSuccess(it)
                        else->getView()?.UpdateAppResponseFail(it.msg)
                    }
                }
            }
        }
    }

}
