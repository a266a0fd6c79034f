package com.elrazo.hkshanghutong.view.home.fragment.message.reward

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * @Description:奖励通知
 *
 */
class RewardPresenter : BasePresenter<RewardContract.View>(), RewardContract.Presenter {}
