/*
 * Runs the screen where a merchant enters an amount and starts a POS collection. Tapping the next
 * button first checks that a location provider is on. If one is, the presenter reads the amount,
 * the IMEI-based serial and the last coordinates delivered by the location helper. If none is, a
 * dialog leads to system location settings. A successful server reply is copied into a TradeModule
 * and handed to the host activity's POS tool, with this fragment as the listener for the result.
 * The location helper is created in initView, restarted in every onResume and released in
 * onDestroy.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.collect

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.PermissionsFragment
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayResponse
import com.elrazo.hkshanghutong.utils.AMapLocationUtils
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.view.pos.activity.collect.PosCollectActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.MoneyEditText
import com.lihang.ShadowLayout
import com.pos.fuyu.listener.PosPayListener
import com.pos.fuyu.module.ResultModule
import com.pos.fuyu.module.TradeModule
import com.pos.fuyu.utils.AmountUtils

class PosCollectFragment : PermissionsFragment<PosCollectContract.View, PosCollectPresenter>(),
    PosCollectContract.View, PosPayListener, AMapLocationUtils.AMapLocalListener {

    override fun getLayoutRes(): Int {
        return R.layout.pos_fragment_collect
    }

    override fun getChildPresent(): PosCollectPresenter {
        return PosCollectPresenter()
    }
    /**
     * Both stay empty until the first onLocationSuccess. The presenter rejects empty coordinates,
     * so no payment request goes out before a fix arrives.
     */
    private var longitude: String = ""
    private var latitude: String = ""

    /**
     * Maps the server's payment info onto the SDK trade object and starts the device payment
     * through the activity's mPosTool. This assumes the host activity is a PosCollectActivity with
     * the tool already set.
     */
    override fun mobilePosPaySuccess(it: MobilePosPayResponse.MobilePosPayInfo) {
        val mTrade = TradeModule()
        mTrade.additionalInfo = it.additionalInfo
        mTrade.memberCode = it.memberCode
        mTrade.systrace = it.systrace
        // Every "-" is removed, so a dashed date becomes digits only.
        mTrade.txnDate = it.txnDate?.replace("-", "")
        // Every ":" is removed, so "12:30:45" becomes "123045".
        mTrade.txnTime = it.txnTime?.replace(":", "")
        mTrade.tranAmount = AmountUtils.changeY2F(it.tranAmount)
        // The SDK order code comes from the response's chSerialNo.
        mTrade.orderCode = it.chSerialNo
        mTrade.netCode = it.netCode
        mTrade.manufacturer = Build.BRAND // 手机厂商
        mTrade.deviceType = Build.MODEL  // 手机型号
        mTrade.serialNum = getDeviceSN()
        // Sent as "longitude,latitude", which is a different format from the "+lon/-lat" string
        // the presenter sends to the server.
        mTrade.location = "${getLongitude()},${getLatitude()}"
        mTrade.ip = it.ip
        (activity as PosCollectActivity).mPosTool!!.pay(mTrade, this)
    }

    override fun mobilePosPayFail(msg: String?) {
        showToast(msg)
    }

    override fun mobilePosPayUnRealName(it: MobilePosPayResponse.MobilePosPayInfo) {
        showToast(it.msg)
    }

    /**
     * Reads the current text each time it is called. requireView throws if the fragment has no
     * view yet.
     */
    override fun getTradeAmount(): String {
        return requireView().findViewById<MoneyEditText>(R.id.mAmount).text.toString()
    }

    /**
     * Checks for an IMEI through the application context but returns the value read through the
     * activity. It returns "" when no IMEI is available, which makes the presenter stop with a
     * toast.
     */
    override fun getDeviceSN(): String {
        return if (!TextUtils.isEmpty(PhoneUtils.getIMEI(MyApp.mContext)))
            PhoneUtils.getIMEI(activity) else ""
    }

    override fun getLongitude(): String {
        return longitude
    }

    override fun getLatitude(): String {
        return latitude
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mSlNext -> {
                // Only the provider switch is checked here; whether a coordinate has arrived yet
                // is left to the presenter's validation.
                if (openGps()) {
                    mPresenter?.mobilePosPay()
                } else {
                    CommonDialogFragment
                        .CommonDialogBuilder()
                        .setMessage("需要打开系统定位开关")
                        .setTitle("温馨提示")
                        .setCancelBtn("暂不开启")
                        .setConfirmBtn("去设置") {
                            // Opens the system location source settings screen with request code
                            // 1.
                            startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1)
                        }
                        .isAutoDismiss(true)
                        .build()
                        .show(childFragmentManager, "test")
                }
            }
        }
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initView(inflater, container, savedInstanceState)
        // The `?: let` block runs only while the helper is null, so the helper is created once per
        // view setup, with this fragment as its callback.
        mAMapLocationUtils ?: let {
            mAMapLocationUtils = AMapLocationUtils.getInstance(context, this)
        }
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<ShadowLayout>(R.id.mSlNext).setOnClickListener(this)
        // All five permissions in manifestList are requested together, with the single description
        // in manifestDesc.
        requestPermission(manifestList, manifestDesc)
    }

    private var mAMapLocationUtils: AMapLocationUtils? = null
    private var manifestList = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )
    private val manifestDesc = arrayOf(
        "申请POS业务相关权限")
    /**
     * Returns true for every permission without checking it.
     */
    override fun wait(permission: String?): Boolean {
        return true
    }

    override fun interrupt() {
    }

    override fun requestPermissionsResult() {
    }

    /**
     * Called with the outcome of mPosTool.pay; only the message is shown, and code is ignored.
     */
    override fun fail(msg: String?, code: String?) {
        showToast(msg)
    }

    /**
     * The ResultModule is not read; the success path only shows msg.
     */
    override fun success(msg: String?, code: String?, result: ResultModule?) {
        showToast(msg)
    }
    private val BACKGROUND_LOCATION_PERMISSION =
        "android.permission.ACCESS_BACKGROUND_LOCATION"

    /**
     * Starting again on each resume refreshes the coordinates, for example after the user comes
     * back from location settings.
     */
    override fun onResume() {
        super.onResume()
        mAMapLocationUtils?.start()
    }

    /**
     * The helper is stopped before it is destroyed, then the reference is cleared so a later
     * initView builds a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mAMapLocationUtils != null) {
            mAMapLocationUtils?.stop()
            mAMapLocationUtils?.destroy()
        }
        mAMapLocationUtils = null
    }

    /**
     * A failure keeps whatever coordinates were stored before, or leaves them empty if none have
     * arrived.
     */
    override fun onLocationFail(errorCode: Int, errorInfo: String?) {
    }

    /**
     * Each fix overwrites the previous one; Double.toString turns 121.47 into "121.47".
     */
    override fun onLocationSuccess(longitude: Double, latitude: Double) {
        this.longitude = longitude.toString()
        this.latitude = latitude.toString()
    }

    /**
     * 检查GPS是否打开
     */
    private fun openGps(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider being enabled is enough to count location as on.
        return gps || network
    }
}
