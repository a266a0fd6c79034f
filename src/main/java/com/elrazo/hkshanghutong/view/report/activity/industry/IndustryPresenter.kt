/*
 * Sends the signed category request and routes the reply to the view by its result code.
 */
package com.elrazo.hkshanghutong.view.report.activity.industry

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.MerCustomTypeResponse

class IndustryPresenter : BasePresenter<IndustryContract.View>(), IndustryContract.Presenter {

    override fun queryMerCustomType() {
        // Signing goes through the view, so a view must be attached or the !! throws.
        doRequest(service.queryMerCustomType(view?.getSignParams(params)!!))
    }


    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerCustomTypeResponse -> {
                response.data?.let {
                    // Only "0000" counts as success. Any other code, such as "0001", passes msg to
                    // the failure callback, and a null data body calls neither callback.
                    if (it.code.equals("0000")) {
                        view?.queryMerCustomTypeSuccess(it)
                    } else {
                        view?.queryMerCustomTypeFail(it.msg)
                    }
                }
            }

        }

    }
    
}
