/*
 * Presenter for a product-entry screen: it checks the fields the view exposes, shows a toast for
 * the first one that is missing or invalid, and otherwise either sends a request signed by the
 * view or tells the view to move on. Requests pass through doRequest, and dealResult routes each
 * reply to the matching success or failure callback on the view. Each check returns at its first
 * failure, so the user sees one message at a time, always in the order product type, serial
 * number, profit type, settlement mode, then the TS-only card checks.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.product

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.utils.PhoneUtils

class ProductPresenter : BasePresenter<ProductContract.View>(), ProductContract.Presenter {
    override fun queryBrandChannelProductType() {
        val map = params
        // busType is fixed to "0" here; the view signs the map, and the !! throws if the view is
        // gone or signing yields null.
        map.put("busType", "0")
        doRequest(service.queryBrandChannelProductType(view?.getSignParams(map)!!))
    }

    /**
     * Success needs both a non-null data object and code "0000"; any other code passes msg to the
     * fail callback, while a null data or an unlisted response type is dropped with no callback at
     * all.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is BrandChannelProductTypeResponse) {
            response.data?.let { info ->
                if (info.code == "0000") {
                    view?.queryBrandChannelProductTypeSuccess(info)
                } else {
                    view?.queryBrandChannelProductTypeFail(info.msg)
                }
            }
        } else if (response is MerFeeCfgResponse) {
            response.data?.let { info ->
                if (info.code == "0000") {
                    view?.queryMerFeeCfgSuccess(info)
                } else {
                    view?.queryMerFeeCfgFail(info.msg)
                }
            }
        } else if (response is SearchDicResponse) {
            response.data?.let { info ->
                if (info.code == "0000") {
                    view?.searchDicSuccess(info)
                } else {
                    view?.searchDicFail(info.msg)
                }
            }
        } else if (response is PolicyCfgResponse) {
            response.data?.let { info ->
                if (info.code == "0000") {
                    view?.policyCfgSuccess(info)
                } else {
                    view?.policyCfgFail(info.msg)
                }
            }
        }
    }

    /**
     * Sends no request: after the same checks that checkParams starts with, it only opens the rate
     * screen.
     */
    override fun queryMerFeeCfgList() {
        if (view?.productType.isNullOrBlank()) {
            view?.showToast("请先选择终端类型！")
            return
        }
        if (view?.terminalNum.isNullOrBlank()) {
            view?.showToast("请先输入商品序列号！")
            return
        }
        if (view?.profitType.isNullOrBlank()) {
            view?.showToast("请先选择分润类型！")
            return
        }
        if (view?.settleMode.isNullOrBlank()) {
            view?.showToast("请先选择结算方式")
            return
        }
        // TS terminals need a card plus a reserved phone that is non-blank, exactly 11 characters
        // and accepted by PhoneUtils.isMobileNO; a 10-character number stops at the length check.
        if (view?.lable == "TS") {
            if (view?.tsAttest.isNullOrBlank()) {
                view?.showToast("请先输入TS认证信用卡！")
                return
            }
            if (view?.reservePhone.isNullOrBlank()) {
                view?.showToast("请输入信用卡预留手机号！")
                return
            }
            if (view?.reservePhone?.length != 11) {
                view?.showToast("请输入正确的信用卡预留手机号！")
                return
            }
            if (!PhoneUtils.isMobileNO(view?.reservePhone)) {
                view?.showToast("手机号码格式错误！")
                return
            }
        }
        view?.goToRateActivity()
    }

    /**
     * checkParams returns true when a problem was found, hence the negation.
     */
    override fun next() {
        if (!checkParams())
            view?.nextAccount()
    }

    /**
     * Returns true once a toast has been shown for a failed field; with no view attached, the let
     * block is skipped and it returns false, so next then calls nextAccount on a null view, which
     * does nothing.
     */
    private fun checkParams(): Boolean {
        view?.let {
            if (it.productType.isNullOrBlank()) {
                it.showToast("请选择终端类型")
                return true
            }
            if (it.terminalNum.isNullOrBlank()) {
                it.showToast("请输入商品序列号")
                return true
            }
            if (it.profitType.isNullOrBlank()) {
                it.showToast("请选择分润类型")
                return true

            }
            if (it.settleMode.isNullOrBlank()) {
                it.showToast("请选择结算方式")
                return true
            }
            // Inside let, view and it are the same object, so mixing them changes nothing.
            if (view?.lable == "TS") {
                if (view?.tsAttest.isNullOrBlank()) {
                    view?.showToast("请先输入TS认证信用卡！")
                    return true
                }
                if (view?.reservePhone.isNullOrBlank()) {
                    view?.showToast("请输入信用卡预留手机号！")
                    return true
                }
                if (view?.reservePhone?.length != 11) {
                    view?.showToast("请输入正确的信用卡预留手机号！")
                    return true
                }
                if (!PhoneUtils.isMobileNO(view?.reservePhone)) {
                    view?.showToast("手机号码格式错误！")
                    return true
                }
            }
            // Deposit policy and terminal rate are required only here, because they are chosen
            // after the earlier steps.
            if (it.policySignsValue.isNullOrBlank()) {
                it.showToast("请选择押金政策！")
                return true
            }

            if (it.productRate.isNullOrBlank()) {
                it.showToast("请选择终端费率")
                return true
            }
        }
        return false
    }

    /**
     * Needs only the first three fields; the view's searchDicType is sent as the dictionary type.
     */
    override fun searchDic() {
        if (view?.productType.isNullOrBlank()) {
            view?.showToast("请先选择终端类型！")
            return
        }
        if (view?.terminalNum.isNullOrBlank()) {
            view?.showToast("请先输入商品序列号！")
            return
        }
        if (view?.profitType.isNullOrBlank()) {
            view?.showToast("请先选择分润类型！")
            return
        }

        val map = params
        map.put("type", view?.searchDicType)
        doRequest(service.searchDic(view?.getSignParams(map)!!))
    }

    /**
     * The view's productType is checked, but the mParamsProductType argument is what gets sent.
     */
    override fun queryMerFeeCfg(mParamsProductType: String) {
        if (view?.productType.isNullOrBlank()) {
            view?.showToast("请先选择终端类型！")
            return
        }
        if (view?.terminalNum.isNullOrBlank()) {
            view?.showToast("请先输入商品序列号！")
            return
        }

        val map = params
        map.put("productType", mParamsProductType)
        doRequest(service.queryMerFeeCfg(view?.getSignParams(map)!!))
    }

    /**
     * Unlike the other checks, this skips the serial number and adds nothing to params before
     * signing.
     */
    override fun policyCfg() {
        if (view?.productType.isNullOrBlank()) {
            view?.showToast("请选择终端类型")
            return
        }
        if (view?.profitType.isNullOrBlank()) {
            view?.showToast("请选择分润类型")
            return
        }
        if (view?.settleMode.isNullOrBlank()) {
            view?.showToast("请选择结算方式")
            return
        }
        doRequest(service.policyCfg(view?.getSignParams(params)!!))
    }

}
