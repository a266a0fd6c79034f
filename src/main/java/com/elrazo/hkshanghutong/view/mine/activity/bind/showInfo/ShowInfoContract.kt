/*
 * Links ShowInfoActivity and ShowInfoPresenter: the presenter exposes one bind-card detail
 * request, and the view receives either a success or a failure callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.showInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse

interface ShowInfoContract {
    interface View : MvpView{
        fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)
        /**
         * The failure callback gets the whole info object, so the view can show its msg.
         */
        fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)
    }

    interface Presenter : MvpPresenter<View>{
        fun getOfficeSprataBindCarDetail()
    }
}
