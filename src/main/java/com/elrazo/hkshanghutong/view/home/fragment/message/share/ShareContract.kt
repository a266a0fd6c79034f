/*
 * Pairs the share screen's MVP view and presenter interfaces, neither adding members beyond
 * MvpView or MvpPresenter.
 */
package com.elrazo.hkshanghutong.view.home.fragment.message.share

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * @Description:分润通知契约类
 *
 */
interface ShareContract {

    interface View: MvpView {

    }

    interface Presenter: MvpPresenter<View> {

    }

}
