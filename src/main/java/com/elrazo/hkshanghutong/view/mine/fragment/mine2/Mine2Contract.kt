/*
 * Defines how the personal center screen and its presenter talk: the presenter requests the office
 * account, and the view gets the result through a success or fail callback that carries the same
 * account info type.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine2

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse

/**
 * @ClassName Mine2Contract
 * @Description 个人中心合约类
 */
interface Mine2Contract {

    interface View : MvpView {
        fun officeAccountSuccess(data: OfficeAccountResponse.OfficeAccountInfo)
        fun officeAccountFail(data: OfficeAccountResponse.OfficeAccountInfo)
    }

    interface Presenter : MvpPresenter<View> {
        fun officeAccount(showProgress: Boolean)
    }

}
