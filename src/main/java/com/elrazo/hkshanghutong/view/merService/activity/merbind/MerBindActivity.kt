/*
 * Screen where the user enters an ID number and a settlement bank card number, then asks the
 * presenter to bind a merchant. Two text watchers share isInputIdCard and isInputIcCard and enable
 * the commit button only when both are true; onMultiClick repeats the checks before calling
 * merchantBind. For OCR, each image source sets mCurrNameType first, and onActivityResult stores
 * the image in mCurrImagePath and calls queryOCRInfo. The presenter reads both back through the
 * View getters, and queryOCRInfoSuccess fills whichever field mCurrNameType names. A certNbr
 * passed in through mReceiverData replaces the typed ID: the field is locked and getIdCardNum
 * returns the raw value.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merbind

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.ConfirmUnbindDialog
import com.elrazo.hkshanghutong.dialog.MerBindResultDialog
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.NewBitmapUtils
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.utils.RegexUtil
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.ClearEditText
import com.dalvavex.sdk.autoscan.AutoScanAcitivty
import com.jy.init.AuthInit
import com.tbruyelle.rxpermissions2.RxPermissions

class MerBindActivity : BackBaseActivity<MerBindContract.View, MerBindPresenter>(),
    MerBindContract.View, ChoiceDialog.ChooseItemListener {

    /**
     * Read from the extras; it decides which follow-up page the success dialog offers.
     */
    private var isCheck: Boolean = false
    /**
     * True when the ID field contains "*" or passes RegexUtil.isIDCard; only the ID watcher sets
     * it.
     */
    private var isInputIdCard = false
    /**
     * True when the card text passes is62CardNo and has more than 14 digits once spaces are
     * removed; only the card watcher sets it.
     */
    private var isInputIcCard = false

    /**
     * Kept from chooseCenterItem until the camera result, where it is resolved to a file path.
     */
    private var uri: Uri? = null    //拍照图片uri
    /**
     * Path of the image last picked, shot or scanned; the presenter reads it through
     * getCurrImagePath.
     */
    private var mCurrImagePath = ""
    /**
     * Set before an image is captured. queryOCRInfoSuccess compares it with the ID-front label and
     * treats any other value as a bank card.
     */
    private var mCurrNameType: String = ""
    /**
     * Raw certificate number from the extras; when it is non-empty and not "null", it is used
     * instead of the field text.
     */
    private var certNbr: String = ""

    override fun getChildPresent(): MerBindPresenter {
        return MerBindPresenter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("")
        findViewById<TextView>(R.id.mCommit).setOnClickListener(this)

        StringUtils.bankCardInput(findViewById<ClearEditText>(R.id.mTvSettleCardNum)) //银行卡空格输入

        // 控制输入按钮
        findViewById<TextView>(R.id.mCommit).isEnabled = false
        // Starts disabled and greyed; only the two watchers below can enable it again.
        findViewById<TextView>(R.id.mCommit).setBackgroundResource(R.drawable.bg_text_color_80_shape_25)

        findViewById<ClearEditText>(R.id.mTvIdCardNum).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Text containing "*" counts as valid because initData fills this field from
                // custNoDesensitization when certNbr is given.
                if(p0!=null&&p0.contains("*")){
                    isInputIdCard = true
                }else if(RegexUtil.isIDCard(p0.toString())) {
                    isInputIdCard = true
                } else {
                    isInputIdCard = false
                }

                // The flags are shared, so each watcher recomputes the button state from both, not
                // only its own field.
                if(isInputIdCard&&isInputIcCard) {
                    findViewById<TextView>(R.id.mCommit).isEnabled = true
                    findViewById<TextView>(R.id.mCommit).setBackgroundResource(R.drawable.business_text_view_bg_white_color_shape_25)
                } else {
                    findViewById<TextView>(R.id.mCommit).isEnabled = false
                    findViewById<TextView>(R.id.mCommit).setBackgroundResource(R.drawable.bg_text_color_80_shape_25)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        findViewById<ClearEditText>(R.id.mTvSettleCardNum).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                try {
                    if (p0 == null || p0.isBlank()) {
                        isInputIcCard = false
                    }else {
                        if(!StringUtils.is62CardNo(findViewById<ClearEditText>(R.id.mTvSettleCardNum).text.toString())) {
                            isInputIcCard = false
                            // The hint appears only when the text is exactly 2 characters long, so
                            // further typing does not repeat it.
                            if(p0!=null&&p0.length==2) {
                                showToast("请使用银联标准储蓄卡")
                            }
                        } else {
                            // For example, "6222 0212 3456 789" strips to 15 digits and is valid,
                            // while 14 digits stays false; this matches the 15-digit minimum in
                            // onMultiClick.
                            if(p0.toString().replace(" ", "").length > 14) {
                                isInputIcCard = true
                            } else {
                                isInputIcCard = false
                            }
                        }
                    }
                    if(isInputIdCard&&isInputIcCard) {
                        findViewById<TextView>(R.id.mCommit).isEnabled = true
                        findViewById<TextView>(R.id.mCommit).setBackgroundResource(R.drawable.business_text_view_bg_white_color_shape_25)
                    } else {
                        findViewById<TextView>(R.id.mCommit).isEnabled = false
                        findViewById<TextView>(R.id.mCommit).setBackgroundResource(R.drawable.bg_text_color_80_shape_25)
                    }
                } catch (e: Exception) {
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    override fun initData() {
        super.initData()
        // When mReceiverData is null the chain yields null, and toString turns it into the text
        // "null". This is why the checks compare with "null" as well as empty.
        certNbr = mReceiverData?.getString("certNbr", "").toString()
        isCheck = mReceiverData?.getBoolean("isCheck", false)==true
        if (!TextUtils.isEmpty(certNbr) && certNbr.toString() != "null") {
            // Shows the value through custNoDesensitization, then locks the field and hides the
            // scan icon so the number can't be changed or rescanned.
            findViewById<ClearEditText>(R.id.mTvIdCardNum).setText(StringUtils.custNoDesensitization(certNbr,6,4))
            findViewById<ClearEditText>(R.id.mTvIdCardNum).isFocusable = false
            findViewById<ClearEditText>(R.id.mTvIdCardNum).isEnabled = false
            findViewById<ImageView>(R.id.mTvIdNum).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.mTvIdNum).visibility = View.VISIBLE
            findViewById<ClearEditText>(R.id.mTvIdCardNum).isFocusable = true
            findViewById<ClearEditText>(R.id.mTvIdCardNum).isEnabled = true
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.mTvIdNum).setOnClickListener(this)
        findViewById<ImageView>(R.id.mTvBank).setOnClickListener(this)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_mer_bind
    }

    override fun merchantBindSuccess(msg: String) {
        // Both dialogs finish this screen on either button; only the right-hand button's
        // destination and extras differ.
        if(isCheck) {
            ConfirmUnbindDialog.show(this, "您已绑定成功", "返回","资质补充", object : ConfirmUnbindDialog.ConfirmUnbindListener{
                override fun onLeft() {
                    finish()
                }

                override fun onRight() {
                    mDeliveryData?.putString("idCardNum", certNbr)
                    NavigationManager.goToMerCheckActivity(this@MerBindActivity, mDeliveryData)
                    finish()
                }
            })
        } else {
            ConfirmUnbindDialog.show(this, "您已绑定成功", "返回","商户查询", object : ConfirmUnbindDialog.ConfirmUnbindListener{
                override fun onLeft() {
                    finish()
                }

                override fun onRight() {
                    mDeliveryData?.putString("title","商户查询")
                    mDeliveryData?.putBoolean("isSelect",true)
                    mDeliveryData?.putString("certNum",certNbr)
                    var source = mReceiverData?.getString("source")
                    // Falls back to "other" when the caller passed no source.
                    if(TextUtils.isEmpty(source)) source = "other"
                    mDeliveryData?.putString("source",source)
                    NavigationManager.goToMerSelectActivity(this@MerBindActivity, mDeliveryData)
                    finish()
                }

            })
        }
    }

    override fun merchantBindFail(msg: String) {
        // Cancel closes the screen; the confirm button does nothing, which leaves the user here to
        // edit and retry.
        MerBindResultDialog.show(this, msg, "0", object : MerBindResultDialog.MerBindResultListener {
            override fun onCancle() {
                finish()
            }

            override fun onSure() {

            }
        })
    }

    override fun getIdCardNum(): String {
        // Prefers the raw certNbr, since in that case the field holds only the
        // custNoDesensitization output.
        return if (!TextUtils.isEmpty(certNbr) && certNbr.toString() != "null") {
            certNbr
        } else findViewById<ClearEditText>(R.id.mTvIdCardNum).text.toString()
    }

    override fun getSettleCardNum(): String {
        // Returned as the field holds it, including any spaces inserted by the bankCardInput
        // formatting.
        return findViewById<ClearEditText>(R.id.mTvSettleCardNum).text.toString()
    }

    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        // Chooses the target field from the type set before capture. For example, after the
        // mTvBank tap the type is the bank label, so cardNumber fills the settlement field.
        if (mCurrNameType == "身份证正面") {
            try {
                // certid is also compared with the text "null", in addition to the empty check.
                if (!TextUtils.isEmpty(it.certid) && it.certid != "null") {
                    findViewById<ClearEditText>(R.id.mTvIdCardNum).setText(it.certid)
                } else {
                    showToast("识别失败，请重试")
                }
            } catch (e: Exception) {
            }
        } else {
            if (!TextUtils.isEmpty(it.cardNumber)) {
                findViewById<ClearEditText>(R.id.mTvSettleCardNum).setText(it.cardNumber)
            } else {
                showToast("识别失败，请重试")
            }
        }
    }

    override fun queryOCRInfoFail(msg: String) {
        showToast(msg)
    }

    override fun getCurrImagePath(): String {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String {
        return mCurrNameType
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mCommit -> {
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty ID, ID format, card length, then is62CardNo.
                if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.mTvIdCardNum).text.toString())) {
                    showToast("请输入身份证号")
                    return
                }
                // When prefilled, the raw certNbr is validated, not the field text, which does not
                // pass isIDCard.
                if (!TextUtils.isEmpty(certNbr) && certNbr.toString() != "null") {
                    if (!RegexUtil.isIDCard(certNbr)) {
                        showToast("请输入正确身份证号")
                        return
                    }
                } else {
                    if (!RegexUtil.isIDCard(findViewById<ClearEditText>(R.id.mTvIdCardNum).text.toString())) {
                        showToast("请输入正确身份证号")
                        return
                    }
                }
                // Spaces are removed first, so the formatted text must still hold at least 15
                // digits.
                if (findViewById<ClearEditText>(R.id.mTvSettleCardNum).text.toString().replace(" ", "").length < 15) {
                    showToast("请输入正确的结算卡号")
                    return
                }

                if(!StringUtils.is62CardNo(findViewById<ClearEditText>(R.id.mTvSettleCardNum).text.toString())) {
                    showToast("请使用银联标准储蓄卡")
                    return
                }

                mPresenter?.merchantBind()
            }
            R.id.mTvIdNum -> {
                // After the permission request, the scanner activity starts with request code 101;
                // its result is handled in the non-OK branch of onActivityResult.
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe({
                            AuthInit.initialize(this, "YOUR_AUTH_KEY");
                            mCurrNameType = "身份证正面"
                            val intent = Intent(this, AutoScanAcitivty::class.java)//注意：AutoScanAcitivty为sdk提供的相机界面
                            intent.putExtra("type", AutoScanAcitivty.TYPE_FRONT)
                            startActivityForResult(intent, 101)
                        })
            }
            R.id.mTvBank -> {
                mCurrNameType = "银行卡"
                // The chooser calls back into chooseTopItem for the album or chooseCenterItem for
                // the camera.
                ChoiceDialog.show(this, "0", this)
            }
        }
    }

    override fun chooseTopItem() {
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    PhotoUtils.openAlbum(this)
                }
    }

    override fun chooseCenterItem() {
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    // Kept so onActivityResult can resolve the photo's path when the camera
                    // returns.
                    uri = PhotoUtils.openCamera(this, null, "pic")
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the album and camera results are handled here with RESULT_OK; the scanner's result
        // goes to the else branch.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 相册
                PhotoUtils.REQUEST_CODE_ALBUM -> try {
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, data?.data)
                    mPresenter?.queryOCRInfo()
                } catch (e: Exception) {
                    showToast("识别失败，请重试")
                }
                // 拍照
                PhotoUtils.REQUEST_CODE_CAMERA -> try {
                    // PhotoUtils.updateSystem runs before the path is read from the same uri.
                    PhotoUtils.updateSystem(this, uri)
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)
                    mPresenter?.queryOCRInfo()
                } catch (e: Exception) {
                    showToast("识别失败，请重试")
                }
            }
        } else {
            try {
                // The scanner reports with result code 1, not RESULT_OK. Its image bytes come from
                // the static AutoScanAcitivty.findCardData and are decoded and saved to a file, so
                // the presenter gets a path just as for the other sources.
                if (resultCode == 1 && requestCode == 101) { //获取识别后图片的bitmap
                    val bitmap = BitmapFactory.decodeByteArray(AutoScanAcitivty.findCardData, 0, AutoScanAcitivty.findCardData.size)
                    mCurrImagePath = NewBitmapUtils.saveCollectBitmap1(this, bitmap).toString()
                    mPresenter?.queryOCRInfo()
                }
            }catch (e: Exception) {
                showToast("识别失败，请重试")
            }
        }
    }
}
