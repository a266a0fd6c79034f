/*
 * Shows a hint before the upgrade flow and has no presenter. Its confirm button overwrites four
 * entries in the delivery bundle received from the previous screen, then opens the corporation
 * access screen with that bundle.
 */
package com.elrazo.hkshanghutong.view.mine.activity.businessInfor.upgrade

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.NavigationManager
import kotlinx.android.synthetic.main.activity_upgrade_hint.*

class UpgradeHintActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
    }

    override fun getLayoutID() = R.layout.activity_upgrade_hint

    override fun getChildPresent(): BasePresenter<MvpView>? {
        // Returning null means no presenter is attached, since this screen loads nothing.
        return null
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> {
                // POS and COLLECT are set to false and the two codes to empty strings, so values
                // that earlier screens stored under these keys are not passed on.
                mDeliveryData?.putBoolean("POS", false)
                mDeliveryData?.putBoolean("COLLECT", false)
                mDeliveryData?.putString("BUS_CODE", "")
                mDeliveryData?.putString("CASH_COME_SOURCE", "")
                NavigationManager.goToCorporationAccessActivity(this, mDeliveryData)
            }
        }
    }
}
