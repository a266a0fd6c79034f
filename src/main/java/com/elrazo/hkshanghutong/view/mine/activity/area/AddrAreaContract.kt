/*
 * Defines what the area-selection screen and its presenter exchange: the view supplies request
 * inputs and receives a page of results, a failure message or an empty signal.
 */
package com.elrazo.hkshanghutong.view.mine.activity.area

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.AddrAreaResponse

interface AddrAreaContract {

    interface View : MvpView {

        fun getSourceFrom(): String?

        fun getAddrAreaListSuccess(it: AddrAreaResponse.AddrAreaInfo, isEnd: Boolean)

        fun getAddrAreaListFail(msg: String?)

        fun showEmpty()

        /**
         * The parent code; "-1" asks for provinces.
         */
        fun getAreaCode(): String?

        fun getLoginToken(): String?

        fun getLoginOfficeCode(): String?

        fun getLoadType(): Int
    }

    interface Presenter : MvpPresenter<View> {
        fun getAddrAreaList(isEnd: Boolean)
    }
}
