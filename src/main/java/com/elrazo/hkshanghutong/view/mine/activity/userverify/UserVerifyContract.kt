/*
 * Empty contract that only links this screen's view and presenter types.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userverify

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface UserVerifyContract {
    interface View :MvpView{

    }

    interface Presenter:MvpPresenter<View>{

    }
}
