package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.businessCooperation

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse

/**
 * The presenter's reference to the view is read through getView() on every step, so each field
 * value is taken fresh.
 */
class BusinessCooperationPresenter : BasePresenter<BusinessCooperationContract.View>(), BusinessCooperationContract.Presenter {
    override fun saveCltClientOfferInfo() {
        // checkParams returns true to mean "stop". A prompt has already been shown in that case,
        // so nothing more is done here.
        if (checkParams()) return
        val params = getParams()
        // cltType is fixed at "1" for this form, alongside the three user fields added below.
        params["cltType"] = "1"
        params["linkName"] = getView()?.linkName
        params["linkPhone"] = getView()?.linkPhone
        params["cltText"] = getView()?.cltText
        // The view signs the full map before it is sent, so every parameter must be added before
        // this line.
        doRequest(service.saveCltClientOfferInfo(getView()?.getSignParams(params)!!))
    }

    /**
     * Only UploadFeedbackResponse is handled. Other response types, or a null data payload,
     * trigger neither callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is UploadFeedbackResponse) {
            response.data?.let {
                // Only the exact code "0000" counts as success; any other code passes the server
                // message to the failure callback.
                if (it.code == "0000") {
                    getView()?.uploadFeedbackSuccess(it)
                } else {
                    getView()?.uploadFeedbackFail(it.msg)
                }
            }
        }
    }

    /**
     * Fields are checked in the order name, phone, text, and only the first blank one is prompted.
     * For example, with both the name and the phone blank, only the name prompt appears. With no
     * view attached, it returns false.
     */
    private fun checkParams(): Boolean {
        getView()?.run {
            if (linkName.isNullOrBlank()) {
                showToast("请输入您的姓名")
                return true
            }
            if (linkPhone.isNullOrBlank()) {
                showToast("请输入您的电话")
                return true
            }
            if (cltText.isNullOrBlank()) {
                showToast("请输入您的合作意向")
                return true
            }
            return false
        }
        return false
    }
}
