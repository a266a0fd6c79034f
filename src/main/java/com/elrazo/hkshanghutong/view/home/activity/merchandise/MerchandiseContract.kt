/*
 * Declares the calls between the shop list screen and its presenter: the presenter reads the load
 * mode and activate code from the view, and reports back a page, an error message or an empty
 * result.
 */
package com.elrazo.hkshanghutong.view.home.activity.merchandise

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.ActiveShopListResponse

interface MerchandiseContract {
    interface View : MvpView{
        fun getActiveShopListSuccess(info: ActiveShopListResponse.ActiveShopListInfo, isLastPage: Boolean)
        fun getActiveShopListFail(msg: String?)
        fun getLoadType(): Int
        fun getActivateCode(): String?
        fun showEmpty()
    }
    interface Presenter : MvpPresenter<View>{
        fun getActiveShopList(isRefresh: Boolean)
    }
}
