/*
 * Sends the welcome request and routes its answer to the view's success or failure callback.
 */
package com.elrazo.hkshanghutong.view.user.activity.choice

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse

class ChoiceLoginPresenter : BasePresenter<ChoiceLoginContract.View>(), ChoiceLoginContract.Presenter {

    override fun welcomeMould(type: String) {
        // The type goes into the inherited params map, which passes through the view's
        // getSignParams before doRequest sends it; the !! throws if no view is attached.
        params["type"] = type
        doRequest(service.welcomeMould(view?.getSignParams(params)!!))
    }


    override fun dealResult(response: BaseResponse<*>) {

        when (response) {
            is WelcomeMouldResponse  -> {
                val result = response.data

                result?.let {
                    // A response whose data is null is dropped with no callback. Only the exact
                    // code "0000" reaches welcomeMouldSuccess, and any other code passes msg to
                    // welcomeMouldFail.
                    if (result.code == "0000") {
                        view?.welcomeMouldSuccess(result)
                    }  else {
                        view?.welcomeMouldFail(result.msg)
                    }
                }
            }

        }

    }
}
