/*
 * Shows the signed-in office's profile page: its name, a masked mobile number, and links to
 * orders, addresses, settings, personal info and a customer-service call. On setup it asks the
 * presenter for account info, and the answer comes back through the success or failure callback.
 * Either callback stops the pull-to-refresh spinner. The call action reads its service phone from
 * the info kept on success, so it only shows a toast until a load has succeeded.
 */
package com.elrazo.hkshanghutong.view.detection.fragment.me

import android.Manifest
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.detection_fragment_detection_me.*

class DetectionMineFragment : BaseFragment<DetectionMineContract.View, DetectionMinePresenter>(),
        DetectionMineContract.View {

    // Holds the last account info from a successful load. It stays null until then, and only
    // call() reads it.
    private var mAccountInfo: OfficeAccountResponse.OfficeAccountInfo? = null

    override fun exceptionHandlingLayout() {
        mSRL.isRefreshing = false
    }

    override fun getLayoutRes() = R.layout.detection_fragment_detection_me


    private fun initAmountInfo(it: OfficeAccountResponse.OfficeAccountInfo) {
        mAccountInfo = it
    }

    private fun initHeaderInfo(it: OfficeAccountResponse.OfficeAccountInfo) {
        mName.text = it.officeName
        // Keeps the first three and last four digits of an eleven-digit run and stars the middle
        // four, so 13812345678 becomes 138****5678. A number that does not match stays as it is,
        // and with no stored user the text is null.
        mMobile.text = SPUtils.getUserInfo()?.mobile?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
    }

    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        initHeaderInfo(it)
        initAmountInfo(it)
        mSRL.isRefreshing = false
    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {
        showToast(it.msg)
        mSRL.isRefreshing = false
    }

    override fun getChildPresent() = DetectionMinePresenter()

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).init()
    }

    override fun initListener() {
        super.initListener()
        mSRL.setColorSchemeResources(R.color.common_tv_color_yellow)
        mSRL.setProgressViewEndTarget(false, 300)
        // Pull-to-refresh reloads without the loading dialog, because the spinner already shows.
        mSRL.setOnRefreshListener {
            mPresenter?.officeAccount(false)
        }

        mPerson.setOnClickListener(this)
        mAddress.setOnClickListener(this)
        mOrderRecords.setOnClickListener(this)
        mSetting.setOnClickListener(this)
        mHeadPhoto.setOnClickListener(this)
        mName.setOnClickListener(this)

        // The first load shows both the spinner and the dialog.
        mSRL.isRefreshing = true
        mPresenter?.officeAccount(true)
        // While a finger moves on mFDV, the refresh layout is turned off, so the drag cannot start
        // a refresh. Lifting the finger or cancelling turns it back on. Returning false leaves the
        // touch unconsumed, so the click listener set below still fires.
        mFDV.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                when (p1?.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 手指离开屏幕+ 取消
                        mSRL.isEnabled = true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        mSRL.isEnabled = false
                    }
                }
                return false
            }
        })
        mFDV.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
        //订单信息
            R.id.mOrderRecords -> {
                NavigationManager.goToDetectionOrderActivity(activity, mDeliveryData)
            }
        //地址管理
            R.id.mAddress ->{
                NavigationManager.goToAddressListActivity(activity, mDeliveryData)
            }
            //联系客服
            R.id.mFDV -> {
                call()
            }
            //设置
            R.id.mSetting -> {
                NavigationManager.goToSettingActivity(activity, mDeliveryData)
            }
            R.id.mPerson -> {
                NavigationManager.goToPersonInfoActivity(activity, mDeliveryData)

            }
        }
    }

    private fun call() {
        val phone = mAccountInfo?.servicePhone
        // A blank or missing number, including one read before any successful load, stops here
        // with a toast.
        if (phone.isNullOrBlank()) {
            showToast("电话号码为空请稍后尝试！")
            return
        }
        activity?.let { fragmentActivity ->
            RxPermissions(fragmentActivity).request(
                    Manifest.permission.CALL_PHONE
            ).subscribe {
                // The call screen opens whether or not CALL_PHONE is granted.
                mDeliveryData?.putString("COLLEGE_PHONE", mAccountInfo?.servicePhone)
                // If mDeliveryData is null, no phone is stored, but the call screen still opens.
                NavigationManager.goToCallActivity(activity, mDeliveryData)
            }
        }
    }
    // Public reload without the dialog; its result arrives through the same callbacks.
    fun update_view_date(){
        mPresenter?.officeAccount(false)
    }
}
