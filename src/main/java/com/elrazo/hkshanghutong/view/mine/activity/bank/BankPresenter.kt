/*
 * Fetches the bank list and reports the outcome to the bank view; local search is handed straight
 * back to the view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bank

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse

class BankPresenter : BasePresenter<BankContract.View>(), BankContract.Presenter {
    override fun getExactQuery() {
        getView()?.getExactQuery()
    }

    /**
     * Only a BankResponse with data is handled: code "0000" goes to success, and any other code
     * goes to failure with its message. Null data produces no callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is BankResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0000" -> {
                            getView()?.getBankListSuccess(it)
                        }
                        else -> {
                            getView()?.getBankListFail(it.msg)
                        }
                    }
                }
            }

        }
    }

    /**
     * 请求银行列表
     */
    override fun getBankList() {
        val params = getParams()
        // Office code and token are sent only for the bind source, which is also the only case
        // where the view holds user info.
        if (getView()?.getSourceFrom() == "bind") {

            params["officeCode"] = getView()?.getLoginOfficeCode()
            params["token"] = getView()?.getLoginToken()
        }
        params["bankLevel"] = "1"
        params["cityCode"] = getView()?.getCityCode()
        // Throws if the view is detached, because the signed parameters are asserted non-null.
        doRequest(service.getBankList(getView()?.getSignParams(params)!!))
    }
}
