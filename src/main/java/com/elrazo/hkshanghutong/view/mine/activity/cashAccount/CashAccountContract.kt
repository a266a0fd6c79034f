/*
 * Pairs the cash-account screen with its presenter in MVP form. The Presenter starts four
 * requests, and each request has a Success and a Fail callback on the View, which
 * CashAccountActivity implements.
 */
package com.elrazo.hkshanghutong.view.mine.activity.cashAccount

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawTypeListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataPhoneResponse

interface CashAccountContract {

    interface Presenter: MvpPresenter<View> {
        fun getOfficeDrawTypeList()
        fun getOfficeSprataBindCard()
        fun getOfficeAccountInfo()
        fun updateSprataPhone()
    }

    interface View: MvpView {
        /**
         * The draw-type and account-info Fail callbacks receive only a message; the bind-card and
         * phone Fail callbacks receive the full info object.
         */
        fun getOfficeDrawTypeListSuccess(officeDrawTypeListInfo: OfficeDrawTypeListResponse.OfficeDrawTypeListInfo)
        fun getOfficeDrawTypeListFail(msg: String?)
        fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)
        fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)
        fun updateSprataPhoneSuccess(it: UpdateSprataPhoneResponse.UpdateSprataPhoneInfo)
        fun updateSprataPhoneFail(it: UpdateSprataPhoneResponse.UpdateSprataPhoneInfo)
        fun getOfficeAccountInfoSuccess(it: OfficeAccountInfoResponse.OfficeAccountInfo)
        fun getOfficeAccountInfoFail(msg: String?)

    }

}
