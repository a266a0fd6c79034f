package com.elrazo.hkshanghutong.view.merService.fragment.settleInfo

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 *  project : hkshanghutong_android
 *  desc : 结算信息
 */
class SettleInfoPresenter : BasePresenter<SettleInfoContract.View>(), SettleInfoContract.Presenter{

}
