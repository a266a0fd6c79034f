/*
 * Declares the settings screen's contract. The presenter can check the version, log out and query
 * pay-password status, and the view gets success or failure callbacks for the version and
 * pay-password results.
 */
package com.elrazo.hkshanghutong.view.mine.activity.setting

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.common.VersionResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery

interface SettingContract {

    interface View : MvpView {
        fun versionSuccess(it: VersionResponse.VersionInfo)
        fun versionFail(msg: String?)
        fun HomePayPasswdQuerySuccess(it: HomePayPasswdQuery.HomePayPasswdQueryItem)
        fun HomePayPasswdQueryFail(it: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun version()
        fun loginOut()
        fun payPasswdQuery()
    }
}
