/*
 * Declares the direct list screen's contract: the view reports its search type, load type and
 * office status, and receives the show status or failure message from queryCrmOemRgtCfg.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.direct

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface DirectContract {
    interface View : MvpView {
        fun getSearchType(): String

        fun getLoadType(): Int

        fun getOfficeBusStatus(): String

        fun QueryCrmOemRgtCfgSuccess(showStatus: String?)

        fun QueryCrmOemRgtCfgFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun queryCrmOemRgtCfg()
    }
}
