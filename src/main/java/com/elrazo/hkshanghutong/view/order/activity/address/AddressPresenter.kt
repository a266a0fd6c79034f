/*
 * Validates the address form read from the view and, if it passes, sends the values as a signed
 * request. dealResult then routes the reply to the view. A reply code of "0000" counts as success
 * and any other code as failure. A reply with null data triggers neither callback.
 */
package com.elrazo.hkshanghutong.view.order.activity.address

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class AddressPresenter:
    BasePresenter<AddressContract.View>(), AddressContract.Presenter {

    override fun operAddr() {
        // checkParams returns true when a check fails, after it has already shown a toast, so true
        // means stop here.
        if (checkParams()) return

        val params = getParams()

        params["linkName"] = getView()?.getlinkName()
        params["linkPhone"] = getView()?.getLinkPhone()
        params["province"] = getView()?.getProvince()
        params["city"] = getView()?.getCity()
        params["country"] = getView()?.getCountry()
        params["addr"] = getView()?.getAddr()
        params["status"] = getView()?.getStatus()

        doRequest(getService().operAddr(getView()?.getSignParams(params)!!))
    }
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ReceiveAddressResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.operAddrSuccess(it)
                    } else {
                        getView()?.operAddrFail(it)
                    }
                }
            }
        }
    }
    private fun checkParams(): Boolean {
        // With no view attached, checkParams returns false without running any check.
        val view = getView() ?: return false
        when {
            view.getlinkName().isNullOrBlank() -> {
                view.showToast("联系人姓名不能为空")
                return true
            }
            view.getLinkPhone().isNullOrBlank() -> {
                view.showToast("请输入联系人手机号")
                return true
            }
            // Checks run in order. A 10-digit number such as 1381234567 stops here, before
            // PhoneUtils is consulted, so only 11-character numbers reach the format check.
            view.getLinkPhone()?.length != 11 -> {
                view.showToast("请输入正确的联系人手机号")
                return true
            }
            !PhoneUtils.isMobileNO(view.getLinkPhone()) -> {
                view.showToast("手机号码格式错误")
                return true
            }
            // Uses the non-short-circuit or, so all three getters run. Any one of them being blank
            // stops the request.
            view.getProvince().isNullOrBlank() or view.getCity().isNullOrBlank() or view.getCountry().isNullOrBlank() -> {
                view.showToast("请选择省市区")
                return true
            }
            view.getAddr().isNullOrBlank() -> {
                view.showToast("详细地址不能为空")
                return true
            }
        }
        return false
    }
}
