/*
 * Pairs the system-notice screen's MVP view and presenter interfaces, neither adding members
 * beyond MvpView or MvpPresenter.
 */
package com.elrazo.hkshanghutong.view.home.fragment.message.sys

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * @Description:系统通知契约类
 *
 */
interface SysContract {

    interface View: MvpView {

    }

    interface Presenter: MvpPresenter<View> {

    }

}
