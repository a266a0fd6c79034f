/*
 * Sends four signed requests (withdrawal types, phone update, bound card and account info) and
 * passes each reply to the matching view callback. Each request method builds parameters with
 * getParams, has the view sign them, and hands the call to doRequest. Replies come back through
 * dealResult, which picks a branch by the reply's runtime type. A reply counts as successful only
 * when its data code is "0000".
 */
package com.elrazo.hkshanghutong.view.mine.activity.cashAccount

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawTypeListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataPhoneResponse

class CashAccountPresenter : BasePresenter<CashAccountContract.View>(),
    CashAccountContract.Presenter {
    override fun getOfficeDrawTypeList() {
        // The `!!` throws a NullPointerException if no view is attached or if getSignParams
        // returns null, so these methods must only be called while a view is attached.
        doRequest(getService().getOfficeDrawTypeList(view?.getSignParams(getParams())!!))
    }

    override fun updateSprataPhone() {
        doRequest(getService().updateSprataPhone(view?.getSignParams(getParams())!!))
    }

    override fun getOfficeSprataBindCard() {
        doRequest(getService().getOfficeSprataBindCard(view?.getSignParams(getParams())!!))
    }

    override fun getOfficeAccountInfo() {
        doRequest(getService().getOfficeAccountInfo(view?.getSignParams(getParams())!!))
    }

    /**
     * A reply whose data is null gets no callback, and so does a reply of a type not listed here.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is OfficeAccountInfoResponse) {
            var data = response.data
            if (data != null) {
                // Any other code goes to the fail callback, including a null code. The
                // account-info and withdrawal-type branches pass only msg, while the bind-card and
                // phone branches pass the whole data object.
                if (data.code == "0000") {
                    view?.getOfficeAccountInfoSuccess(data)
                } else {
                    view?.getOfficeAccountInfoFail(data.msg)
                }
            }
        } else if (response is OfficeSprataBindCardResponse) {
            var data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    view?.getOfficeSprataBindCardSuccess(data)
                } else {
                    view?.getOfficeSprataBindCardFail(data)
                }
            }
        } else if (response is UpdateSprataPhoneResponse) {
            var data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    view?.updateSprataPhoneSuccess(data)
                } else {
                    view?.updateSprataPhoneFail(data)
                }
            }
        } else if (response is OfficeDrawTypeListResponse) {
            var data = response.data
            if (data != null) {
                if (data.code == "0000") {
                    view?.getOfficeDrawTypeListSuccess(data)
                } else {
                    view?.getOfficeDrawTypeListFail(data.msg)
                }
            }
        }
    }

}
