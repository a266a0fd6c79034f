/*
 * Builds signed requests for the withdrawal account screen and sends each reply to the matching
 * view callback. Each call takes the base params, has the view sign them and hands the request to
 * doRequest. dealResult picks a branch by response class, then splits on the inner code. A reply
 * with null data, or of another class, reaches no callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.drawAccount

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataPhoneResponse
import com.elrazo.hkshanghutong.model.remote.ApiResposity

/**
 *@description : 提现账户主页面p层
 */
class DrawAccountPresenter : BasePresenter<DrawAccountContract.View>(), DrawAccountContract.Presenter {
    /**
     * 查询可提现账户，code 为 "0000" 时成功
     */
    override fun officeAccount(isPayPsw: Boolean) {
        // Only this call forwards isPayPsw to doRequest. A view must be attached, because the
        // signed params come from it and the !! throws when view is null.
        doRequest(getService().officeAccount(view?.getSignParams(getParams())!!), isPayPsw)
    }

    override fun updateSprataPhone() {
        doRequest(getService().updateSprataPhone(view?.getSignParams(getParams())!!))
    }

    override fun getOfficeSprataBindCard() {
        doRequest(getService().getOfficeSprataBindCard(view?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {

        // The three branches differ only in their callbacks, so a new response type needs its own
        // class check here.
        if (response is OfficeSprataBindCardResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.getOfficeSprataBindCardSuccess(it)
                } else
                    view?.getOfficeSprataBindCardFail(it)
            }
        } else if (response is UpdateSprataPhoneResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.updateSprataPhoneSuccess(it)
                } else
                    view?.updateSprataPhoneFail(it)
            }
        } else if (response is OfficeAccountResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.officeAccountSuccess(it)
                } else
                    view?.officeAccountFail(it)
            }
        }

    }
}
