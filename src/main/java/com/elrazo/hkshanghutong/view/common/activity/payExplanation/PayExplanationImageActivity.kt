/*
 * Shows a bank limit image under a back-enabled title bar. It needs no presenter and takes the
 * image address from the extras it was started with.
 */
package com.elrazo.hkshanghutong.view.common.activity.payExplanation

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.GlideUtils
import kotlinx.android.synthetic.main.activity_pay_explanation_image.*

/**
 *@Description:     银行限额
 */
class PayExplanationImageActivity :
    BackBaseActivity<MvpView, BasePresenter<MvpView>>(
) {
    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

    override fun getLayoutID() = R.layout.activity_pay_explanation_image
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("银行限额")
        // Reads the address the caller put under BANK_IMG_URL and hands it to GlideUtils, which
        // fits it centred into mBankQuotaIV.
        val bankImgUrl = mReceiverData?.getString("BANK_IMG_URL") as String
        GlideUtils.loadFitCenterImage(this, bankImgUrl, mBankQuotaIV)
    }

}
