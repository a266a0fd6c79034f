/*
 * Runs a phone-as-POS payment screen. On start it asks for location permission, reads the
 * location, and asks the presenter for channel explanation and coupon office data. Confirm sends
 * an onlinePos request whose reply becomes a TradeInfo handed to JPosPayUtils.pay. The payment SDK
 * reports back through the IUnionCallBack onSuccess/onError pair, which forwards the result to a
 * result screen. Coordinates, auth status, coupon data and the bank image URL are held in fields
 * filled by earlier callbacks and read by later ones.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse.Result
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.LocationUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RedListUtil
import com.pos.wallet.JPosPayUtils
import com.pos.wallet.listener.IUnionCallBack
import com.pos.wallet.module.TradeInfo
import com.ta.utdid2.device.UTDevice
import kotlinx.android.synthetic.main.payment_activity_mobile_pos.*

class MobilePosActivity : BackBaseActivity<MobilePosContract.View, MobilePosPresenter>(), MobilePosContract.View, IUnionCallBack, LocationUtil.LocationCallBack {

    // Created in initView and unbound and cleared in onDestroy, so pay calls after destroy do
    // nothing.
    private var mJPosPayUtils: JPosPayUtils? = null
    // Stays null until queryCpnOfficeListSuccess arrives; until then the amount watcher only hides
    // the red-packet hint.
    private var queryCpnOfficeListInfo: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo? = null
    // Created on the thread that builds the activity, so the delayed navigations posted through it
    // run on that thread's looper.
    val mHandler = Handler()
    // Both coordinates stay empty until a location callback arrives, so deviceLocation is sent as
    // "," if pay starts first or the SDK is below M.
    private var mLongitude: String = ""
    private var mLatitude: String = ""
    // Read only when building the TradeInfo, where it picks merType.
    private var mAuthStatus: String = "2"
    private var bankImgUrl: String = ""
    /**
     * layoutID
     */
    override fun getLayoutID(): Int {
        return R.layout.payment_activity_mobile_pos
    }

    override fun getChildPresent(): MobilePosPresenter {
        return MobilePosPresenter()
    }

    override fun getAmount(): String {
        return mAmount.text.toString()
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("手机POS")
        // If AUTH_STATUS is missing, toString on null gives "null", which later falls to merType
        // "1".
        mAuthStatus = mReceiverData?.getString("AUTH_STATUS").toString()
        // Below Android M no location is requested at all, so the coordinates stay empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
            } else {
                try {
                    LocationUtil.getCurrentLocation(this, this)
                } catch (e: Exception) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
                }
            }
        }
        mPresenter?.getChannelExplain(false)
        mPresenter?.queryCpnOfficeList()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // Only the first result, coarse location, decides whether to read the location.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.getCurrentLocation(this, this)
            }
        }
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mConfirm -> {
                // An empty or blank amount stops the flow before any network request.
                if (getAmount().isNullOrBlank()) {
                    showToast("请输入金额！")
                    return
                }
                mPresenter?.onlinePos()
            }
            R.id.mPayPreocessingFees -> {
                // The reply is handled in getMerchantChannelListSuccess, which opens the detail
                // screen.
                mPresenter?.getMerchantChannelList(true)
            }
        }
    }

    override fun initView() {
        super.initView()
        mJPosPayUtils = JPosPayUtils.getInstance(this)
    }

    // Location callback; a null location stores the text "null" in both coordinates.
    override fun onSuccess(location: Location?) {
        LogUtils.d("回调经纬度：", "${location?.latitude}")
        mLatitude = "${location?.latitude}"
        mLongitude = "${location?.longitude}"
    }

    override fun onFail(msg: String?) {
        showToast(msg)
    }

    override fun initListener() {
        mConfirm.setOnClickListener(this)
        mPayPreocessingFees.setOnClickListener(this)
        mAmount.addTextChangedListener(object :
                TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Skips text starting with "." so "." alone is never parsed; any other text is
                // parsed as a Double together with profitRate to sort and show the red-packet
                // hint.
                if (queryCpnOfficeListInfo != null && queryCpnOfficeListInfo?.resultList != null && !TextUtils.isEmpty(s) && !s.toString().startsWith(".")){
                    RedListUtil.getSortList(queryCpnOfficeListInfo?.resultList as MutableList<Result>, s.toString().toDouble(), queryCpnOfficeListInfo?.profitRate!!.toDouble(), mTvRedContent)
                } else {
                    mTvRedContent.visibility = View.INVISIBLE
                    mTvRedContent.text = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {

            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the payment SDK's device binding tied to this activity.
        mJPosPayUtils?.unbindDevice()
        mJPosPayUtils = null
    }

    /**
     * 获取渠道说明 返回
     */
    override fun getChannelExplainResponseSuccess(it: ChannelExplainResponse.ChannelExplainResponseInfo) {
        // Both URLs are optional; the bank-limit title action is only added when bankImgUrl is
        // present.
        if (!it?.imgUrl.isNullOrBlank()) {
            GlideUtils.loadFitCenterImage(this, "${it?.imgUrl}", mPayPreocessingIV)
        }
        if (!it?.bankImgUrl.isNullOrBlank()) {
            bankImgUrl = it.bankImgUrl.toString()
            setRightTitleTV()
        }
    }

    // Turns the action bar's right text into a link that opens the bank-limit image, passing
    // bankImgUrl through mDeliveryData.
    private fun setRightTitleTV() {
        with(mABC.rightTextView) {
            text = "银行限额"
        }
        mABC.rightTextView.setTextColor(ContextCompat.getColor(this, R.color.handling_fee_font_color))
        mABC.rightTextView.setOnClickListener {
            mDeliveryData?.putString("BANK_IMG_URL",bankImgUrl)
            NavigationManager.goToPayExplanationImageActivity(this,mDeliveryData)
        }
    }

    override fun getChannelExplainResponseFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 获取商户通道列表返回
     */
    override fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo) {
        val settBankName = it.settBankName
        val settBankNbr = it.settBankNbr
        // Every channel whose code equals "80060050" triggers a navigation, so duplicates would
        // open the detail screen more than once.
        for (j in 0 until it.channelList.size) {
            if (it.channelList[j].channelCode == "80060050") {
                val merchantChannelListInfo = it.channelList[j]
                var card = ""
                // Card label uses the last four digits, e.g. name "X" and number "6222001234" give
                // "X(1234)"; an empty or null number leaves the label empty.
                if (settBankNbr != null && settBankNbr.isNotEmpty()) {
                    card = settBankName + "(" + settBankNbr.takeLast(4) + ")"
                }
                mDeliveryData?.putString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD", card)
                mDeliveryData?.putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", merchantChannelListInfo)
                mDeliveryData?.putString("MER_TYPE", it.merType)
                NavigationManager.goToPayManageDetailActivity(this, mDeliveryData)
            }
        }
    }

    override fun getMerchantChannelListFail(msg: String?) {
        showToast(msg)
    }

    // Payment SDK success callback; it may come off the UI thread, so it hops to it and waits 500
    // ms before opening the result screen with status "0".
    override fun onSuccess(result: String?) {
        runOnUiThread {
            mHandler.postDelayed({
                mDeliveryData?.putString("MOBILE_POS_TRADE_RESULT",result)
                mDeliveryData?.putString("MOBILE_POS_TRADE_STATUS","0")
                NavigationManager.goToMobilePosResultActivity(this,mDeliveryData)
            },500)
        }
    }

    // Failure path mirrors onSuccess but passes the message and status "1".
    override fun onError(errorCode: String?, msg: String?) {
        runOnUiThread {
            mHandler.postDelayed({
                mDeliveryData?.putString("MOBILE_POS_TRADE_RESULT",msg)
                mDeliveryData?.putString("MOBILE_POS_TRADE_STATUS","1")
                NavigationManager.goToMobilePosResultActivity(this,mDeliveryData)
            },500)
        }
    }

    // Builds the SDK trade from the server's online POS reply plus local device data, then starts
    // payment with this activity as callback.
    override fun onlinePosSuccess(it: OnLinePosResponse.OnLinePosInfo) {
        val tradeInfo = TradeInfo()
        tradeInfo.chMerCode = it.channelMerchantNo
        tradeInfo.orderCode = it?.tradeNum
        tradeInfo.orderTime = it?.createTime
        tradeInfo.tranAmount = it?.amount
        tradeInfo.callBackUrl = it?.notifyUrl
        tradeInfo.orgCode = it?.channelCode
        var imei = PhoneUtils.getIMEI(this)
        // Uses the IMEI as device serial when available, otherwise the UTDevice id.
        tradeInfo.deviceSN = if(!PhoneUtils.getIMEI(this).isNullOrEmpty()) imei else UTDevice.getUtdid(this)
        tradeInfo.deviceIP = PhoneUtils.getMobileIP()
        // Longitude comes first, then latitude.
        tradeInfo.deviceLocation = "$mLongitude,$mLatitude"
        tradeInfo.verCode = "1"
        tradeInfo.busCode = it?.channelBusinessNo
        tradeInfo.busRuleCode = it?.onlineRouteCode
        tradeInfo.deviceType = "1"
        tradeInfo.merType = "1"
        // Maps auth status to merchant type: "2"→"1", "3"→"2", "4"→"3", anything else "1"; this
        // overrides the default just set.
        when (mAuthStatus) {
            "2" -> tradeInfo.merType = "1"
            "3" -> tradeInfo.merType = "2"
            "4" -> tradeInfo.merType = "3"
            else -> tradeInfo.merType = "1"
        }
        mJPosPayUtils?.setDebug(true)
        mJPosPayUtils?.pay(tradeInfo,this)
    }

    override fun onlineFail(msg: String) {
        showToast(msg)
    }

    override fun queryCpnOfficeListSuccess(it: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo) {
        // Cached for the amount watcher; it is only used on the next text change.
        queryCpnOfficeListInfo = it
    }

    override fun queryCpnOfficeListFail(msg: String?) {

    }
}
