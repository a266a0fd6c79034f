/*
 * Declares the contract between TeamFragment and TeamPresenter: the presenter queries the OEM
 * rights configuration and answers through the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.team

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface TeamContract {
    interface View : MvpView {
        val searchType:String
        val officeBusStatus:String
        val loadType:Int
        fun QueryCrmOemRgtCfgSuccess(showStatus:String?)
        fun QueryCrmOemRgtCfgFail(msg: String?)
    }
    interface Presenter : MvpPresenter<View> {
        fun queryCrmOemRgtCfg()
    }
}
