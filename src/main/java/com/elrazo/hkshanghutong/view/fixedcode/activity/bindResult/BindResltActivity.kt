/*
 * Shows the outcome of binding a device from a scanned QR code, using the BindCriterionQrCodeUrl
 * object passed in the launch bundle. When its code is "0000", the device fields are filled in. If
 * modelType is also "1", the presenter looks up devices for the same SN, and the answer decides
 * whether the relation row or the close button is shown. Any other code shows the fail icon and
 * the server message. The field is set in initData and later read by the click handlers, the
 * device callbacks and getSn, so they rely on initData having run first.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult

import android.content.ClipboardManager
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.fixedcode.BindCriterionQrCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager

import kotlinx.android.synthetic.main.activity_bind_result.*

class BindResltActivity : BaseActivity<BindResultContract.View,BindResltPresenter>() , BindResultContract.View {

    // Assigned once in initData from the launch bundle; every later read goes through this field.
    private var bindCriterionQrCodeUrl: BindCriterionQrCodeUrlResponse.BindCriterionQrCodeUrl? = null

    override fun getChildPresent(): BindResltPresenter =BindResltPresenter()

    override fun initView() {
        super.initView()
        // This is the default before any device lookup answers: relation row hidden, close button
        // shown. deviceInfoSuccess may swap the two later.
        llRelation.visibility = View.GONE
        close.visibility=View.VISIBLE
    }

    override fun initData() {
        super.initData()
        // The bundle must hold this object under "BindCriterionQrCodeUrl"; the cast is
        // non-nullable, so a missing entry throws here.
        bindCriterionQrCodeUrl = mReceiverData?.getSerializable("BindCriterionQrCodeUrl") as BindCriterionQrCodeUrlResponse.BindCriterionQrCodeUrl
        if(bindCriterionQrCodeUrl?.code=="0000"){
            // Only modelType "1" starts the device lookup; for other types the relation row stays
            // hidden as set in initView.
            if(bindCriterionQrCodeUrl?.modelType=="1") mPresenter?.deviceInfo(true)
            mTvType.text=bindCriterionQrCodeUrl?.productType //类型
            mTvXingHao.text=bindCriterionQrCodeUrl?.productNo //商品型号
            mTvSn.text=bindCriterionQrCodeUrl?.sn
            mTvTime.text=bindCriterionQrCodeUrl?.merOpenTime
        }else{
            mIvResult.setImageResource(R.drawable.payment_icon_fail)
            mTvState.text="激活失败"
            mTvMsg.visibility=View.VISIBLE
            mTvMsg.text=bindCriterionQrCodeUrl?.msg
            // INVISIBLE keeps the row's space in the layout, unlike the GONE used elsewhere.
            llRelation.visibility = View.INVISIBLE
            llSuccess.visibility = View.GONE
            close.visibility=View.VISIBLE
        }
    }

    override fun initListener() {
        super.initListener()
        mABC.getLeftIconView().setOnClickListener { finish() }
        //跳转H5规则说明
        mABC.getRightTextView().setOnClickListener {
            // This puts keys into the same mDeliveryData bundle that the mRelation click later
            // fills with "SN".
            mDeliveryData?.putString("webUrl",Constants.URL.h5_HOST+"/#/ruleDescription")
            mDeliveryData?.putString("title", "规则说明")
            NavigationManager.goToRateDetailActivity(this,mDeliveryData)}
        mClose.setOnClickListener(this)
        mRelation.setOnClickListener(this)
        close.setOnClickListener(this)
        mTvCopy.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when(v.id){
            R.id.mClose,R.id.close->finish()
            R.id.mRelation->{
                mDeliveryData?.putString("SN", bindCriterionQrCodeUrl?.sn)
                NavigationManager.goToChooseRelationDeviceActivity(this,mDeliveryData)
                // Finishing after navigation takes this result screen off the back stack.
                finish()
            }
            R.id.mTvCopy -> {//复制
                val cmb = getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Writes the SN to the clipboard as plain text.
                cmb.text = bindCriterionQrCodeUrl?.sn  //SN赋值
                showToast("已复制到剪切板")
            }
        }
    }

    override fun deviceInfoSuccess(
        fixedCodeDeviceInfo: List<DevicesInfoResponse.FixedCodeDeviceInfo>,
        showLoading: Boolean
    ) {
        // The relation row is shown only when the bind code is "0000" and at least one device came
        // back. For example, one device gives a visible row and a hidden close button, while an
        // empty list gives the reverse.
        if(bindCriterionQrCodeUrl?.code=="0000"){
            if (fixedCodeDeviceInfo.size>0){
                llRelation.visibility = View.VISIBLE
                close.visibility=View.GONE
            }else{
                llRelation.visibility = View.GONE
                close.visibility=View.VISIBLE
            }
        }else{
            llRelation.visibility = View.GONE
            close.visibility=View.VISIBLE
        }
    }

    override fun deviceInfoFail(msg: String) {
        // A failed lookup goes back to the same state initView sets.
        llRelation.visibility = View.GONE
        close.visibility=View.VISIBLE
    }

    // This supplies the "sn" request parameter in the presenter; Kotlin's nullable toString turns
    // a null SN into the text "null".
    override fun getSn(): String = bindCriterionQrCodeUrl?.sn.toString()

    override fun getLayoutID(): Int = R.layout.activity_bind_result
}
