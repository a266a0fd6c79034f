/*
 * Sends the branch query with the view's bank and city codes and routes the reply to the view's
 * success or failure callback.
 */
package com.elrazo.hkshanghutong.view.report.activity.bank.branch

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.QueryBankSubResponse

class ReportBankBranchPresenter : BasePresenter<ReportBankBranchContract.View>(), ReportBankBranchContract.Presenter {
    override fun getExactQuery() {
        getView()?.getExactQuery()
    }

    override fun queryBankSub() {
        val params = getParams()
        params["bankCode"] = getView()?.getBankCode()
        params["cityCode"] = getView()?.getCityCode()
        // The parameters are signed by the view before the request is sent.
        doRequest(getService().queryBankSub(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is QueryBankSubResponse){
            response.data?.let {
                // Only code "0000" counts as success; another response type or null data is
                // ignored, and no callback fires.
                if ("0000" == it.code){
                    getView()?.queryBankSuccess(it)
                }else{
                    getView()?.queryBankFail(it.msg)
                }
            }
        }
    }


}
