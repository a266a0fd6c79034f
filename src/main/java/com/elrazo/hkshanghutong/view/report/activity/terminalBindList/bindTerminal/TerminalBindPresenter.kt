/*
 * Checks the entered terminal SN, sends it as the sn parameter of the bind request, and routes the
 * response to the view's success or failure callback.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.bindTerminal

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse

class TerminalBindPresenter : BasePresenter<TerminalBindContract.View>(), TerminalBindContract.Presenter {
    /**
     * 绑定终端
     */
    override fun GZJHZBindMerchant() {
        // checkParams returns true when the SN is blank, so the request is skipped after its
        // toast.
        if (checkParams()) return
        val params = params
        params.put("sn", view?.getTerminalSN())
        doRequest(service.GZJHZBindMerchant(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is TerminalBindResponse -> {
                response.data?.let {
                    // Only a code of "0000" goes to the success callback. Any other code passes
                    // the server's msg to the failure callback, and a null data body calls
                    // neither.
                    if (it.code == "0000") {
                        view?.TerminalBindResponseSuccess(it)
                    } else {
                        view?.TerminalBindResponseFail(it.msg)
                    }
                }
            }
        }
    }

    /**
     * 校验参数
     */
    private fun checkParams(): Boolean {
        view?.let {
            if (it.getTerminalSN().isNullOrBlank()) {
                view?.showToast("请先输入终端SN号！")
                return true
            }
        }
        return false
    }
}
