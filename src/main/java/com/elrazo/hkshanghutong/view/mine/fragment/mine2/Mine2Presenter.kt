/*
 * Loads the office account for Mine2Fragment and routes the reply: response code "0000" goes to
 * officeAccountSuccess, and any other code goes to officeAccountFail with the same info.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine2

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse

/**
 * @ClassName Mine2Presenter
 * @Description 个人中心
 */
class Mine2Presenter : BasePresenter<Mine2Contract.View>(), Mine2Contract.Presenter {
    override fun officeAccount(showProgress: Boolean) {
        // The base parameters are signed through the view before the service call, and
        // showProgress is passed through to doRequest.
        doRequest(this.getService().officeAccount(getView()?.getSignParams(this.getParams())!!), showProgress)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeAccountResponse -> {
                // A response with null data ends here, and neither view callback is called.
                val info = response.data ?: return
                if (info.code == "0000") {
                    getView()?.officeAccountSuccess(info)
                } else {
                    getView()?.officeAccountFail(info)
                }
            }
        }
    }

}
