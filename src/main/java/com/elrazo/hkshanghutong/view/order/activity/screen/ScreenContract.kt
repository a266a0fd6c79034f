/*
 * Declares the MVP pair for the filter screen: the presenter loads the office bus channel list,
 * and the view receives either the channel info or a failure message.
 */
package com.elrazo.hkshanghutong.view.order.activity.screen

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse

interface ScreenContract {

    interface Presenter : MvpPresenter<View>{

        fun getOfficeBusChannelList()
    }

    interface View : MvpView{

        fun getOfficeBusChannelListSuccess(it: OfficeBusChannelListResponse.OfficeBusChannelInfo)

        fun getOfficeBusChannelListFail(msg: String)
    }
}
