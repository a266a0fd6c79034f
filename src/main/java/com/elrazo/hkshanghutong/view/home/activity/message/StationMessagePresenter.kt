package com.elrazo.hkshanghutong.view.home.activity.message

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * 站内信Presenter
 */
class StationMessagePresenter: BasePresenter<StationMessageContract.View>(), StationMessageContract.Presenter {

}
