/*
 * Validates the product-step selections read from the attached view, turns them into signed
 * service requests and routes each reply back to the matching view callback. Every action reads
 * the view's getters in a fixed order and stops at the first missing or invalid field with a
 * toast, so the user sees one error at a time. Requests go through doRequest, and their results
 * come back through dealResult, which picks the callback by response class. The set of required
 * fields differs per action. checkParams, used by nextAccount, is the strictest and also requires
 * a product rate.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.product

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class ProductBusinessPresenter : BasePresenter<ProductBusinessContract.View>(), ProductBusinessContract.Presenter {

    /**
     * Requires terminal type, profit type, settlement mode and the double-immunity option. Unlike
     * the other validating actions, it does not check the serial number or phone, and it sends
     * only the base parameters with no extra fields.
     */
    override fun policyCfg() {
        if (getView()?.getProductType().isNullOrBlank()) {
            getView()?.showToast("请选择终端类型")
            return
        }
        if (getView()?.getProfitType().isNullOrBlank()) {
            getView()?.showToast("请选择分润类型")
            return
        }
        if (getView()?.getSettleMode().isNullOrBlank()) {
            getView()?.showToast("请选择结算方式")
            return
        }
        if (getView()?.getDoubleImmunityType().isNullOrBlank()) {
            getView()?.showToast("请选择是否双免！")
            return
        }
        doRequest(getService().policyCfg(getView()?.getSignParams(getParams())!!))
    }

    /**
     * checkParams returns true on failure, so a true result ends here after its toast has already
     * been shown.
     */
    override fun nextAccount() {
        if (checkParams()) return
        getView()?.nextAccount()
    }

    /**
     * Only validates and sends no request. On success the view opens the rate screen.
     */
    override fun queryMerFeeCfgList() {
        if (getView()?.getProductType().isNullOrBlank()) {
            getView()?.showToast("请先选择终端类型！")
            return
        }
        if (getView()?.getTerminalNum().isNullOrBlank()) {
            getView()?.showToast("请先输入商品序列号！")
            return
        }
        // The terminal phone is optional: a blank value skips both checks. A filled value must be
        // 11 characters and pass PhoneUtils.isMobileNO, so "1380013800" (10 digits) stops at the
        // length toast.
        if (getView()?.getTerminalPhone()?.isNotBlank()!!) {
            if (getView()?.getTerminalPhone()?.length != 11) {
                getView()?.showToast("请输入正确的终端电话！")
                return
            }
            if (!PhoneUtils.isMobileNO(getView()?.getTerminalPhone())) {
                getView()?.showToast("手机号码格式错误!")
                return
            }
        }
        if (getView()?.getProfitType().isNullOrBlank()) {
            getView()?.showToast("请先选择分润类型！")
            return
        }
        if (getView()?.getSettleMode().isNullOrBlank()) {
            getView()?.showToast("请先选择结算方式")
            return
        }

        if (getView()?.getDoubleImmunityType().isNullOrBlank()) {
            getView()?.showToast("请先选择是否双免！")
            return
        }

        if (getView()?.getPolicySignsType().isNullOrBlank()) {
            getView()?.showToast("请选择押金政策！")
            return
        }

        getView()?.goToRateActivity()

    }

    /**
     * Requires profit type but not the double-immunity option or deposit policy, and settlement
     * mode only in one case below.
     */
    override fun searchDic() {
        if (getView()?.getProductType().isNullOrBlank()) {
            getView()?.showToast("请先选择终端类型！")
            return
        }
        if (getView()?.getTerminalNum().isNullOrBlank()) {
            getView()?.showToast("请先输入商品序列号！")
            return
        }
        // The same optional-phone rule as in queryMerFeeCfgList applies here.
        if (getView()?.getTerminalPhone()?.isNotBlank()!!) {
            if (getView()?.getTerminalPhone()?.length != 11) {
                getView()?.showToast("请输入正确的终端电话！")
                return
            }
            if (!PhoneUtils.isMobileNO(getView()?.getTerminalPhone())) {
                getView()?.showToast("手机号码格式错误！")
                return
            }
        }
        if (getView()?.getProfitType().isNullOrBlank()) {
            getView()?.showToast("请先选择分润类型！")
            return
        }

        // String?.equals returns false for a null type, so settlement mode is required only for
        // the "Y_N_HK" dictionary.
        if (getView()?.getSearchDicType().equals("Y_N_HK")) {
            if (getView()?.getSettleMode().isNullOrBlank()) {
                getView()?.showToast("请先选择结算方式！")
                return
            }
        }

        // getParams returns a mutable map of base parameters. It is extended here and then passed
        // through the view's getSignParams before the call.
        val map = getParams()
        map["type"] = getView()?.getSearchDicType()
        doRequest(getService().searchDic(getView()?.getSignParams(map)!!))
    }

    /**
     * The product type sent is the argument, not the view's selection; the view's selection is
     * only checked for presence.
     */
    override fun queryMerFeeCfg(mParamsProductType: String) {
        if (getView()?.getProductType().isNullOrBlank()) {
            getView()?.showToast("请先选择终端类型")
            return
        }
        if (getView()?.getTerminalNum().isNullOrBlank()) {
            getView()?.showToast("请先输入商品序列号")
            return
        }
        if (getView()?.getTerminalPhone()?.isNotBlank()!!) {
            if (getView()?.getTerminalPhone()?.length != 11) {
                getView()?.showToast("请输入正确的终端电话")
                return
            }
            if (!PhoneUtils.isMobileNO(getView()?.getTerminalPhone())) {
                getView()?.showToast("手机号码格式错误")
                return
            }
        }
        val map = getParams()
        map["productType"] = mParamsProductType
        doRequest(getService().queryMerFeeCfg(getView()?.getSignParams(map)!!))
    }

    /**
     * Runs with no validation and always sends busType "1".
     */
    override fun queryBrandChannelProductType() {
        val map = getParams()
        map["busType"] = "1"
        doRequest(getService().queryBrandChannelProductType(getView()?.getSignParams(map)!!))
    }

    /**
     * Only the four response classes below are handled, and anything else is ignored. A reply with
     * null data triggers neither callback, and "0000" is the only code treated as success.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is BrandChannelProductTypeResponse) {
            response.data?.let {
                if (it.code.equals("0000")) {
                    getView()?.queryBrandChannelProductTypeSuccess(it)
                } else {
                    getView()?.queryBrandChannelProductTypeFail(it.msg)
                }
            }
        } else if (response is MerFeeCfgResponse) {
            response.data?.let {
                if (it.code.equals("0000")) {
                    getView()?.queryMerFeeCfgSuccess(it)
                } else {
                    getView()?.queryMerFeeCfgFail(it.msg)
                }
            }
        } else if (response is SearchDicResponse) {
            response.data?.let {
                if (it.code.equals("0000")) {
                    getView()?.searchDicSuccess(it)
                } else {
                    getView()?.searchDicFail(it.msg)
                }
            }

        } else if (response is PolicyCfgResponse) {
            response.data?.let {
                if (it.code.equals("0000")) {
                    getView()?.policyCfgSuccess(it)
                } else {
                    getView()?.policyCfgFail(it.msg)
                }
            }
        }
    }

    /*
    * 校验参数，未通过时返回true*/
    private fun checkParams(): Boolean {
        // With no view attached, it reports success. nextAccount then calls the view through a
        // safe call, which does nothing.
        if (getView() == null) return false
        if (getView()?.getProductType().isNullOrBlank()) {
            getView()?.showToast("请选择终端类型！")
            return true
        }
        if (getView()?.getTerminalNum().isNullOrBlank()) {
            getView()?.showToast("请输入商品序列号！")
            return true
        }
        if (getView()?.getTerminalPhone()?.isNotBlank()!!) {
            if (getView()?.getTerminalPhone()?.length != 11) {
                getView()?.showToast("请输入正确的终端电话！")
                return true
            }
            if (!PhoneUtils.isMobileNO(getView()?.getTerminalPhone())) {
                getView()?.showToast("手机号码格式错误")
                return true
            }
        }
        if (getView()?.getProfitType().isNullOrBlank()) {
            getView()?.showToast("请选择分润类型！")
            return true
        }
        if (getView()?.getSettleMode().isNullOrBlank()) {
            getView()?.showToast("请选择结算方式!")
            return true
        }
        if (getView()?.getDoubleImmunityType().isNullOrBlank()) {
            getView()?.showToast("请选择是否双免！")
            return true
        }
        if (getView()?.getPolicySignsType().isNullOrBlank()) {
            getView()?.showToast("请选择押金政策！")
            return true
        }
        if (getView()?.getProductRate().isNullOrBlank()) {
            getView()?.showToast("请先选择终端费率!")
            return true
        }
        return false
    }
}
