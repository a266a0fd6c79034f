/*
 * Defines how the mine screen and its presenter talk to each other. The presenter loads account
 * data, asks whether the switch entry may be shown, and requests a change of account type. Each
 * request reports back through a matching success or fail method on the view.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.AccountIsHaveResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse

interface MineContract {

    interface Presenter : MvpPresenter<View> {
        fun officeAccount(b: Boolean)

        fun queryHaveOfficeType()

        fun catOfficeAgtType()
    }

    interface View : MvpView {
        fun officeAccountSuccess(info: OfficeAccountResponse.OfficeAccountInfo)

        fun officeAccountFail(info: OfficeAccountResponse.OfficeAccountInfo)

        fun AccountIsHaveResponseFail(msg: String)

        fun AccountIsHaveResponseSuccess(info: AccountIsHaveResponse.AccountIsHaveInfo)

        fun CatOfficeAgtTypeResponseSuccess(info: UserResponse.UserInfo)

        fun CatOfficeAgtTypeResponseFail(msg: String?)
    }
}
