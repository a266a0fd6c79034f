/*
 * Binds the settlement info view and presenter together; both interfaces add nothing to the base
 * MVP types.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.settleInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 *  project : hkshanghutong_android
 *  desc : 结算信息 p&v
 */
interface SettleInfoContract{
    interface View: MvpView

    interface Presenter: MvpPresenter<View>
}
