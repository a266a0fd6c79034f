/*
 * Declares the menu-list contract: the presenter's getBusOrderMenuList requests the order menus,
 * and the view gets either the parsed page info or a failure message.
 */
package com.elrazo.hkshanghutong.view.business.fragment.business2

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse

interface Business2Contract {
    interface View : MvpView {
        fun getBusOrderMenuListSuccess(it: BusOrderMenuListResponse.PageBusOrderListInfo)
        fun getBusOrderMenuListFail(msg: String?)
    }
    interface Presenter : MvpPresenter<View> {
        fun getBusOrderMenuList(b: Boolean)
    }
}
