/*
 * Builds a screen that sets its action bar title and opens RealNameDialog when the mSlOpen layout
 * is tapped. Once the dialog's listener calls goToRealName, the screen moves to the real-name
 * photo activity with mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.quick.activity.open

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.lihang.ShadowLayout

class OpenQuickActivity : BackBaseActivity<OpenQuickContract.View, OpenQuickPresenter>(), OpenQuickContract.View {

    override fun getChildPresent() = OpenQuickPresenter()

    override fun getLayoutID() = R.layout.quick_activity_open

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("刷脸支付")
    }

    override fun initListener() {
        super.initListener()
        findViewById<ShadowLayout>(R.id.mSlOpen).setOnClickListener {
            RealNameDialog.show(this, object : RealNameDialog.PolicyListener{
                override fun goToRealName() {
                    NavigationManager.goToRealNamePhotoActivity(this@OpenQuickActivity, mDeliveryData)
                    // Finishing right after starting the photo activity takes this screen off the
                    // back stack, so going back from the photo screen skips it.
                    finish()
                }
            })
        }
    }
}
