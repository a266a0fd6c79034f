/*
 * Validates the terminal and fee choices made on the second product step of a business report
 * form, sends signed requests for policy, fee, dictionary and product-type data, and returns the
 * results to the view. Each action reads its fields from the view in a fixed order, and only the
 * first failing check shows its toast. Every request starts from a map returned by getParams,
 * which may have extra keys added. The view signs that map, and doRequest sends it. Replies come
 * back through dealResult, which picks a success or failure callback based on the reply's runtime
 * type.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.product

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class ProductBusinessSecondPresenter : BasePresenter<ProductBusinessSecondContract.View>(), ProductBusinessSecondContract.Presenter {
    /**
     * Makes no request and does no checking; it calls the view's success callback right away.
     */
    override fun getMerInFoToApp() {
        getView()?.getMerInFoToAppSuccess()
    }

    /**
     * Needs four selections in this order: product type, profit type, settle mode and
     * double-immunity type. Only when all four are non-blank does it send the base parameters with
     * no extra keys. The reply reaches the view through dealResult as a PolicyCfgResponse.
     */
    override fun policyCfg() {
        when {
            getView()?.getProductType().isNullOrBlank() -> getView()?.showToast("请选择终端类型")
            getView()?.getProfitType().isNullOrBlank() -> getView()?.showToast("请选择分润类型")
            getView()?.getSettleMode().isNullOrBlank() -> getView()?.showToast("请选择结算方式")
            getView()?.getDoubleImmunityType().isNullOrBlank() -> getView()?.showToast("请选择是否双免！")
            else -> doRequest(getService().policyCfg(getView()?.getSignParams(getParams())!!))
        }
    }

    override fun nextAccount() {
        // checkParams returns true when a check failed and its toast has already been shown, so
        // returning here stops the move to the account step.
        if (checkParams()) return
        getView()?.nextAccount()
    }

    /**
     * Runs the same ordered checks as checkParams, up to and including the deposit policy, but
     * sends no request. When every check passes it only opens the rate screen.
     */
    override fun queryMerFeeCfgList() {
        when {
            getView()?.getProductType().isNullOrBlank() -> getView()?.showToast("请先选择终端类型！")
            getView()?.getTerminalNum().isNullOrBlank() -> getView()?.showToast("请先输入商品序列号！")
//            终端手机号
            getView()?.getTerminalPhone()?.isNotBlank()!! && getView()?.getTerminalPhone()?.length != 11 -> getView()?.showToast("请输入正确的终端电话！")
            // The terminal phone is optional. A blank phone skips both phone branches. A non-blank
            // phone must first be 11 characters long and then pass PhoneUtils.isMobileNO, so a
            // 10-digit entry stops at the length branch and never reaches this one.
            getView()?.getTerminalPhone()?.isNotBlank()!! && !PhoneUtils.isMobileNO(getView()?.getTerminalPhone()) -> getView()?.showToast("手机号码格式错误")

            getView()?.getProfitType().isNullOrBlank() -> getView()?.showToast("请先选择分润类型！")
            getView()?.getSettleMode().isNullOrBlank() -> getView()?.showToast("请先选择结算方式")
            getView()?.getDoubleImmunityType().isNullOrBlank() -> getView()?.showToast("请先选择是否双免！")
            //            终端押金
            getView()?.getPolicySignsType().isNullOrBlank() -> getView()?.showToast("请选择押金政策！")
            else -> getView()?.goToRateActivity()
        }
    }


    /**
     * The dictionary type comes from the view. Settle mode is checked only for the Y_N_HK type,
     * and double-immunity and deposit are not checked here at all.
     */
    override fun searchDic() {
        when {
            getView()?.getProductType().isNullOrBlank() -> getView()?.showToast("请先选择终端类型！")
            getView()?.getTerminalNum().isNullOrBlank() -> getView()?.showToast("请先输入商品序列号！")
//            终端手机号
            getView()?.getTerminalPhone()?.isNotBlank()!! && getView()?.getTerminalPhone()?.length != 11 -> getView()?.showToast("请输入正确的终端电话！")
            getView()?.getTerminalPhone()?.isNotBlank()!! && !PhoneUtils.isMobileNO(getView()?.getTerminalPhone()) -> getView()?.showToast("手机号码格式错误")

            getView()?.getProfitType().isNullOrBlank() -> getView()?.showToast("请先选择分润类型！")

            // The Y_N_HK dictionary needs the settle mode to be chosen first
            getView()?.getSearchDicType() == "Y_N_HK" -> if (getView()?.getSettleMode().isNullOrBlank()) {
                getView()?.showToast("请先选择结算方式！")
                // Leaves searchDic without sending any request, in the same way as the other toast
                // branches.
                return
            } else {
                // Both request branches build the same map, with the dictionary type under the key
                // "type", so any change to the request body needs to be made in both.
                val map = getParams()
                map["type"] = getView()?.getSearchDicType()
                doRequest(getService().searchDic(getView()?.getSignParams(map)!!))
            }
            else -> {
                val map = getParams()
                map["type"] = getView()?.getSearchDicType()
                doRequest(getService().searchDic(getView()?.getSignParams(map)!!))
            }
        }
    }

    /**
     * The product type sent to the server is the mParamsProductType argument from the caller. The
     * view's own product type is only checked for being non-blank.
     */
    override fun queryMerFeeCfg(mParamsProductType: String) {
        when {
            getView()?.getProductType().isNullOrBlank() -> getView()?.showToast("请先选择终端类型")
            getView()?.getTerminalNum().isNullOrBlank() -> getView()?.showToast("请先输入商品序列号")
//            终端手机号
            getView()?.getTerminalPhone()?.isNotBlank()!! && getView()?.getTerminalPhone()?.length != 11 -> getView()?.showToast("请输入正确的终端电话！")
            getView()?.getTerminalPhone()?.isNotBlank()!! && !PhoneUtils.isMobileNO(getView()?.getTerminalPhone()) -> getView()?.showToast("手机号码格式错误")

            else -> {
                val map = getParams()
                // This key overrides any productType value that getParams may already have put in
                // the map.
                map["productType"] = mParamsProductType
                doRequest(getService().queryMerFeeCfg(getView()?.getSignParams(map)!!))

            }
        }
    }


    override fun queryBrandChannelProductType() {
        val map = getParams()
        // Sends a fixed busType of "1" with no checks on the view's fields first, so it can be
        // called before the user has chosen anything.
        map["busType"] = "1"
        doRequest(getService().queryBrandChannelProductType(getView()?.getSignParams(map)!!))
    }


    /**
     * A reply whose data is null produces no callback, and a reply of any type not listed here is
     * ignored. For the listed types, code "0000" calls the success method with the whole data
     * object, and any other code passes data.msg to the failure method.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is BrandChannelProductTypeResponse) {
            val result = response.data
            if (result != null) {
                when (result.code) {
                    "0000" -> getView()?.queryBrandChannelProductTypeSuccess(result)
                    else -> getView()?.queryBrandChannelProductTypeFail(result.msg)
                }
            }
        } else if (response is MerFeeCfgResponse) {
            val result = response.data
            if (result != null) {
                when (result.code) {
                    "0000" -> getView()?.queryMerFeeCfgSuccess(result)
                    else -> getView()?.queryMerFeeCfgFail(result.msg)
                }
            }
        } else if (response is SearchDicResponse) {
            val result = response.data
            if (result != null) {
                when (result.code) {
                    "0000" -> getView()?.searchDicSuccess(result)
                    else -> getView()?.searchDicFail(result.msg)
                }
            }
        } else if (response is PolicyCfgResponse) {
            val result = response.data
            if (result != null) {
                when (result.code) {
                    "0000" -> getView()?.policyCfgSuccess(result)
                    else -> getView()?.policyCfgFail(result.msg)
                }
            }
        }
    }

    /**
     * Returns true when a check fails. With no view attached it returns false, so nextAccount goes
     * ahead, and its own call on the view then does nothing.
     */
    private fun checkParams(): Boolean {
        getView() ?: return false
        when {
            getView()?.getProductType().isNullOrBlank() -> {
                getView()?.showToast("请选择终端类型！")
                return true
            }
            getView()?.getTerminalNum().isNullOrBlank() -> {
                getView()?.showToast("请输入商品序列号！")
                return true
            }
//            终端手机号
            getView()?.getTerminalPhone()?.isNotBlank()!! && getView()?.getTerminalPhone()?.length != 11 -> {
                getView()?.showToast("请输入正确的终端电话！")
                return true
            }
            getView()?.getTerminalPhone()?.isNotBlank()!! && !PhoneUtils.isMobileNO(getView()?.getTerminalPhone()) -> {
                getView()?.showToast("手机号码格式错误")
                return true
            }
            getView()?.getProfitType().isNullOrBlank() -> {
                getView()?.showToast("请选择分润类型！")
                return true
            }
            getView()?.getSettleMode().isNullOrBlank() -> {
                getView()?.showToast("请选择结算方式!")
                return true
            }
            getView()?.getDoubleImmunityType().isNullOrBlank() -> {
                getView()?.showToast("请选择是否双免！")
                return true
            }
//            终端押金
            getView()?.getPolicySignsType().isNullOrBlank() -> {
                getView()?.showToast("请选择押金政策！")
                return true
            }

            getView()?.getProfitType().isNullOrBlank() -> {
                getView()?.showToast("请先选择终端费率!")
                return true
            }
        }
        // Reaching this line means every check passed, so the caller may go on.
        return false
    }


}
