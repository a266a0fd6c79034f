/*
 * Screen where the user types or scans a terminal SN and submits it for binding. The confirm
 * button hands off to the presenter, which reads the SN back through getTerminalSN. The scan
 * button first asks for camera and storage permission, and the permission callback starts a
 * CODE_128 scan whose text fills the SN field. A successful bind forwards mDeliveryData, tagged
 * with a title type, to the result screen and closes this one; a failure only shows the message.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.bindTerminal

import android.Manifest
import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.activity.sweep.SweepActivity
import kotlinx.android.synthetic.main.activity_terminal_bind_new_activity.*

class TerminalBindNewActivity : PermissionsActivity<TerminalBindContract.View, TerminalBindPresenter>(), TerminalBindContract.View {

    // Both arrays go together to requestPermission, and the single description covers the two
    // permissions.
    private val manifestList = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val manifestDesc = arrayOf("需要申请摄像机和手机存储的权限")

    // Tags the scan request so onActivityResult can tell the scanner's reply apart from other
    // results.
    private val REQUEST_CODE: Int = 1001

    override fun getLayoutID(): Int {
        return R.layout.activity_terminal_bind_new_activity
    }

    override fun initData() {
        super.initData()
        mABC.titleTextView.text = "终端绑定"

        mABC.leftIconView.setOnClickListener {
            finish()
        }
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mIDOCR.setOnClickListener(this)
    }

    override fun onMultiClick(v: android.view.View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mConfirm -> {
                mPresenter?.GZJHZBindMerchant()
            }

            R.id.mIDOCR -> {
                requestPermission(manifestList, manifestDesc)
            }
        }
    }

    // Reached through requestPermission from the scan button; it launches the custom
    // SweepActivity, restricted to CODE_128 barcodes.
    override fun requestPermissionsResult() {
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats("CODE_128")
        integrator.setOrientationLocked(false)
        //设置扫描自定义界面
        integrator.setCaptureActivity(SweepActivity::class.java)
        integrator.setRequestCode(REQUEST_CODE)
        integrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            val intentResult = IntentIntegrator.parseActivityResult(resultCode, data)
            // When the scan yields no contents, the toast asks the user to retry or type the SN by
            // hand.
            intentResult.contents?.let {
                mTerminalSN.setText(intentResult.contents)
            } ?: showToast("请重新尝试或者手动输入!")
        }
    }

    override fun getChildPresent(): TerminalBindPresenter {
        return TerminalBindPresenter()
    }

    /**
     * 终端SN号
     */
    override fun getTerminalSN(): String {
        return mTerminalSN.text.toString()
    }

    override fun TerminalBindResponseSuccess(it: TerminalBindResponse.TerminalBindInfo) {
        // If mDeliveryData is null, no type is added and null is handed to the result screen.
        mDeliveryData?.apply {
            putString("MERCHANT_IN_NEW_TITLE_TYPE", "2")
        }
        NavigationManager.goToMerchantInNetResultActivity(this, mDeliveryData)
        finish()
    }

    override fun TerminalBindResponseFail(msg: String?) {
        showToast(msg)
    }
}
