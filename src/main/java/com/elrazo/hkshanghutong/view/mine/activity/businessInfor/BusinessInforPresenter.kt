/*
 * Sends the signed merchant-info request and turns its response into view callbacks.
 * getMerchantInfo hands the request to doRequest, and dealResult later receives the response. It
 * forwards the item on success or its message on failure, and ignores other response types and a
 * missing data body.
 */
package com.elrazo.hkshanghutong.view.mine.activity.businessInfor

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

/**
 * 接口实现类
 */
class BusinessInforPresenter : BasePresenter<BusinessInforContract.View>(),
    BusinessInforContract.Presenter {

    /**
     * 获取实名化信息
     */
    override fun getMerchantInfo() {
        // Because of the !!, a detached view or null signed params throws here instead of sending
        // a request.
        doRequest(service.getMerchantInfo(view?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is CompanyAccountRealNameResponse) {
            val data = response.data ?: return
            // Only the code "0000" counts as success; any other code passes data.msg to the
            // failure callback.
            if (data.code == "0000") { //成功
                view?.onCompanyAccountRealNameSuccess(data)
            } else {
                view?.onCompanyAccountRealNameFail(data.msg)
            }
        }
    }

}
