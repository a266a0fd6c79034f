/*
 * Pairs the view and presenter for the more-menu screen: the presenter pulls the parent uid from
 * the view for its request and reports the outcome through the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.pos.activity.special.more

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse

interface PosSpecialAreaMoreMenuContract {
    interface View : MvpView {
        fun getSonMenuListSuccess(it: SonMenuListResponse.SonMenuInfo, isRefresh: Boolean)
        fun getSonMenuListFail(msg: String?)
        fun getParentUid(): String?
    }

    interface Presenter : MvpPresenter<View> {
                  fun getSonMenuList(isRefresh: Boolean)
    }
}
