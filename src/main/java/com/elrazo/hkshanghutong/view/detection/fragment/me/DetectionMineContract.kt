/*
 * Pairs the presenter's one account request with two view callbacks, one for success and one for
 * failure, each handed the same account info object.
 */
package com.elrazo.hkshanghutong.view.detection.fragment.me

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse

interface DetectionMineContract {
    interface Presenter : MvpPresenter<View> {
        fun officeAccount(isShowDialog: Boolean)
    }

    interface View : MvpView {
        fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo)
        fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo)
    }
}
