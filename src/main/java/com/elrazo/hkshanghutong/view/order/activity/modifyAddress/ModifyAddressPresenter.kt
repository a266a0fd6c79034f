/*
 * Reads the form values through the view, builds a parameter map, has the view sign it and sends a
 * modify or delete request. dealResult passes each VerifyCodeResponse to the matching view
 * callback. The type field links a response to its request: each operation sets it before sending.
 * A response is therefore reported to whichever operation was started last.
 */
package com.elrazo.hkshanghutong.view.order.activity.modifyAddress

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class ModifyAddressPresenter : BasePresenter<ModifyAddressContract.View>(), ModifyAddressContract.Presenter {
    /**
     * "1" means modify. Any other value is treated as delete in dealResult.
     */
    var type = "1"
    override fun operAddrModify() {
        type = "1"
        val params = params
        // true means a toast was already shown, so no request is sent.
        if (checkParams()) {
            return
        }
        params["addrID"] = view?.addrID
        params["linkName"] = view?.getlinkName()
        params["linkPhone"] = view?.linkPhone
        params["province"] = view?.province
        params["city"] = view?.city
        params["country"] = view?.country
        params["addr"] = view?.addr
        params["status"] = view?.status
        // The map is signed by the view's getSignParams before it goes to the service.
        doRequest(service.operAddrModify(view?.getSignParams(params)!!))
    }

    override fun operAddrDel() {
        type = "2"
        val params = params
        params["addrID"] = view?.addrID
        doRequest(service.operAddrDel(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is VerifyCodeResponse) {
            // A response with null data triggers no callback. Only code "0000" counts as success,
            // and on failure the data's msg is passed on.
            response.data?.let {
                when (type) {
                    "1" -> {
                        if (response.code == "0000") {
                            view?.operAddrModifySuccess(it)
                        } else {
                            view?.operAddrModifyFail(it.msg)
                        }
                    }
                    else -> {
                        if (response.code == "0000") {
                            view?.operAddrDelSuccess(it)
                        } else {
                            view?.operAddrDelFail(it.msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first rule that fails, in this order: name, phone blank, phone length
     * 11, phone format through PhoneUtils, area codes, address. For example, a 10-digit phone
     * stops at the length check. With no view it returns false.
     */
    private fun checkParams(): Boolean {
        if (view == null) {
            return false
        }
        if (view!!.getlinkName().isBlank()) {
            view!!.showToast("姓名不能为空")
            return true
        } else if (view!!.linkPhone.isBlank()) {
            view!!.showToast("请输入联系人手机号")
            return true
        } else if (view!!.linkPhone.length != 11) {
            view!!.showToast("请输入正确的联系人手机号")
            return true
        } else if (!PhoneUtils.isMobileNO(view!!.linkPhone)) {
            view!!.showToast("手机号码格式错误")
            return true
        } else if (view!!.province.isBlank() || view!!.city.isBlank() || view!!.country.isBlank()) {
            view!!.showToast("请选择省市区")
            return true
        } else if (view!!.addr.isBlank()) {
            view!!.showToast("详细地址不能为空")
            return true
        }
        return false
    }
}
