/*
 * Defines how the referrer screen and its presenter talk to each other. The presenter exposes
 * three requests, and the view gets a success or failure callback for each. The view also answers
 * updateReferCode, which the presenter calls to fetch the new code while building the update
 * request.
 */
package com.elrazo.hkshanghutong.view.mine.activity.myReferences

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

interface MyReferencesContract {
    interface View : MvpView {
        fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo)

        /**
         * The failure callback receives the whole account object rather than a message.
         */
        fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo)

        fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo)

        fun officeInfoFail(msg: String)

        fun updateReferInfoSuccess(msg: String)

        fun updateReferInfoFail(msg: String)

        fun updateReferCode(): String?
    }

    interface Presenter : MvpPresenter<View> {
        fun officeAccount(b: Boolean)

        fun officeInfo()

        fun updateReferInfo()

    }
}
