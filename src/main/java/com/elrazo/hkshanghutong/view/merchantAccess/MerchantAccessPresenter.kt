/*
 * Sends the merchant access requests and routes their replies to the view. Each request method has
 * the view sign the shared params and passes the resulting call to doRequest. Replies come back
 * through dealResult, which picks the callback by response type and by whether the data's code is
 * "0000".
 */
package com.elrazo.hkshanghutong.view.merchantAccess

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse

/**
 *Package: com.elrazo.hkshanghutong.view.merchantAccess
 */
class MerchantAccessPresenter : BasePresenter<MerchantAccessContract.View>(), MerchantAccessContract.Presenter {

    //获取当前的用户开通的状态
    override fun getMerchantStatus() {
        // The !! throws if the view is detached or returns null, so these requests must only be
        // made while the view is attached.
        doRequest(service.getMerchantStatus(view?.getSignParams(params)!!))
    }

    override fun getMerchantInfo() {
        doRequest(service.getMerchantInfo(view?.getSignParams(params)!!))
    }

    override fun checkNeedUpdateRealAuthStat() {
        doRequest(service.checkNeedUpdateRealAuthStat(view?.getSignParams(params)!!))
    }

    /**
     * Only status, company real-name and need-update responses are routed to the view; any other
     * response type is ignored here.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is MerchantStatusResponse) {
            // A reply with null data calls neither callback. For example, code "0000" goes to
            // onRealNameStatusSuccess, and any other code, null included, goes to
            // onRealNameStatusFail with the same object.
            response.data?.run {
                if (code == "0000") {
                    view?.onRealNameStatusSuccess(this)
                } else {//获取当前状态失败
                    view?.onRealNameStatusFail(this)
                }
            }
        } else if (response is CompanyAccountRealNameResponse) {
            response.data?.run {
                if (code == "0000") {
                    view?.onCompanyAccountRealNameSuccess(this)
                } else {
                    view?.onCompanyAccountRealNameFail(this.msg)
                }
            }
        } else if (response is CheckNeedUpdateRealAuthStatResponse) {
            response.data?.run {
                if (code == "0000") {
                    view?.onNeedUpdateRealSuccess(this)
                } else {
                    view?.onNeedUpdateRealFail(this.msg)
                }
            }
        }
    }
}
