/*
 * Declares the contract between the withdrawal-account screen and its presenter: three presenter
 * requests, each answered by either a success or a failure callback on the view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.drawAccount

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataPhoneResponse

interface DrawAccountContract {
    /**
     * Each failure callback receives the same info type as its success callback; the activity
     * reads msg from it for a toast, except for the bind-card fetch, which shows the empty layout
     * instead.
     */
    interface View : MvpView {
        fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)
        fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)

        fun updateSprataPhoneSuccess(it: UpdateSprataPhoneResponse.UpdateSprataPhoneInfo)
        fun updateSprataPhoneFail(it: UpdateSprataPhoneResponse.UpdateSprataPhoneInfo)

        fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo)
        fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo)
    }

    interface Presenter : MvpPresenter<View> {
        //查询提现账户信息
        fun getOfficeSprataBindCard()

        fun officeAccount(needMask: Boolean)

        //修改电子卡预留手机号
        fun updateSprataPhone()

    }
}
