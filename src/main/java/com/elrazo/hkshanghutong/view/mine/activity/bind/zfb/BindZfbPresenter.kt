/*
 * Validates the binding form and sends three requests, each built from getParams and signed
 * through the view. The shared field type records which request is validating: sendCode sets it to
 * 0 and bindAliPay sets it to 1, and only 1 adds the verification code checks. dealResult matches
 * each response by class, unwraps its data and calls the view's success or fail callback depending
 * on whether the code is "0000".
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.zfb

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.BindAliPayResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RegexUtil
import com.elrazo.hkshanghutong.utils.SPUtils

class BindZfbPresenter : BasePresenter<BindZfbContract.View>(), BindZfbContract.Presenter {
    var mPage: Int = 0
    var mPageSize: Int = 10
    var type = 0

    override fun bindAliPay() {
        // This must be set before checkParams runs, so the verification code rules apply to the
        // bind.
        type = 1
        if (!checkParams()) {
            val params = getParams()
            params["alipayAccount"] = view?.getAlipayAccount()
            params["verifyCode"] = view?.getVerifyCode()
            params["name"] = view?.getName()
            // The paging values are sent as strings, so they are 0 and 10 unless they are changed
            // elsewhere.
            params["pageIndex"] = mPage.toString()
            params["pageSize"] = mPageSize.toString()
            doRequest(getService().bindAliPay(view!!.getSignParams(params)))
        }
    }

    override fun sendCode() {
        type = 0
        // checkParams returns true when a check failed, so this branch only re-enables the button;
        // name and account are checked even when only sending a code.
        if (checkParams()){
            view?.setSendEnable()
        }else{
            val params = getParams()
            params["type"] = "7"
            params["mobile"] = view?.getMobile()
            params["oemUid"] = SPUtils.getValue("OEM_UID")
            doRequest(getService().sendCode(view!!.getSignParams(params)))
        }
    }

    override fun officeInfo() {
        doRequest(getService().officeInfo(view!!.getSignParams(getParams())))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is BindAliPayResponse -> {
                // When data is null, no view callback runs.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.bindAliPaySuccess(it)
                    } else {
                        view?.bindAliPayFail(it.msg)
                    }
                }
            }
            is VerifyCodeResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.sendCodeSuccess(it)
                    } else {
                        view?.sendCodeFail(it)
                    }
                }
            }
            is OfficeInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.officeInfoSuccess(it)
                    } else {
                        view?.officeInfoFail(it.msg)
                    }
                }
            }
        }
    }

    private fun checkParams(): Boolean {
        view?.let {
            if (it.getName().isNullOrEmpty()) {
                it.showToast("姓名不能为空")
                return true
            } else if (it.getAlipayAccount().isNullOrEmpty()) {
                it.showToast("支付宝账户不能为空")
                return true
            }else if (RegexUtil.isNumeric(it.getAlipayAccount())){
                if (!PhoneUtils.isMobileNO(it.getAlipayAccount())){
                    it.showToast("请输入正确的手机号")
                    return true
                }
            }else if (!RegexUtil.isEmail(it.getAlipayAccount())){
                it.showToast("请输入正确的邮箱账号")
                return true
            }
            if (type==1){
                if (it.getVerifyCode().isNullOrEmpty()) {
                    it.showToast("验证码不能为空")
                    return true
                }else if (it.getVerifyCode().length < 6 ){
                    it.showToast("请输入正确的验证码")
                    return true
                }
            }
        }
        return false
    }
}
