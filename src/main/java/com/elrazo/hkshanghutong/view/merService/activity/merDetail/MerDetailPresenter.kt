/*
 * Sends the merchant-detail requests and routes their replies back to the View. Each request
 * method starts from getParams(), adds the fields it needs from the View, has the View sign the
 * map and hands the service call to doRequest. dealResult then picks a View callback by the
 * response's class. Code "0000" in the data means success, and anything else goes to the matching
 * Fail callback with the message.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merDetail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerchantBaseInfoResponse

class MerDetailPresenter : BasePresenter<MerDetailContract.View>() , MerDetailContract.Presenter{

    /**
     * 查询商户基本信息
     */
    override fun getMerchantBaseInfo() {
        val params = getParams()
        // getSignParams(params)!! below throws NullPointerException when no View is attached, so
        // every request method needs an attached View.
        params["merCode"] = getView()?.getMerCode()
        params["merPlatform"] = getView()?.getMerPlatform()

        doRequest(
            getService().getMerchantBaseInfo(getView()?.getSignParams(params)!!)
        )
    }

    /**
     * 转成默认商户
     */
    override fun updateDefaultMer() {
        val params = getParams()
        params["merCode"] = getView()?.getMerCode()

        doRequest(
            getService().updateDefaultMer(getView()?.getSignParams(params)!!)
        )
    }

    /**
     * 获取绑定商户列表
     */
    override fun getBindMerList() {
        val params = getParams()

        doRequest(
            getService().getBindMerList(getView()?.getSignParams(params)!!)
        )
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerchantBaseInfoResponse ->
                response.data?.apply {
                    if(code == "0000") {
                        getView()?.getMerchantBaseInfoSuccess(this)
                    }else {
                        getView()?.getMerchantBaseInfoFail(msg.toString())
                    }
                }

            is BindMerListResponse -> {
                val data = response.data
                if(data?.code == "0000") {
                    getView()?.getBindMerListSuccess(data)
                }else {
                    // If data is null, toString() on the null msg passes the text "null".
                    getView()?.getBindMerListFail(data?.msg.toString())
                }
            }

            is CurrencyResponse -> {
                val data = response.data
                if(data?.code == "0000") {
                    getView()?.updateDefaultMerSuccess(data?.msg.toString())
                }else {
                    getView()?.updateDefaultMerFail(data?.msg.toString())
                }
            }
        }
    }
}
