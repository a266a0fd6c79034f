/*
 * Queries the second-level items for the view's customer code and routes the reply by its result
 * code, the same way the first-level presenter does.
 */
package com.elrazo.hkshanghutong.view.report.activity.industry.second

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.MerMccTypeResponse

class IndustrySecondPresenter : BasePresenter<IndustrySecondContract.View>(), IndustrySecondContract.Presenter {

    override fun queryMerMccType() {
        val requestParams = params
        // The code is added before getSignParams is called, so the signed parameters include it; a
        // null code is stored as null.
        requestParams["customCode"] = view?.getCustomCode()
        doRequest(service.queryMerMccType(view?.getSignParams(requestParams)!!))
    }


    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerMccTypeResponse -> {
                response.data?.let {
                    // Only "0000" reaches the success callback; any other code passes msg to the
                    // failure callback.
                    if (it.code.equals("0000")) {
                        view?.queryMerMccTypeSuccess(it)
                    } else {
                        view?.queryMerMccTypeFail(it.msg)
                    }
                }
            }

        }

    }
    
}
