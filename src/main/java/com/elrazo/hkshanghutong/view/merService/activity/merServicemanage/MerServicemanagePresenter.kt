/*
 * Sends the service provider management requests and routes their replies to the view. Each
 * request starts from getParams(), adds any call-specific field and has the view sign the map. It
 * then passes the resulting service call to doRequest, and only officeAccount and bannerMould also
 * forward isShow. dealResult picks a branch by response type, treats code "0000" as success and
 * calls the matching view method.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merServicemanage

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse

/**
 * @desc 服务商管理
 */
class MerServicemanagePresenter : BasePresenter<MerServicemanageContract.View>(),
    MerServicemanageContract.Presenter {


    override fun officeAccount(isShow: Boolean) {
        // getView()!! throws when no view is attached, so each request must be made while the view
        // is present.
        doRequest(getService().officeAccount(getView()!!.getSignParams(getParams())), isShow)
    }


    override fun getOfficeBindMerchant() {
        doRequest(getService().getOfficeBindMerchant(getView()!!.getSignParams(getParams())))
    }

    override fun getBindMerList() {
        doRequest(getService().getBindMerList(getView()!!.getSignParams(getParams())))
    }

    override fun unbindMerchant() {
        val params = getParams()
        // officeCode is added before getSignParams so it is part of the map that gets signed.
        params["officeCode"] = getView()?.getOfficeCode()
        doRequest(getService().unbindMerchant(getView()!!.getSignParams(params)))
    }

    override fun bannerMould(isShow: Boolean) {
        val params = getParams()
        params["confFlag"] = "7"
        doRequest(getService().bannerMould(getView()!!.getSignParams(params)), isShow)
    }


    override fun dealResult(response: BaseResponse<*>) {
        if (response is OfficeBindMerchantResponse) {
            response.data?.let {
                // When data is null, no callback is made at all; this holds for every branch
                // except the bind list one.
                if (it.code == "0000") {
                    getView()?.getOfficeBindMerchantSuccess(it)
                } else {
                    getView()?.getOfficeBindMerchantFail(it.msg)
                }
            }
        } else if (response is CurrencyResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    // Every CurrencyResponse is reported as an unbind result, and toString() turns
                    // a null msg into the text "null".
                    getView()?.unbindMerchantSuccess(it.msg.toString())
                } else {
                    getView()?.unbindMerchantFail(it.msg.toString())
                }
            }
        } else if (response is BindMerListResponse) {
            // This is a plain let, not ?.let, so a null data falls into the else branch and the
            // view still gets a failure, with message "null".
            response.data.let {
                if (it != null && it.code == "0000") {
                    getView()?.getBindMerListSuccess(it)
                } else {
                    getView()?.getBindMerListFail(it?.msg.toString())
                }
            }
        } else if (response is BannerMouldResponse) {
            response.data?.let {
               if(it.code == "0000"){
                   getView()?.bannerMouldSuccess(it)
               }else{
                   getView()?.bannerMouldFail(it.msg)
               }
            }
        } else if (response is OfficeAccountResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.officeAccountSuccess(it)
                }else{
                    // The fail path hands over the whole info object, as the contract requires.
                    getView()?.officeAccountFail(it)
                }
            }
        }
    }

}
