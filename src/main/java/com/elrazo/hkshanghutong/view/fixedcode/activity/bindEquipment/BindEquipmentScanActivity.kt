/*
 * Shows a scanned device QR code and lets the user bind it to the account. The caller hands over
 * the code details and URL in mReceiverData. A rescan replaces scanContent and asks the presenter
 * to query again, and the result comes back through QueryCriterionQrCodeInfoSuccess. Binding goes
 * through a confirmation dialog, whose goToBind callback has the presenter bind the SN. On success
 * it moves to the result screen.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindEquipment

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.zxing.integration.android.IntentIntegrator
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.BindEquipmentConfirmDialog
import com.elrazo.hkshanghutong.model.data.fixedcode.BindCriterionQrCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.activity.sweep.equipmentScan.ScannActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_bind_equipment_scan.*

class BindEquipmentScanActivity : BackBaseActivity<BindEquipmentScanContract.View, BindEquipmentScanPresenter>(),
    BindEquipmentScanContract.View, BindEquipmentConfirmDialog.BindEqListener {

    // Holds the QR URL that qrCodeUrl hands to the presenter. It is set from the bundle first,
    // then replaced by each later scan.
    private var scanContent: String? = ""


    // The last queried code details. qrCodeSn reads its sn for the bind request.
    private var qrcodeInfo: QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo? = null

    private var scanSncode: String = ""

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mBind -> {
                // Binding needs a serial number on screen, whether it came from the bundle or from
                // a later query.
                if (mEqualpmentSN.text.toString().isNullOrBlank()) {
                    showToast("设备序列号获取失败")
                    return
                }
                // The activity is the dialog's listener, so confirming calls goToBind below.
                BindEquipmentConfirmDialog.show(this, mEqualpmentSN.text.toString(), this)
            }
            R.id.mToScan -> {

                // The scanner opens only when both camera and storage permissions are granted. On
                // denial nothing happens. The scan result comes back under the BIND_EQUIPMENT_NEW
                // request code.
                RxPermissions(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            startActivityForResult(Intent(this, ScannActivity::class.java), Constants.scanToPay.BIND_EQUIPMENT_NEW)
                        }
                    }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBind.setOnClickListener(this)
        mToScan.setOnClickListener(this)
    }


    override fun initView() {
        super.initView()
        setActionBarCommonTitle("扫描结果")
        // The caller must put a QueryCriterionQrCodeInfo under QRCODE_INFO and the scanned URL
        // under QRCODE_URL.
        qrcodeInfo = mReceiverData?.getSerializable("QRCODE_INFO") as QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo
        scanContent = mReceiverData?.getString("QRCODE_URL")
        qrcodeInfo?.productImg?.let {
            GlideUtils.loadImage(this, it, mCodeBrand)
        }
        mProductName.setText(qrcodeInfo?.productName)
        mEqualpmentSN.setText(qrcodeInfo?.sn)
        // Only a status of exactly "0" counts as activated and gets the font_four color. Any other
        // value, null included, shows not activated in the default color.
        if (qrcodeInfo?.merOpenStatus == "0") {
            mCodeStatus.setText("激活")
            mCodeStatus.setTextColor(resources.getColor(R.color.font_four))
        } else {
            mCodeStatus.setText("未激活")
        }


    }

    override fun getChildPresent(): BindEquipmentScanPresenter = BindEquipmentScanPresenter()


    override fun getLayoutID(): Int = R.layout.activity_bind_equipment_scan

    override fun BindCriterionQrCodeUrlSuccess(bindUrl: BindCriterionQrCodeUrlResponse.BindCriterionQrCodeUrl?) {
        // The bind result goes on to the result screen through mDeliveryData. finish() takes this
        // screen off the back stack.
        mDeliveryData?.putSerializable("BindCriterionQrCodeUrl", bindUrl)
        NavigationManager.goToBindResltActivity(this, mDeliveryData)
        finish()
    }

    override fun BindCriterionQrCodeUrlFail(msg: String?) {
        showToast(msg)

    }

    // Only the name and SN are refreshed. The image and status still show the earlier code. The
    // info is stored even when its code is not "0000", in which case its message is shown.
    override fun QueryCriterionQrCodeInfoSuccess(info: QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo?) {
        qrcodeInfo = info
        mProductName.setText(info?.productName)
        mEqualpmentSN.setText(info?.sn)
        if (info?.code != "0000") {
            showToast(info?.msg)
        }
    }

    override fun QueryCriterionQrCodeInfoFail(msg: String?) {
        showToast(msg)
    }

    override val qrCodeUrl: String
        get() = scanContent.toString()
    override val qrCodeSn: String
        get() = qrcodeInfo?.sn.toString()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The BIND_EQUIPMENT_INPUT result code closes this screen whatever the request code. The
        // request-code checks below still run.
        if (resultCode == Constants.scanToPay.BIND_EQUIPMENT_INPUT) {
            finish()
        }
         if (requestCode == Constants.scanToPay.BIND_EQUIPMENT) {
            // 扫一扫 绑定设备
            val resultExtras = IntentIntegrator.parseActivityResult(
                resultCode,
                data
            )
            // scanContent must be set before the query, because the presenter reads it through
            // qrCodeUrl.
            scanContent = resultExtras.contents
            Log.d("扫一扫绑定设备信息", scanContent.toString())
            scanContent?.let {
                mPresenter?.queryCriterionQrCodeInfo()
            }
        } else if (requestCode == Constants.scanToPay.BIND_EQUIPMENT_NEW) {
            val newContent =
                data?.extras?.getString(Constants.scanToPay.INTENT_EXTRA_KEY_QR_SCAN)
            Log.d("扫一扫绑定设备信息", newContent.toString())
            // A missing or empty scan result keeps the current URL and sends no query.
            if (newContent != null && !TextUtils.isEmpty(newContent)) {
                scanContent = newContent
                mPresenter?.queryCriterionQrCodeInfo()
            }
        }

    }

    // Called by the confirmation dialog once the user agrees.
    override fun goToBind() {
        mPresenter?.bindCriterionQrCodeUrl()
    }
}
