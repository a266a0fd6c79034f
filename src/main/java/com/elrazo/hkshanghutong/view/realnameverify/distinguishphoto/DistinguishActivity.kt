/*
 * Shows a captured photo of an ID card side or a bank card, asks the presenter to run OCR on it
 * and lets the user confirm or retake. initView reads the request extras, sets the labels for the
 * card type and starts the OCR query. The presenter answers through queryOCRInfoSuccess or
 * queryOCRInfoFail and reads its inputs back through getCurrImagePath and getCurrNameType. The
 * confirm button returns the recognised values to the caller; the retry buttons may ask the caller
 * to scan again.
 */
package com.elrazo.hkshanghutong.view.realnameverify.distinguishphoto

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.StringUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_distinguish.*

class DistinguishActivity : BaseActivity<DistinguishContract.View, DistinguishPresenter>(), DistinguishContract.View {
    // Compared with the literal names "身份证反面" and "身份证正面" to pick how OCR results are shown and
    // returned; any other value is treated as a bank card.
    private var mCurrNameType: String? = null
    private var mCurrImagePath: String? = null
    // Count passed in by the caller; the retry buttons ask for a rescan only while it is below 2.
    private var photoNum: Int? = 0
    private var filePath: String? = null
    private var dialog: ProgressDialog? = null

    override fun getChildPresent(): DistinguishPresenter {
        return DistinguishPresenter()
    }

    override fun getLayoutID(): Int = R.layout.activity_distinguish

    override fun initView() {
        super.initView()
        // Kotlin's toString on a null String gives "null", so a missing extra becomes that text
        // and is not empty.
        val contentType = getMReceiverData()?.getString("contentType").toString()
        mCurrNameType = getMReceiverData()?.getString("mCurrNameType").toString()//当前的照片名称
        filePath = getMReceiverData()?.getString("filePath").toString()
        photoNum = getMReceiverData()?.getInt("photoNum")
        mCurrImagePath = File(filePath).toString()  //图像路径

        FrescoUtils.loadLocalImage(filePath!!, iv_bg_ocr)
        FrescoUtils.loadLocalImage(filePath!!, iv_ocr)

        //初始化
        tvDetail.text = "识别中"
        // The error panel stays up until a usable OCR result arrives; a failure leaves it visible.
        ll_error.visibility = View.VISIBLE
        ll_success.visibility = View.GONE

        //格式化银行卡号
        StringUtils.bankCardInput(etBankNumber)

        // A contentType matching none of the three values keeps the default labels and sends no
        // OCR query.
        if (!TextUtils.isEmpty(contentType)) {
            if ("IDCardFront" == contentType) { //身份证正面
                mABC.titleTextView.text = "身份证人像面"
                iv_shape.background = ContextCompat.getDrawable(this, R.drawable.icon_font_scan)
                etBankNumber.visibility = View.GONE
                tvName.visibility = View.VISIBLE
                titleName.text = "姓       名："
                idName.text = "身份证号："
                if(!TextUtils.isEmpty(filePath)){
                    // The answer comes back through queryOCRInfoSuccess or queryOCRInfoFail.
                    mPresenter?.queryOCRInfo()
                }
            } else if ("IDCardBack" == contentType) {   //身份证反面
                mABC.titleTextView.text = "身份证国徽面"
                iv_shape.background = ContextCompat.getDrawable(this, R.drawable.icon_font_back_scan)
                etBankNumber.visibility = View.GONE
                tvName.visibility = View.VISIBLE
                titleName.text = "发证机关："
                idName.text = "有限期限："
                if(!TextUtils.isEmpty(filePath)){
                    mPresenter?.queryOCRInfo()
                }
            } else if ("bankCard" == contentType) { //银行卡
                mABC.titleTextView.text = "银行卡号面"
                iv_shape.background = ContextCompat.getDrawable(this, R.drawable.res_card_bg_color_2a8)
                titleName.text = "银行卡号："
                etBankNumber.visibility = View.VISIBLE
                tvName.visibility = View.GONE
                if(!TextUtils.isEmpty(filePath)){
                    mPresenter?.queryOCRInfo()
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        again.setOnClickListener(this)
        sure.setOnClickListener(this)
        err_again.setOnClickListener(this)
        mABC.leftIconView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when(v.id){
            // A new empty Intent is used here, so the caller gets only the type and name type.
            R.id.again,R.id.err_again -> {  //重试----（返回(需要重新拍照)）
                val intent = Intent()
                // At 2 or more the activity closes without setting a result.
                if (photoNum!! < 2) {
                    intent.putExtra("type", "scanAgain")
                    intent.putExtra("mCurrNameType", mCurrNameType)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }

            R.id.sure -> {    // 点击确认按钮，回传识别结果
                // This is the activity's own incoming intent, so the result also carries every
                // extra the caller sent.
                intent.putExtra("type", "sure")
                intent.putExtra("filePath", filePath)
                intent.putExtra("mCurrNameType", mCurrNameType)
                if (mCurrNameType == "身份证反面") { //身份证反面
                    intent.putExtra("idCardDate", tvIDNumber.text.toString())
                } else if (mCurrNameType == "身份证正面") { // 身份证正面
                    intent.putExtra("idName", tvName.text.toString())  //姓名
                    intent.putExtra("idNumber", tvIDNumber.text.toString()) //身份证号
                } else {    //银行卡
                    // If the StringUtils.is62CardNo check fails, a toast is shown and the activity
                    // stays open with no result set.
                    if (!StringUtils.is62CardNo(etBankNumber.text.toString())) {
                        showToast("请使用银联标准储蓄卡")
                        return
                    }
                    // Spaces are removed from the field text before it is returned.
                    intent.putExtra("bankNumber", etBankNumber.text.toString().replace(" ", ""))
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent runs first so that anything in initView reading getIntent sees the new
        // request.
        setIntent(intent)
        initView()
    }

    // Each branch shows the success panel only when its key field is non-empty; otherwise the
    // error panel stays.
    override fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo) {
        if (mCurrNameType == "身份证反面") {    //身份证反面
            try {
                if (!TextUtils.isEmpty(it.vaildPriod)) {
                    ll_error.visibility = View.GONE
                    ll_success.visibility = View.VISIBLE

                    tvName.text = it.issueAuthority.toString()
                    // For "2010.01.01-2030.01.01" the split gives two parts and the label shows
                    // "2010-01-01~2030-01-01"; any other part count clears the label.
                    val dateArray = it.vaildPriod.split("-")
                    if (dateArray.size == 2) {
                        val idCardDate = dateArray[0].replace(".", "-") + "~" + dateArray[1].replace(".", "-")
                        tvIDNumber.text = idCardDate
                    } else {
                        tvIDNumber.text = ""
                    }
                }
            } catch (e: Exception) {
            }
        } else if (mCurrNameType == "身份证正面") { //身份证正面
            try {
                // An exception in either ID branch is ignored, which leaves the panels as they
                // were.
                if (!TextUtils.isEmpty(it.certid.toString())) {
                    ll_error.visibility = View.GONE
                    ll_success.visibility = View.VISIBLE

                    tvName.text = it.name.toString()
                    tvIDNumber.text = it.certid.toString()
                }
            } catch (e: Exception) {
            }
        } else {    //银行卡
            if (!TextUtils.isEmpty(it.cardNumber)) {
                ll_error.visibility = View.GONE
                ll_success.visibility = View.VISIBLE
                // Spaces are stripped from the card number before it goes into the field.
                etBankNumber.setText(it.cardNumber.toString().replace(" ", ""))

            }
        }
    }

    override fun queryOCRInfoFail(msg: String) {
        // Only a toast is shown, so the error panel and retry button stay available.
        showToast(msg)
    }

    // Built in initView from the filePath extra.
    override fun getCurrImagePath(): String? = mCurrImagePath

    override fun getCurrNameType(): String? = mCurrNameType

}
