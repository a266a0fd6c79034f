/*
 * Builds signed requests for the welcome config and the tourist login, then, in dealResult,
 * dispatches each response by its type to the matching view callback. Both requests add their
 * parameters to getParams() and sign them through the view. So a view must be attached when a
 * request is made.
 */
package com.elrazo.hkshanghutong.view.main.activity.splash

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse

class SplashPresenter : BasePresenter<SplashContract.View>(), SplashContract.Presenter {
    override fun welcomeMould(type: String ) {
        val params = getParams()
        params["type"] = type
        doRequest(getService().welcomeMould(view?.getSignParams(params)!!))
    }

    override fun touristLogin() {
        val params = getParams()
        doRequest(getService().touristLogin(view?.getSignParams(params)!!),false)
    }

    /**
     * A response whose data is null triggers no callback, and so no timer or navigation follows
     * from it.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is WelcomeMouldResponse) {
            response.data?.let {
                // Only code "0000" counts as success; any other code passes msg to the fail
                // callback.
                if (it.code == "0000") {
                    view?.welcomeMouldSuccess(it)
                } else {
                    view?.welcomeMouldFail(it.msg)
                }
            }
        } else if (response is UserResponse) {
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
