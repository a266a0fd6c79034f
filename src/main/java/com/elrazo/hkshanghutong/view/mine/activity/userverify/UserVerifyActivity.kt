/*
 * Verification screen that only shows its layout. It registers for the event bus, but every event
 * and every click is dropped, and the remaining overrides only call the base class.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userverify

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.event.BaseEvent

class UserVerifyActivity : BackBaseActivity<UserVerifyContract.View, UserVerifyPresenter>(), UserVerifyContract.View {
    /**
     * Registering means receiveEvent below is called for posted events, even though it does
     * nothing.
     */
    override fun isRegisterEventBus() = true

    override fun receiveEvent(event: BaseEvent) {

    }

    override fun initListener() {
        super.initListener()
    }

    override fun initView() {
        super.initView()
    }

    override fun onMultiClick(v: View) {

    }

    override fun getChildPresent(): UserVerifyPresenter {
        return UserVerifyPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutID() = R.layout.activity_mine_new_verify
}
