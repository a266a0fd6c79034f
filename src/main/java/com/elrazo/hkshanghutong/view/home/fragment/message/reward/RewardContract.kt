/*
 * Pairs the reward screen's MVP view and presenter interfaces, neither adding members beyond
 * MvpView or MvpPresenter.
 */
package com.elrazo.hkshanghutong.view.home.fragment.message.reward

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * @Description:奖励通知契约类
 *
 */
interface RewardContract {

    interface View: MvpView {

    }

    interface Presenter: MvpPresenter<View> {

    }

}
