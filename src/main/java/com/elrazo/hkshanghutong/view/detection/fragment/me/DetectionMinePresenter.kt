/*
 * Sends the signed account request and routes the reply to the view. Code 0000 counts as success,
 * and any other code counts as failure.
 */
package com.elrazo.hkshanghutong.view.detection.fragment.me

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse

class DetectionMinePresenter : BasePresenter<DetectionMineContract.View>(), DetectionMineContract.Presenter {

    override fun officeAccount(isShowDialog: Boolean) {
        val params = getParams()
        // Throws if no view is attached, because the signed params are unwrapped with !!.
        doRequest(getService().officeAccount(getView()?.getSignParams(params)!!), isShowDialog)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeAccountResponse -> response.data?.run {
                if (code == "0000") {
                    getView()?.officeAccountSuccess(this)
                } else {
                    getView()?.officeAccountFail(this)
                }
            }
        }
    }
}
