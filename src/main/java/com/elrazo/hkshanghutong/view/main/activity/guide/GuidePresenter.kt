/*
 * Builds signed requests for tourist login, guide images and logout, then passes each reply to the
 * guide view according to its response type.
 */
package com.elrazo.hkshanghutong.view.main.activity.guide

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.utils.SPUtils

class GuidePresenter :
    BasePresenter<GuideContract.View>(),
    GuideContract.Presenter {

    override fun welcomeMould(type: String) {
        val params= params
        params.put("type",type)
        // The type string is passed through unchanged; GuideActivity sends "3".
        doRequest(service.welcomeMould(view?.getSignParams(params)!!))
    }

    override fun loginOut() {
        val params = params
        params.put("mobile", "")
        // The stored office code is read before the next line clears the stored user info.
        params.put("officeCode", SPUtils.getUserInfo()?.officeCode)
        SPUtils.setUserInfo(null)
        doRequest(service.loginOut(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Only code "0000" counts as success. A reply with null data reaches neither callback, and
        // other response types are ignored.
        when (response) {
            is WelcomeMouldResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.welcomeMouldSuccess(it)
                    } else {
                        view?.welcomeMouldFail(it.msg)
                    }
                }
            } is UserResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.tourisLoginSuccess(it)
                    } else {
                        view?.tourisLoginFail(it.msg)
                    }
                }
            }
        }
    }

    override fun touristLogin() {
        val params = params
        // This method adds no fields of its own before signing.
        doRequest(service.touristLogin(view?.getSignParams(params)!!))
    }
}
