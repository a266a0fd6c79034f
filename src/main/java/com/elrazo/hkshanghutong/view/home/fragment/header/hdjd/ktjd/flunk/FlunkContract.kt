/*
 * Pairs a view and a presenter for a paged list of activated devices; the presenter reads filters
 * and the load type from the view and reports results back.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.ktjd.flunk

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

interface FlunkContract {

    interface View : MvpView {

        /**
         * isLastPage tells the view whether further load-more requests should stay enabled.
         */
        fun getActiveDeviceSuccess(it: ActiveDevicelResponse.ActivateDeviceInfo, isLastPage: Boolean)

        fun getActiveDeviceFail(msg: String?)

        fun showEmpty()

        fun getActiveCode(): String?

        fun getStartTime(): String?

        fun getEndTime(): String?

        fun getLoadType(): Int

    }

    interface Presenter : MvpPresenter<FlunkContract.View> {

        fun getActiveDevice(showLoading: Boolean)

    }
}
