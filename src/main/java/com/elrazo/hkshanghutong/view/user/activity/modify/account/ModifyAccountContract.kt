/*
 * Empty view and presenter contracts that only tie the account screen to the base MVP types.
 */
package com.elrazo.hkshanghutong.view.user.activity.modify.account

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface ModifyAccountContract {

    interface View : MvpView{



    }

    interface Presenter : MvpPresenter<View>{



    }

}
