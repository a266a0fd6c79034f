/*
 * Builds request parameters from the view's inputs, has the view sign them, sends them through the
 * shared service, and routes each typed response back to the matching view callback. Each request
 * starts from getParams(), gains its fields, then goes to doRequest. Results arrive later in
 * dealResult, which dispatches by response class and treats code "0000" as success.
 * createQrCodeLink validates input first and shows a toast instead of sending when input is
 * missing or out of range.
 */
package com.elrazo.hkshanghutong.view.payment.activity.scanpay

import android.text.TextUtils
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryScanPayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanPayResponse
import com.elrazo.hkshanghutong.utils.StringUtils

class ScanPayPresenter : BasePresenter<ScanPayContract.View>(), ScanPayContract.Presenter {
    override fun queryJumpInfo() {
        val params = getParams()
        params["sceneType"] = "one_code_pay_ext"
        // The !! throws if the view is detached or signing yields null, so this must run only
        // while a view is attached.
        doRequest(getService().queryJumpInfo(view?.getSignParams(params)!!))
    }


    override fun createQrCodeLink() {
        // checkParams returns true after it has already shown its own toast, so true means stop
        // here.
        if (checkParams()) {
            return
        }
        val params = getParams()
        // The amount is checked before location, so the user sees at most one toast per attempt.
        if (!StringUtils.isPassNum(view?.getCollectAmount(), 5)) {
            view?.showToast("金额超出限制")
            return
        }
        if (TextUtils.isEmpty(view?.getLatitude()) || TextUtils.isEmpty(view?.getLongitude())) {
            view?.showToast("请在系统设置授权当前app位置权限")
            return
        }
        params["latitude"] = view?.getLatitude()
        params["longitude"] = view?.getLongitude()
        params["amount"] = view?.getCollectAmount()
        params["businessNo"] = view?.getChannelBusCode()
        // Unlike queryJumpInfo, this call passes true as doRequest's second argument.
        doRequest(getService().createQrCodeLink(view?.getSignParams(params)!!), true)
    }

    override fun queryScanPayStatus(showLoading: Boolean) {
    }

    override fun getMerchantChannelList(showLoading: Boolean) {
        val params = getParams()
        // One channel code is remapped before querying: bus code 80060010 is sent as channelCode
        // 80060011, and every other code is sent unchanged.
        if (view?.getChannelBusCode() == "80060010") {
            params["channelCode"] = "80060011"
        } else {
            params["channelCode"] = view?.getChannelBusCode()
        }
        doRequest(getService().getMerchantChannelList(view?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ScanPayResponse -> {
                // When data is null, neither callback fires and the view gets no result.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.createQrCodeLinkSuccess(it)
                    } else {
                        view?.createQrCodeLinkFail(it.msg)
                    }
                }
            }

            is QueryScanPayResponse -> {
                response?.data?.let {
                    if (it.code == "0000") {
                        view?.queryScanPayStatusSuccess(it)
                    } else {
                        view?.queryScanPayStatusFail(it.msg)
                    }
                }
            }

            is MerchantChannelListResponse -> {
                response?.data?.let {
                    if (it.code == "0000") {
                        view?.getMerchantChannelListSuccess(it)
                    } else {
                        view?.getMerchantChannelListFail(it.msg)
                    }
                }
            }

            is QueryJumpInfoResponse -> {
                response?.data?.let {
                    if (it.code == "0000") {
                        view?.queryJumpInfoSuccess(it)
                    } else {
                        view?.queryJumpInfoFail(it.msg)
                    }
                }
            }
        }
    }

    private fun checkParams(): Boolean {
        // isNullOrBlank covers null, empty and whitespace-only amounts, so an amount of "  " also
        // shows the toast.
        if (view != null && view?.getCollectAmount().isNullOrBlank()) {
            view?.showToast("请输入收款金额！")
            return true
        }
        return false
    }
}
