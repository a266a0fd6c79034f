/*
 * Validates the terminal-binding form, whose values are read from the view on every call, and
 * either opens the rate screen or sends a signed request. Each entry point checks fields in a
 * fixed order and stops at the first one that fails, showing one toast and sending nothing.
 * Requests are built by adding keys to the inherited params, passing them through
 * view.getSignParams and handing the result to doRequest. Replies come back through dealResult,
 * which picks the view callback by the response's type and its "0000" code.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBind

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class TerminalBindingPresenter : BasePresenter<TerminalBindingContract.View>(), TerminalBindingContract.Presenter {
    /**
     * Sends no request. It checks merchant type, product type, serial number, merchant name,
     * merchant number, phone and profit type, then settlement mode, and only then calls
     * goToRateActivity.
     */
    override fun queryMerFeeCfgList() {
        if (view?.getMerType().isNullOrBlank()) {
            view?.showToast("请先选择商户类型！")
            return
        }
        if (view?.getProductType().isNullOrBlank()) {
            view?.showToast("请先选择终端类型！")
            return
        }
        if (view?.getTerminalNum().isNullOrBlank()) {
            view?.showToast("请先输入商品序列号！")
            return
        }
        if (view?.getMerchantName().isNullOrBlank()) {
            view?.showToast("请先输入商户名称!")
            return
        }
        if (view?.getMerchantNum().isNullOrBlank()) {
            view?.showToast("请先输入商户编号！")
            return
        }
        if (view?.getPhone().isNullOrBlank()) {
            view?.showToast("请输入商户手机号！")
            return
        }
        // The blank check above has already stopped a null phone, so this line only tests length.
        // For example, "1380013800" has 10 digits and stops here, so isMobileNO is not reached.
        // Only an 11-character value goes on to the format check.
        if (view?.getPhone()?.length != 11) {
            view?.showToast("请输入正确的手机号！")
            return
        }
        if (!PhoneUtils.isMobileNO(view?.getPhone())) {
            view?.showToast("手机号码格式错误!")
            return
        }
        if (view?.getProfitType().isNullOrBlank()) {
            view?.showToast("请先选择分润类型！")
            return
        }
        if (view?.getSettlementMode().isNullOrBlank()) {
            view?.showToast("请先选择结算方式")
            return
        }
        view?.goToRateActivity()
    }

    /**
     * Uses the same first checks as queryMerFeeCfgList but does not require a settlement mode. The
     * settlement fee check depends on the dictionary type that the view reports.
     */
    override fun searchDic() {
        if (view?.getMerType().isNullOrBlank()) {
            view?.showToast("请先选择商户类型！")
            return
        }
        if (view?.getProductType().isNullOrBlank()) {
            view?.showToast("请先选择终端类型！")
            return
        }
        if (view?.getTerminalNum().isNullOrBlank()) {
            view?.showToast("请先输入商品序列号！")
            return
        }
        if (view?.getMerchantName().isNullOrBlank()) {
            view?.showToast("请先输入商户名称!")
            return
        }
        if (view?.getMerchantNum().isNullOrBlank()) {
            view?.showToast("请先输入商户编号")
            return
        }
        if (view?.getPhone().isNullOrBlank()) {
            view?.showToast("请先输入商户手机号")
            return
        }
        if (view?.getPhone()?.length != 11) {
            view?.showToast("请输入正确的商户手机号")
            return
        }
        if (!PhoneUtils.isMobileNO(view?.getPhone())) {
            view?.showToast("手机号码格式错误")
            return
        }
        if (view?.getProfitType().isNullOrBlank()) {
            view?.showToast("请先选择分润类型！")
            return
        }
        // The settlement fee is required only when the dictionary type is exactly "Y_N_HK". Any
        // other type, including null, skips this check.
        if (view?.getSearchDicType() == "Y_N_HK") {
            if (view?.getSettlementFee().isNullOrBlank()) {
                view?.showToast("请先选择结算费率！")
                return
            }
        }
        val mData = params.apply {
            // The only key added here is the dictionary type from the view. The form fields
            // checked above are not sent.
            put("type", view?.getSearchDicType())
        }
        doRequest(service.searchDic(view?.getSignParams(mData)!!))
    }

    /**
     * Runs the checks up to and including the phone format but does not require a profit type. The
     * product type sent is the caller's argument, not the view's getProductType value.
     */
    override fun queryMerFeeCfg(mParamsProductType: String) {
        if (view?.getMerType().isNullOrBlank()) {
            view?.showToast("请先选择商户类型！")
            return
        }
        if (view?.getProductType().isNullOrBlank()) {
            view?.showToast("请先选择终端类型")
            return
        }
        if (view?.getTerminalNum().isNullOrBlank()) {
            view?.showToast("请先输入商品序列号")
            return
        }
        if (view?.getMerchantName().isNullOrBlank()) {
            view?.showToast("请先输入商户名称!")
            return
        }
        if (view?.getMerchantNum().isNullOrBlank()) {
            view?.showToast("请先输入商户编号")
            return
        }
        if (view?.getPhone().isNullOrBlank()) {
            view?.showToast("请先输入商户手机号")
            return
        }
        if (view?.getPhone()?.length != 11) {
            view?.showToast("请输入正确的商户手机号")
            return
        }
        if (!PhoneUtils.isMobileNO(view?.getPhone())) {
            view?.showToast("手机号码格式错误")
            return
        }
        val mData = params.apply {
            put("productType", mParamsProductType)
        }
        doRequest(service.queryMerFeeCfg(view?.getSignParams(mData)!!))
    }

    /**
     * Runs no form checks. Every call sends the fixed busType "1".
     */
    override fun queryBrandChannelProductType() {
        val mData = params.apply {
            put("busType", "1")
        }
        doRequest(service.queryBrandChannelProductType(view?.getSignParams(mData)!!))
    }

    override fun saveTermBd() {
        // checkParams returns true after it has shown a toast, so a true result ends the save
        // before any params are built.
        if (checkParams()) return
        // Maps ten view values to request keys. The settlement fee goes out as rateCode and the
        // terminal-bind choice as isBound.
        val mData = params.apply {
            put("productType", view?.getProductType())
            put("termSerialNos", view?.getTerminalNum())
            put("mercNo", view?.getMerchantNum())
            put("mobile", view?.getPhone())
            put("profitType", view?.getProfitType())
            put("rateCode", view?.getSettlementFee())
            put("settleType", view?.getSettlementMode())
            put("isBound", view?.getTerminalBind())
            put("merName", view?.getMerchantName())
            put("merType", view?.getMerType())
        }
        doRequest(service.saveTermBd(view?.getSignParams(mData)!!))
    }


    /**
     * Any response type not listed below is ignored. For a listed type with null data, no view
     * method is called at all.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is TerminalBindResponse -> {
                response.data?.let {
                    // Only the code "0000" counts as success and passes the whole data object to
                    // the view. Any other code passes just its msg to the matching fail callback.
                    if (it.code == "0000") {
                        view?.saveTermBdSuccess(it)
                    } else {
                        view?.saveTermBdFail(it.msg)
                    }
                }
            }
            is BrandChannelProductTypeResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.queryBrandChannelProductTypeSuccess(it)
                    } else {
                        view?.queryBrandChannelProductTypeFail(it.msg)
                    }
                }
            }
            is MerFeeCfgResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.queryMerFeeCfgSuccess(it)
                    } else {
                        view?.queryMerFeeCfgFail(it.msg)
                    }
                }
            }
            is SearchDicResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.searchDicSuccess(it)
                    } else {
                        view?.searchDicFail(it.msg)
                    }
                }
            }
        }
    }

    //校验参数
    private fun checkParams(): Boolean {
        // Returns true when a field fails and its toast has been shown, and false when every field
        // passes. Compared with queryMerFeeCfgList, it also requires the settlement fee and the
        // terminal-bind choice.
        view?.apply {
            if (getMerType().isNullOrBlank()) {
                view?.showToast("请先选择商户类型！")
                return true
            }
            if (getProductType().isNullOrBlank()) {
                showToast("请先选择终端类型！")
                return true
            }
            if (getTerminalNum().isNullOrBlank()) {
                showToast("请先输入商品序列号！")
                return true
            }
            if (view?.getMerchantName().isNullOrBlank()) {
                view?.showToast("请先输入商户名称!")
                return true
            }
            if (getMerchantNum().isNullOrBlank()) {
                showToast("请先输入商户编号！")
                return true
            }
            if (getPhone().isNullOrBlank()) {
                showToast("请输入商户手机号！")
                return true
            }
            // A value of 11 blank-free characters can pass this length check and still fail in
            // PhoneUtils.isMobileNO, which gives a separate format message.
            if (getPhone()?.length != 11) {
                showToast("请输入正确的商户手机号！")
                return true
            }
            if (!PhoneUtils.isMobileNO(getPhone())) {
                showToast("手机号码格式错误！")
                return true
            }
            if (getProfitType().isNullOrBlank()) {
                showToast("请先选择分润类型！")
                return true
            }
            if (getSettlementMode().isNullOrBlank()) {
                showToast("请先选择结算方式！")
                return true
            }
            // This check always runs here, while searchDic requires the settlement fee only for
            // the "Y_N_HK" type.
            if (getSettlementFee().isNullOrBlank()) {
                showToast("请先选择结算费率！")
                return true
            }
            if (getTerminalBind().isNullOrBlank()) {
                showToast("请先选择是否已做终端绑定！")
                return true
            }
            return false
        }
        // Reached only when view is null, because the apply block is skipped. In that case it
        // reports no failure.
        return false
    }

}
