/*
 * Shows a QR code that collects a set amount, then watches for payment. A CollectAmountEvent (code
 * 1000035) brings the amount, and the presenter is asked for a QR link. On success a 180-count
 * timer starts, handed the TimeTaskEvent template built in initView. receiveEvent handles events
 * with code 1000004 and type get_payment_code: at count 0 it renders a new code, and on counts
 * that divide by 5 it polls the payment status. Status "0" resets the screen and opens the confirm
 * dialog. Coordinates from AMapLocationUtils callbacks are held in fields that the presenter reads
 * through getters.
 */
package com.elrazo.hkshanghutong.view.payment.activity.scanpay

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.ConfirmCollectDialog
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryScanPayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanPayResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CollectAmountEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.AMapLocationUtils
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.QRCodeUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.payment_activity_scan_pay.*

class ScanPayActivity : BackBaseActivity<ScanPayContract.View, ScanPayPresenter>(), ScanPayContract.View
        , ConfirmCollectDialog.ConfirmDrawListener
        , ChoiceDialog.CellectItemListener
        , ChoiceDialog.CellectListItemListener
        , AMapLocationUtils.AMapLocalListener {

    // Serial number from the last successful createQrCodeLink; the presenter reads it back through
    // getSerialCode when polling.
    private var serialCode: String? = "" /**流水号  */
    private var mCollectAmount: String = "" /** 金额  */
    private var channelUid: String = "" /** 大商户临时号  */
    // Default channel code, used only when the incoming bundle has no BUS_CODE;
    // getMerchantChannelListSuccess matches channels against it.
    private var channelBusCode: String = "80060010" /** 交易渠道  */
    // True only while a non-empty QR link is shown; every reset path clears it.
    private var isSave = false
    // Copy of serialCode that is empty until a code is issued; receiveEvent polls only when it is
    // non-empty.
    private var tradeNum: String = "" /** 交易流水  */
    // Switches the mSetting button: true means a tap clears the amount, false means it opens the
    // set-amount screen.
    private var mIsClearAmount = false
    private var tradeType: String = "UNION_PAY_CODE" /** 交易类型 */
    /** 计时器  */
    private var countTimeUtils: CountTimeUtils? = null
    // Created in initView and passed to the countdown; receiveEvent replaces it with each incoming
    // tick event of the same code.
    private var timeTaskEvent: TimeTaskEvent? = null
    // Count carried by the latest timer tick; 0 once the code has been regenerated.
    private var hour_meter = 0
    private var startTimer = false
    private var close_speech = false

    // Empty value makes the help icon open dialog type "0"; otherwise type "1".
    private var bankImgUrl: String = "" //银行限额图片
    private var isFixedCode: Boolean = false //是否是固码

    // Empty until onLocationSuccess stores a fix; the presenter reads these through getLatitude
    // and getLongitude.
    private var latitude: String = ""
    private var longitude: String = ""

    // Either "0" or "1", set by the help icon before the dialog opens; chooseTopItem and
    // chooseCenterItem read it back.
    private var showDialogType: String = "0"

    // Stays null until queryJumpInfoSuccess receives a non-empty list; while it is null or empty,
    // the help icon falls back to the fixed dialog.
    private var jumpInfoList: List<QueryJumpInfoResponse.JumpInfoListItem>? = null

    override fun initData() {
        super.initData()
        modifyStatusColor()

        tradeType = "UNION_PAY_CODE"

        /** 获取定位 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6 and later both location permissions are requested at runtime;
            // RxPermissions emits true only when every requested permission is granted.
            RxPermissions(this)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({
                        if (it) {
                            getLocation()
                        } else {
                            showMyToast("安全环境定位失败，请给予定位权限或重试！")
                        }
                    })
        } else {
            // Below Android 6 permissions are granted at install, so location is started directly;
            // an exception falls back to an explicit request with code 1, handled in
            // onRequestPermissionsResult.
            try {
                getLocation()
            } catch (e: Exception) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }
        }

    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mSetting -> {
                try {
                    /** 获取定位 */
                    getLocation()
                    // Returns to the empty state: an empty string is encoded as the blank QR, the
                    // amount row hides and the hint and failure prompt show.
                    if (mIsClearAmount) {
                        isSave = false
                        mAmount.text = ""
                        mCollectAmount = ""
                        mIsClearAmount = false
                        mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
                        ll_amount.visibility = View.GONE
                        llHint.visibility = View.VISIBLE
                        mFailurePrompt.visibility = View.VISIBLE
                    } else {
                        NavigationManager.goToScanPaySetAmountActivity(this, mDeliveryData)
                    }
                } catch (e: Exception) {
                }
            }
            R.id.tvHintSetting -> {
                NavigationManager.goToScanPaySetAmountActivity(this, mDeliveryData)
            }
        }
    }

    // Results arrive through onLocationSuccess or onLocationFail because this activity is passed
    // as the listener, so the presenter uses whatever coordinates the fields hold when it reads
    // them.
    private fun getLocation() {
        AMapLocationUtils.getInstance(this, this).start()
    }

    override fun initView() {
        super.initView()
        // The template must exist before createQrCodeLinkSuccess runs, because that method
        // dereferences it with !!; code and type here match the branch in receiveEvent.
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent?.code = 1000004
        timeTaskEvent?.type = "get_payment_code"
        countTimeUtils = CountTimeUtils()
        channelBusCode = mReceiverData?.getString("BUS_CODE") ?: "80060010"
        setActionBarCommonTitle(mReceiverData?.getString("HOME_TITLE"))
        // Fills jumpInfoList, which decides which help dialog the right icon opens.
        mPresenter?.queryJumpInfo()

    }

    override fun initListener() {
        mSetting.setOnClickListener(this)
        tvHintSetting.setOnClickListener(this)
        /** 点击收款引导  */
        mABC.rightIconView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A server-supplied jump list takes precedence over the fixed dialog; without one,
                // the dialog type depends on whether a bank image URL is known.
                if (jumpInfoList != null && jumpInfoList!!.size > 0) {
                    ChoiceDialog.showCollectList(this@ScanPayActivity, jumpInfoList!!, this@ScanPayActivity)
                } else {
                    if (TextUtils.isEmpty(bankImgUrl)) {
                        showDialogType = "0"
                        ChoiceDialog.showCollect(this@ScanPayActivity, showDialogType, this@ScanPayActivity)
                    } else {
                        showDialogType = "1"
                        ChoiceDialog.showCollect(this@ScanPayActivity, showDialogType, this@ScanPayActivity)
                    }
                }
            }
        })
    }

    override fun getLayoutID(): Int {
        return R.layout.payment_activity_scan_pay
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun getChildPresent(): ScanPayPresenter? {
        return ScanPayPresenter()
    }

    override fun modifyStatusColor() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun isAollow(): Boolean {
        return false
    }

    override fun receiveEvent(event: BaseEvent) {
        // The cast assumes every event with code 1000035 is a CollectAmountEvent.
        if (event.code == 1000035) {
            val collectAmountEvent = event as CollectAmountEvent
            mCollectAmount = collectAmountEvent.collectAmount
            ll_amount.visibility = View.VISIBLE
            llHint.visibility = View.GONE
            mAmount.text = "¥" + BigDecimalUtils.formatAmount(mCollectAmount)
            saveAmount.text = "¥" + BigDecimalUtils.formatAmount(mCollectAmount)
            mSetting.text = "清除金额"
            mIsClearAmount = true
            // Stopping the old countdown first keeps a tick for the previous code from
            // regenerating or polling while the new link is requested.
            CountTimeUtils.removeAll() // 删除所有线程
            /** 获取定位 */
            getLocation()
            mPresenter?.createQrCodeLink()
        } else if (event.code == 1000004) { // 更新收款码
            timeTaskEvent = event as TimeTaskEvent
            if ("get_payment_code" == timeTaskEvent!!.type) {
                // Count 0 means the countdown for the current code has run out, so a new code is
                // requested for the same amount.
                if (timeTaskEvent!!.count.toInt() == 0) {
                    hour_meter = 0
                    CountTimeUtils.removeAll() // 删除所有线程
                    /** 获取定位 */
                    getLocation()
                    mPresenter?.createQrCodeLink()
                } else if (tradeNum != "") {
                    hour_meter = timeTaskEvent!!.count.toInt()
                    // Polls on every fifth count, e.g. 175 and 170 poll while 174 to 171 do not.
                    if (hour_meter % 5 == 0) {
                        mPresenter?.queryScanPayStatus(false)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CountTimeUtils.removeAll() // 删除所有线程
    }

    override fun getCollectAmount(): String {
        return mCollectAmount
    }

    override fun getChannelUid(): String {
        return channelUid
    }

    override fun getChannelBusCode(): String {
        return channelBusCode
    }

    override fun getSerialCode(): String? {
        return serialCode
    }

    override fun createQrCodeLinkSuccess(it: ScanPayResponse.ScanPayInfo) {
        serialCode = it.serialCode // 获得流水号
        tradeNum = serialCode ?: ""
        CountTimeUtils.removeAll() // 删除所有线程
        if (null != countTimeUtils) {
            // Starts a 180-count countdown on the shared event; its tick events drive regeneration
            // and polling in receiveEvent.
            countTimeUtils!!.startNormalCountDownTime(180L, timeTaskEvent!!, null)
        }
        mFailurePrompt.visibility = View.GONE
        val qrCodeBitmap = QRCodeUtil.createQRCode(it.qrCodeLink)   // 后台获取二维码设置文字
        mIV.setImageBitmap(qrCodeBitmap)
        // The same bitmap goes to mSaveImg, the saveable copy of the code.
        mSaveImg.setImageBitmap(qrCodeBitmap)
        if (!TextUtils.isEmpty(it.qrCodeLink)) {
            isSave = true
        }
    }

    // Failure shows the message, stops the timer and returns the screen to its empty, no-amount
    // state.
    override fun createQrCodeLinkFail(msg: String?) {
        showToast(msg)
        CountTimeUtils.removeAll() // 删除所有线程
        isSave = false
        mAmount.text = ""
        mCollectAmount = ""
        mIsClearAmount = false
        mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
        ll_amount.visibility = View.GONE
        llHint.visibility = View.VISIBLE
        mFailurePrompt.visibility = View.VISIBLE
    }

    override fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo) {
        var settBankCardNbr = ""
        val merType = it.merType
        val settBankName = it.settBankName //商户结算卡（银行名称）
        val settBankCard = it.settBankNbr //商户结算卡


        // Navigates once for each channel whose code equals channelBusCode, so several matches
        // open several detail screens and no match does nothing.
        val size = it.channelList.size
        for (i in 0 until size) {
            if (it.channelList[i].channelCode == channelBusCode) {
                val itemInfo = it.channelList[i]
                if (!settBankCard.isNullOrEmpty()) {
                    // E.g. bank name "ABC" with card "6222001234" gives "ABC(1234)"; with no card
                    // number the label stays empty.
                    settBankCardNbr = settBankName + "(" + settBankCard.takeLast(4) + ")"
                }
                mDeliveryData?.putString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD", settBankCardNbr)
                mDeliveryData?.putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", itemInfo)
                mDeliveryData?.putString("MER_TYPE", merType)
                NavigationManager.goToPayManageDetailActivity(this, mDeliveryData)
            }
        }
    }

    override fun getMerchantChannelListFail(msg: String?) {
        showMyToast(msg)
    }

    override fun queryJumpInfoSuccess(it: QueryJumpInfoResponse.QueryJumpInfo) {
        // An empty list leaves any earlier list in place.
        if (it.jumpInfoList.size > 0) {
            jumpInfoList = it.jumpInfoList
        }
    }

    override fun queryJumpInfoFail(msg: String?) {

    }

    override fun queryScanPayStatusSuccess(it: QueryScanPayResponse.QueryScanPayInfo) {
        //0 -- 成功
        if (it.status == "0") {
            CountTimeUtils.removeAll()
            // The dialog takes the amount text before the reset below clears it, so this order
            // must hold.
            ConfirmCollectDialog.show(this, mAmount.text.toString(), this)
            isSave = false
            mAmount.text = ""
            mCollectAmount = ""
            mIsClearAmount = false
            mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
            ll_amount.visibility = View.GONE
            llHint.visibility = View.VISIBLE
            mFailurePrompt.visibility = View.VISIBLE
        }
    }

    override fun queryScanPayStatusFail(msg: String?) {

    }

    override fun confirmDraw() {

    }

    override fun getLongitude(): String {
        return longitude
    }

    override fun getLatitude(): String {
        return latitude
    }


    // Turns the title bar's right text into a bank-limit button that opens the image page for
    // bankImgUrl.
    private fun setRightTitleTV() {
        mABC.rightTextView.setText("银行限额")
        mABC.rightTextView.setTextColor(resources.getColor(R.color.white))
        mABC.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 点击跳转
                mDeliveryData?.putString("BANK_IMG_URL", bankImgUrl)
                // 银行限额图片
                NavigationManager.goToPayExplanationImageActivity(this@ScanPayActivity, mDeliveryData)
            }
        })
    }

    // Both dialog types open the trade rules page, whose URL carries appTag=0 and the user's
    // office code.
    override fun chooseTopItem() {
        // 点击跳转
        if (showDialogType == "0" || showDialogType == "1") {
            // 收款规则
            mDeliveryData?.putString("webUrl", Constants.URL.RETA_URL + "?appTag=0&officeCode=" + SPUtils.getUserInfo()?.officeCode)
            mDeliveryData?.putString("title", "交易规则")
            NavigationManager.goToRateDetailActivity(this, mDeliveryData)
        }
    }

    override fun chooseBankItem() {
        mDeliveryData?.putString("BANK_IMG_URL", bankImgUrl)
        // 银行限额图片
        NavigationManager.goToPayExplanationImageActivity(this, mDeliveryData)
    }

    // Both dialog types load the merchant channel list; getMerchantChannelListSuccess then opens
    // the detail page for the matching channel.
    override fun chooseCenterItem() {
        if (showDialogType == "0") {
            mPresenter?.getMerchantChannelList(true)
        } else if (showDialogType == "1") {
            mPresenter?.getMerchantChannelList(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 is the fallback request made in initData; only the first permission's
        // result is checked.
        if (requestCode == 1 && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation()
        }
    }

    /**
     * 交易规则 开通商户跳转
     */
    override fun chooseItem(jumpInfoList: QueryJumpInfoResponse.JumpInfoListItem) {
        // funFlag "0" opens the item's web page, titled with its name; any other value loads the
        // merchant channel list.
        if (jumpInfoList.funFlag == "0") {
            // 收款规则
            mDeliveryData?.putString("webUrl", jumpInfoList.jumpUrl + "?appTag=0&officeCode=" + SPUtils.getUserInfo()?.officeCode)
            mDeliveryData?.putString("title", jumpInfoList.name)
            NavigationManager.goToRateDetailActivity(this, mDeliveryData)
        } else {
            mPresenter?.getMerchantChannelList(true)
        }

    }

    fun showMyToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // Coordinates are stored as decimal strings for the presenter's getters.
    override fun onLocationSuccess(longitude: Double, latitude: Double) {
        this.longitude = longitude.toString()
        this.latitude = latitude.toString()

    }

    override fun onLocationFail(errorCode: Int, errorInfo: String?) {
        showToast(errorInfo)
    }
    /**
     * 将ScrollView的全部内容绘制为图片
     * @param scrollView
     */
    private fun getBitmapByView(scrollView: ScrollView): Bitmap {
        // Height is the sum of the children's heights, so the bitmap holds all the scrolled
        // content and not just the visible part; RGB_565 keeps no alpha channel.
        var h = 0
        var bitmap: Bitmap? = null
        for (i in 0 until scrollView.getChildCount()) {
            h += scrollView.getChildAt(i).height
        }
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        scrollView.draw(Canvas(bitmap!!))
        return bitmap
    }
}
