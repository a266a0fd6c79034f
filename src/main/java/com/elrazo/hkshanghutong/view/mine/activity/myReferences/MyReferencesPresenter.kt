/*
 * Builds signed requests for the three referrer calls and routes every reply through dealResult,
 * which picks the view callback by response type. Each call starts from getParams, has the view
 * sign the parameters through getSignParams, and hands the call to doRequest. A reply with code
 * "0000" counts as success and any other code as failure. A reply whose data is null triggers no
 * callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.myReferences

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

class MyReferencesPresenter : BasePresenter<MyReferencesContract.View>(), MyReferencesContract.Presenter {
    override fun officeInfo() {
        doRequest(service.officeInfo(view?.getSignParams(getParams())!!))
    }

    override fun updateReferInfo() {
        val params = getParams()
        // The code comes from the view's referCode, so the activity must set it before calling
        // this.
        params["referDevelopCode"] = view?.updateReferCode()
        doRequest(service.updateReferInfo(view?.getSignParams(params)!!))
    }

    override fun officeAccount(b: Boolean) {
        // b is passed to doRequest together with the call; the other two requests use the
        // one-argument form.
        doRequest(service.officeAccount(view?.getSignParams(getParams())!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeInfoResponse -> response.data?.let {
                if (it.code == "0000") {
                    view?.officeInfoSuccess(it)
                } else {
                    view?.officeInfoFail(it.msg)
                }
            }
            is OfficeAccountResponse -> response.data?.let {
                if (it.code == "0000") {
                    view?.officeAccountSuccess(it)
                } else {
                    view?.officeAccountFail(it)
                }
            }
            is CurrencyResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.updateReferInfoSuccess(it.msg.toString())
                    } else {
                        view?.updateReferInfoFail(it.msg.toString())
                    }
                }
            }
        }
    }
}
