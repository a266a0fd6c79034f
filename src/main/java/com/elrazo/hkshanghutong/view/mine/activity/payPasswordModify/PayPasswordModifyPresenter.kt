/*
 * Builds the change request from the view's old password, new password and verify code, sends it,
 * and routes the reply back to the view by response code.
 */
package com.elrazo.hkshanghutong.view.mine.activity.payPasswordModify

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.PayPasswordStateResponse

class PayPasswordModifyPresenter : BasePresenter<PayPasswordModifyContract.View>(), PayPasswordModifyContract.Presenter {

    override fun modifyPayPasswd() {

        val params = getParams()
        params.put("verifyCode", getView()?.getVerifyCode())
        // Both passwords pass through decrypt before they go into params; the repeat entry is not
        // sent.
        params.put("oldPayPasswd", decrypt(getView()?.getOldPwd()))
        params.put("payPasswd", decrypt(getView()?.getFirstPwd()))

        // The !! throws NullPointerException when the view is detached or getSignParams returns
        // null, so no request is made in that case.
        doRequest(getService().modifyPayPasswd(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is PayPasswordStateResponse) {
            response.data?.let {
                // Only a code equal to "0000" forwards passwdStatus; any other code forwards msg,
                // and a null data or another response type does nothing.
                if (it.code == "0000") {
                    getView()?.showModiftResult(it.passwdStatus)
                } else {
                    getView()?.showModiftResultFail(it.msg)
                }
            }
        }
    }
}
