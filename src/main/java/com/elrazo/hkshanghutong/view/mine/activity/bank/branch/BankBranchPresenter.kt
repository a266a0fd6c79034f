/*
 * Builds the branch-list request from values the view supplies, signs it and sends it. It then
 * turns the response into a success or failure callback on the view. Search never reaches the
 * network; getExactQuery just forwards to the view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bank.branch

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse

class BankBranchPresenter :
    BasePresenter<BankBranchContract.View>(), BankBranchContract.Presenter {

    override fun getExactQuery() {
        getView()?.getExactQuery()
    }

    override fun getBankList() {
        val params = getParams()

        // Credentials are added only for the "bind" source, the only case in which the view holds
        // userInfo.
        if (getView()?.getSourceFrom() == "bind") {
            params["officeCode"] = getView()?.getLoginOfficeCode()
            params["token"] = getView()?.getLoginToken()
        }
        params["bankCode"] = getView()?.getBankCode()
        params["cityCode"] = getView()?.getCityCode()
        params["bankLevel"] = "2"

        // The search text is sent only when it is non-empty, so an empty box requests the whole
        // list.
        if (getView()?.getBankName().isNullOrEmpty().not()) {
            params["subBankName"] = getView()?.getBankName()
        }

        // The view signs the parameters before the service call, and the answer arrives in
        // dealResult.
        doRequest(
            getService().getBankList(getView()?.getSignParams(params)!!)
        )
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is BankResponse) {
            // A response with null data produces no callback, so the view's refresh indicator is
            // not stopped.
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.getBankListSuccess(it)
                } else {
                    getView()?.getBankListFail(it.msg)
                }
            }
        }
    }
}
