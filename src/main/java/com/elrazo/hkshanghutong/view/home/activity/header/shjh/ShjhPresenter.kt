/*
 * Validates the activation inputs, builds a request map and sends it through doRequest after the
 * view signs it. The reply comes back into dealResult, which routes it to the view's success or
 * failure callback. Every input is read from the view at request time, so the presenter keeps no
 * copy of them.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shjh

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerRegisterResponse

/** 商户激活页
 * @Package: com.elrazo.hkshanghutong.view.home.activity.header.shjh
 * @Description: 商户激活页
 */
class ShjhPresenter : BasePresenter<ShjhContract.View>(), ShjhContract.Presenter {
    override fun merRegister() {
        // checkParams returns true when an input is rejected, so true means stop here.
        if (checkParams()) return
        val requestParamsMap = getParams()
        // The same entered name is sent as both merName and realName.
        requestParamsMap["operType"] = "0"
        requestParamsMap["merName"] = getView()?.getName()
        requestParamsMap["realName"] = getView()?.getName()
        requestParamsMap["merMobile"] = getView()?.getMerMobile()
        requestParamsMap["productSN"] = getView()?.getProductSN()
        doRequest(getService().merRegister(getView()?.getSignParams(requestParamsMap)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is MerRegisterResponse) {
            response.data?.let {
                // Only code "0000" counts as success; a reply with null data reaches neither
                // callback.
                if (it.code == "0000") {
                    getView()?.merRegisterSuccess(it)
                } else {
                    getView()?.merRegisterFail(it.msg)
                }
            }
        }
    }


    /**
     * Returns true to block the request, checking in order: blank name, name length, phone, blank
     * SN. For example, the name "abcd" passes the blank check but fails the 5 to 30 length rule. A
     * true result from checkPhone blocks the request without a toast from this method.
     */
    private fun checkParams(): Boolean {
        getView()?.let {
            return when {
                it.getName().isNullOrBlank() -> {
                    it.showToast("商户名称不能为空")
                    true
                }
                it.getName()?.length!! < 5 || it.getName()?.length!! > 30 -> {
                    it.showToast("请输入5～30个字的商户名称")
                    true
                }
                checkPhone(it.getMerMobile()) -> {
                    true
                }
                it.getProductSN().isNullOrBlank() -> {
                    it.showToast("SN号不能为空")
                    true
                }

                else -> false
            }
        }
        // With no view attached, nothing is validated and merRegister goes on.
        return false
    }


}
