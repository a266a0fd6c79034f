/*
 * Pairs view and presenter for the paged shop list: the view supplies the parent uid and load
 * type, and receives each page with an end flag, a failure message or the empty state.
 */
package com.elrazo.hkshanghutong.view.service.fragment.serviceList

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

interface ServiceListContract {

    interface View : MvpView {
        fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo, isFinish: Boolean)
        fun pageBusShopListFail(msg:String?)
        fun getParentUid():String?
        fun getLoadType():Int
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {
        fun pageBusShopList(isShowLoading: Boolean)
    }
}
