/*
 * Builds signed requests for the version check, pay-password query and logout, and routes each
 * parsed response to the matching view callback. Version results are judged by the outer response
 * code, and pay-password results by the code inside data.
 */
package com.elrazo.hkshanghutong.view.mine.activity.setting

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.common.VersionResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.utils.SPUtils

class SettingPresenter : BasePresenter<SettingContract.View>(), SettingContract.Presenter {



    override fun payPasswdQuery() {
        val params = params
        // The !! throws when the view is detached.
        doRequest(service.payPasswdQuery(view?.getSignParams(params)!!),false)
    }
    override fun version() {
        doRequest(service.version(view?.getSignParams(params)!!))
    }

    override fun loginOut() {
        val params = params
        // Sends an empty mobile and the stored officeCode. officeCode must be read before
        // setUserInfo(null) clears the stored user info, or it would be sent as null.
        params["mobile"] = ""
        params["officeCode"] = SPUtils.getUserInfo()?.officeCode
        SPUtils.setUserInfo(null)
        doRequest(service.loginOut(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {

        if (response is VersionResponse) {
            response.data?.let { data ->
                if (response.code == "0000") {
                    view?.versionSuccess(data)
                } else {
                    view?.versionFail(data.msg)
                }
            }
        } else if (response is HomePayPasswdQuery){
            response.data?.let { data ->
                if (data.code == "0000") {
                    // Success only when data.code is "0000". Otherwise data.msg goes to the
                    // failure callback.
                    view?.HomePayPasswdQuerySuccess(data)
                } else {
                    view?.HomePayPasswdQueryFail(data.msg)
                }
            }
        }


    }
}
