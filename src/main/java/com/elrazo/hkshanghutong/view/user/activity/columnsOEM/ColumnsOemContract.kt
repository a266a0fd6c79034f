/*
 * Declares empty view and presenter roles for the OEM list screen; neither adds members.
 */
package com.elrazo.hkshanghutong.view.user.activity.columnsOEM

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ColumnsOemContract {
    interface View : MvpView {
    }

    interface Presenter : MvpPresenter<View> {

    }
}
