/*
 * Requests the own merchant's information and sends the reply to the view. getMerchantInfo sends
 * the signed base parameters through doRequest, and dealResult handles the
 * CompanyAccountRealNameResponse that comes back.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.merSelect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

class MerSelectPresenter : BasePresenter<MerSelectContract.View>(), MerSelectContract.Presenter {
    override fun getMerchantInfo() {
        doRequest(getService().getMerchantInfo(view?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
        //商户信息
            is CompanyAccountRealNameResponse -> {
                response.data?.let {
                    // Only code "0000" counts as success. Any other code passes msg to the fail
                    // callback, and null data calls neither callback.
                    if (it.code == "0000") {
                        view?.onCompanyAccountRealNameSuccess(it)
                    } else {
                        view?.onCompanyAccountRealNameFail(it.msg)
                    }
                }
            }

        }
    }
}
