/*
 * Declares the MVP roles for the target screen. The presenter loads a page of develop-office
 * details, and the view supplies its load type and phone filter and receives the page with a
 * last-page flag, an empty result or an error message.
 */
package com.elrazo.hkshanghutong.view.business.activity.target

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse.DevelopOfficeDetailInfo

interface TargetContract {
    interface View : MvpView {
        fun getDevelopOfficeDetailSuccess(it: DevelopOfficeDetailInfo, noMore: Boolean)
        fun getDevelopOfficeDetailFail(msg: String?)

        fun getLoadType(): Int

        fun getPhone(): String

        fun showEmpty()

    }

    interface Presenter : MvpPresenter<View> {
        fun getDevelopOfficeDetail(isHeavyLoad: Boolean)
    }
}
