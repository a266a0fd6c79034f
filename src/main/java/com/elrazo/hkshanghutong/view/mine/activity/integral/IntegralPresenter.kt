package com.elrazo.hkshanghutong.view.mine.activity.integral

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * title: 积分明细
 */

class IntegralPresenter : BasePresenter<IntegralContract.View>(), IntegralContract.Presenter {

}
