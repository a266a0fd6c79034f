/*
 * Fetches merchant info and routes the reply: getMerchantInfo sends the request through doRequest,
 * and dealResult turns a CompanyAccountRealNameResponse into the matching view callback.
 */
package com.elrazo.hkshanghutong.view.merService.activity.ownMerSelect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

class OwnMerDetailPresenter : BasePresenter<OwnMerDetailContract.View>(), OwnMerDetailContract.Presenter {

    override fun getMerchantInfo() {
        // The request body is params after the attached view's getSignParams.
        this.doRequest(service.getMerchantInfo(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is CompanyAccountRealNameResponse) {
            // A null data, or any other response type, produces no callback at all.
            val data = response.data
            if (data != null) {
                if (data.code == "0000") {//成功
                    getView()?.onCompanyAccountRealNameSuccess(data)
                } else {//失败
                    getView()?.onCompanyAccountRealNameFail(data.msg)
                }
            }
        }

    }
}
