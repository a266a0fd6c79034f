/*
 * Lets the user pick a bound bank card to pay an order read from a scanned QR code, then gets the
 * device location and places the order. initData shows the order, stores its amount and serial
 * code, and asks the presenter for the card list with isFirst set, so the reply preselects a card.
 * Tapping the bank row asks again with isFirst cleared, so the reply opens a picker dialog
 * instead. Confirm starts location, and only the location callback triggers onlineScanPay. The
 * presenter reads the order fields back through the getters below, and success opens a web page
 * with the returned URL.
 */
package com.elrazo.hkshanghutong.view.payment.activity.scanpay.chooseBank

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.FastChoiceCardListDialog
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.model.data.quick.OnlinePayResponse
import com.elrazo.hkshanghutong.utils.AMapLocationUtils
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_choose_bank.*

class ChooseBankActivity : BackBaseActivity<ChooseBankContract.View, ChooseBankPresenter>(),
    ChooseBankContract.View,
    FastChoiceCardListDialog.FastChoiceCardListener, AMapLocationUtils.AMapLocalListener {

    //数据
    private var isFirst = false
    // Number of the selected card, used for the last-four label and passed to the picker dialog as
    // the current choice.
    private var accountNo: String? = ""
    //下单接口参数
    private var channelBusCode = "80060010"
    // Id of the selected card, sent as bindUid; stays empty until a card is picked or preselected.
    private var bankID: String? = ""
    private var amount: String? = ""
    private var serialCode: String? = ""
    // Both coordinates stay empty until a location fix arrives, and the presenter refuses to pay
    // while either is empty.
    private var latitude = ""
    private var longitude = ""

    //底部选择银行卡集合
    private var dataList = arrayListOf<OnlineBindCardInfoMultiItemEntity>()

    override fun getLayoutID(): Int {
        return R.layout.activity_choose_bank
    }

    override fun getChildPresent(): ChooseBankPresenter {
        return ChooseBankPresenter()
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("选择支付方式")
        //数据回显
        val orderDetail = mReceiverData?.getSerializable("OrderDetail")
            ?: throw NullPointerException("null cannot be cast to non-null type com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse.ScanQrCodeResDateInfo")
        // Throws if the bundle carries no "OrderDetail" or carries another type; after this cast,
        // orderDetail is used as the order info.
        orderDetail as ScanQrCodeResponse.ScanQrCodeResDateInfo
        //业务code,参数
        channelBusCode = orderDetail.businessNo ?: "80060010"
        //商户名
        mer_name.text = "商户名称：" + orderDetail.merchantName
        // The formatted amount is only for display; the raw string is kept for the pay request.
        mAmount.text = BigDecimalUtils.formatAmount(orderDetail.amount)
        amount = orderDetail.amount
        serialCode = orderDetail.serialCode
        //加载银行卡列表
        isFirst = true
        // isFirst is set before the query so that the reply preselects a card instead of opening
        // the dialog.
        mPresenter?.queryOnlineOfficeBankcard()
        //初始化权限
        RxPermissions(this).request(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe {
        }
    }

    override fun initListener() {
        super.initListener()
        llChooseBank.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.llChooseBank -> {
                // Clearing isFirst makes the next card-list reply fill and show the picker dialog.
                isFirst = false
                mPresenter?.queryOnlineOfficeBankcard()
            }
            R.id.mConfirm -> {
                // Payment is not sent here; it waits until onLocationSuccess has stored the
                // coordinates.
                initGps()
            }
        }
    }

    /**
     * 请求银行卡接口
     */
    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        // Cleared on every reply so that the dialog never shows entries from an earlier opening.
        dataList.clear()
        if (isFirst) {
            //默认加载第一张类型为1的银行卡
            var size = it.resultList.size
            // Stops at the first card whose cardType is "1"; if there is none, nothing is selected
            // and this method does not enable confirm.
            for (i in 0 until size) {
                var accountBankInfo = it.resultList[i]
                if (accountBankInfo.cardType == "1") {
                    accountNo = accountBankInfo.cardNumber
                    bankID = accountBankInfo.id
                    // Takes the last four characters of the card number, e.g. "1234567890" gives
                    // "7890".
                    var last4 = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
                    bankName.text = accountBankInfo.bankName + " ($last4)"
                    GlideUtils.loadImage(
                        this,
                        accountBankInfo.logoImageUrl!!,
                        ivImg
                    )
                    // Confirm is enabled only once a card is selected, so payment always has a
                    // bindUid.
                    mConfirm.isEnabled = true
                    mConfirm.setBackgroundResource(R.drawable.bg_scan_pay)
                    break
                }
            }
        } else {
            //底部弹出银行卡列表
            var size = it.resultList.size
            // Every card, whatever its type, becomes an itemTpe 1 row, and its own type is copied
            // across.
            for (i in 0 until size) {
                var accountBankInfo = it.resultList[i]
                dataList.add(
                    OnlineBindCardInfoMultiItemEntity().apply {
                        this.accountNo = accountBankInfo.cardNumber
                        this.amount = ""
                        this.bankName = accountBankInfo.bankName
                        this.bankBackImg = accountBankInfo.logoImageUrl
                        this.id = accountBankInfo.id
                        this.smallDrawFee = ""
                        this.smallSingleLowest = ""
                        this.bigDrawFee = ""
                        this.bigSingleLowest = ""
                        this.type = accountBankInfo.cardType
                        this.itemTpe = 1
                    }
                )
            }
            //添加银行卡类型多布局
            dataList.add(
                OnlineBindCardInfoMultiItemEntity().apply {
                    // The trailing blank entry with type "2" and itemTpe 2 is the add-card row,
                    // shown after all the cards.
                    this.accountNo = ""
                    this.amount = ""
                    this.bankName = ""
                    this.bankBackImg = ""
                    this.id = ""
                    this.smallDrawFee = ""
                    this.smallSingleLowest = ""
                    this.bigDrawFee = ""
                    this.bigSingleLowest = ""
                    this.type = "2"//表示添加卡按钮
                    this.itemTpe = 2
                }
            )

            //弹出银行卡列表
            FastChoiceCardListDialog.show(this, accountNo, "1", dataList, this)
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }

    //下单接口参数
    override fun getChannelBusCode(): String {
        return channelBusCode
    }

    //下单接口
    override fun onlineScanPaySuccess(it: OnlinePayResponse.OnlinePayInfo) {
        // Reuses the incoming bundle, adding the URL and an empty title for the web page.
        mReceiverData?.putString("web_title", "")
        mReceiverData?.putString("web_url", it.url)
        mReceiverData?.putBoolean("isClose", true)
        NavigationManager.goToScanPayWebViewActivity(this, mReceiverData)
        // Finishes so that going back from the web page does not return to this screen.
        finish()
    }

    override fun onlineScanPayFail(msg: String?) {
        showToast(msg)
    }

    //下单接口
    override fun getLongitude(): String {
        return longitude
    }

    override fun getLatitude(): String {
        return latitude
    }

    // The card id is what the pay request sends as bindUid.
    override fun getBindUid(): String? {
        return bankID
    }

    override fun getAmount(): String? {
        return amount
    }

    override fun getSerialCode(): String? {
        return serialCode
    }

    /**
     * 选择银行卡弹窗回调回调
     */
    override fun choiceCard(item: OnlineBindCardInfoMultiItemEntity) {
        // Shows the picked card the same way the preselection does and enables confirm.
        accountNo = item.accountNo
        bankID = item.id
        var last4 = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
        //加载图片
        GlideUtils.loadImage(this, item.bankBackImg, ivImg)
        bankName.text = item.bankName + " ($last4)"
        //启用确认支付按钮
        mConfirm.isEnabled = true
        mConfirm.setBackgroundResource(R.drawable.bg_scan_pay)
    }

    /**
     * 添加银行卡回调
     */
    override fun addCard() {
        // Hands over mDeliveryData, not the order bundle, to the add-card screen.
        NavigationManager.goToAddCardBagActivity(this, this.mDeliveryData)
    }

    /**
     * 初始化gps
     */
    private fun initGps() {
        // 版本大于6.0时，需要动态获取权限
        if (Build.VERSION.SDK_INT >= 23) {
            //检查GPS权限
            if (checkSelfPermission(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When coarse location is not granted, both permissions are requested, and
                // location starts only if they are granted.
                RxPermissions(this).request(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe { value ->
                    if (value) {
                        //开始定位
                        val aMapUtil = AMapLocationUtils.getInstance(this, this)
                        aMapUtil.start()
                    } else {
                        showToast("安全环境定位失败，请给予定位权限或重试！")
                    }
                }
            } else {
                // If starting location throws, permission is requested with code 1, and
                // onRequestPermissionsResult starts location again.
                try {
                    //开始定位
                    val aMapUtil = AMapLocationUtils.getInstance(this, this)
                    aMapUtil.start()
                } catch (e: Exception) {
                    ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
                }
            }
        } else {
            //开始定位
            val aMapUtil = AMapLocationUtils.getInstance(this, this)
            // Below API 23, permissions are granted at install, so location starts at once.
            aMapUtil.start()
        }
    }

    /**
     * 定位成功
     */
    override fun onLocationSuccess(longitude: Double, latitude: Double) {
        // Stores the coordinates as strings, e.g. 121.47 becomes "121.47", then places the order
        // straight away.
        this.longitude = longitude.toString()
        this.latitude = latitude.toString()
        mPresenter?.onlineScanPay()
    }

    // On failure only a toast is shown and no order is sent.
    override fun onLocationFail(errorCode: Int, errorInfo: String?) {
        showToast(errorInfo)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request made in initGps; only the first result is checked.
        if (requestCode == 1) {
            // 请求被取消时结果数组为空
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //开始定位
                val aMapUtil = AMapLocationUtils.getInstance(this, this)
                aMapUtil.start()
            }
        }
    }
}
