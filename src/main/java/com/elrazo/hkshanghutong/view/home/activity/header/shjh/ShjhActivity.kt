/*
 * Collects a merchant name, mobile number and product SN from three text fields and, when the
 * confirm button is clicked, asks ShjhPresenter to run the activation request. The presenter reads
 * the inputs back through the View getters and then calls either merRegisterSuccess or
 * merRegisterFail.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shjh

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.MerRegisterResponse
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.home_activity_shjh.*

/** 商户激活页
 * @Package: com.elrazo.hkshanghutong.view.home.activity.header.shjh
 * @Description: 商户激活页
 */
class ShjhActivity : BackBaseActivity<ShjhContract.View, ShjhPresenter>(), ShjhContract.View {

    // Shows a confirmation dialog, and its confirm button closes this activity through AppManager.
    override fun merRegisterSuccess(it: MerRegisterResponse.MerRegisterInfo) {
        CommonDialogFragment.CommonDialogBuilder()
            .setMessage("机具激活成功")
            .setTitle("温馨提示")
            .setConfirmBtn {
                AppManager.finishActivity(ShjhActivity::class.java)
            }
            .isAutoDismiss(true)
            .build()
            .show(supportFragmentManager, "test")
    }

    override fun merRegisterFail(msg: String?) {
        showToast(msg)
    }

    // The three getters return the field text as a String, so an untouched field gives an empty
    // string rather than null.
    override fun getName(): String? {
        return mName.text.toString()
    }

    override fun getMerMobile(): String? {
        return mPhone.text.toString()
    }

    override fun getProductSN(): String? {
        return mSN.text.toString()
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_shjh
    }

    override fun getChildPresent(): ShjhPresenter {
        return ShjhPresenter()
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> {
                // The presenter validates first, so nothing is sent while any input is rejected.
                mPresenter?.merRegister()
            }
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户激活")
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
    }
}
