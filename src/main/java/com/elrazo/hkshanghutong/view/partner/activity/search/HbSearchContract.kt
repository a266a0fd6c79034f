/*
 * Defines the contract between the phone search screen and its presenter: the view supplies the
 * load type and the phone text, and it receives a page of results, a failure message or an empty
 * signal.
 */
package com.elrazo.hkshanghutong.view.partner.activity.search

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse

interface HbSearchContract {
    interface View : MvpView {
        fun getDevelopOfficeDetailSuccess(info: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo, isTheEnd: Boolean)
        fun getDevelopOfficeDetailFail(msg: String?)
        fun getLoadType(): Int
        fun getPhone() : String

        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun getDevelopOfficeDetail(isTheEnd: Boolean)
    }
}
