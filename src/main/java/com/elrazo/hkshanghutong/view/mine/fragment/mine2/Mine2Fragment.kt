/*
 * Shows the personal center screen: a header with the office name, masked mobile and verification
 * badge, plus balance fields that start masked and can be toggled. Account data comes from
 * Mine2Presenter through officeAccountSuccess or officeAccountFail and is cached in mAccountInfo.
 * The click handlers for withdrawal, verification, account management and the service call then
 * read that cache. The initial load in initListener, a swipe refresh and update_mine_fragment_data
 * all request the same data, and both callbacks end the refresh spinner.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine2

import android.Manifest
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.mine_fragment_mine_new_style.*

/**
 * @ClassName Mine2Fragment
 * @Description 个人中心
 */
@SuppressLint("NonConstantResourceId")
class Mine2Fragment : BaseFragment<Mine2Contract.View, Mine2Presenter>(), Mine2Contract.View, View.OnClickListener {

    // Last successfully loaded account info; it stays null until the first success callback, and
    // checkAccountInfo and the amount toggle read it.
    private var mAccountInfo: OfficeAccountResponse.OfficeAccountInfo? = null

    // Base-class hook that clears the refresh spinner, so an indicator started in initListener or
    // by a swipe is not left running.
    override fun exceptionHandlingLayout() {
        mSRL.isRefreshing = false
    }

    // Each load caches the data and resets the balances to masked, storing false so the next
    // toggle click reveals them.
    private fun initAmountInfo(data: OfficeAccountResponse.OfficeAccountInfo) {
        mAccountInfo = data
        mUseAmount.text = "******"
        mTotalAmount.text = "******"
        mIV.setImageResource(R.drawable.mine_icon_gbmm_2)
        SPUtils.setValue("Mine_SHOW_HIDE_AMOUNT", false)
    }

    private fun initHeaderInfo(data: OfficeAccountResponse.OfficeAccountInfo) {
        mName.text = data.officeName
        // Masks the middle four digits of an 11-digit mobile, e.g. 13812345678 becomes
        // 138****5678; the result is null when no user info is stored.
        val mobile = SPUtils.getUserInfo()?.mobile?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        mNormalName.text = mobile
        // Only status "1" shows the verified badge; any other value, including null, shows the
        // unverified label, which onClick uses to start verification.
        if (data.authStatus == "1") {
            mNameStatusPass.visibility = View.VISIBLE
            mNameStatus.visibility = View.INVISIBLE
        } else {
            mNameStatus.visibility = View.VISIBLE
            mNameStatusPass.visibility = View.INVISIBLE
        }
    }

    override fun officeAccountSuccess(data: OfficeAccountResponse.OfficeAccountInfo) {
        initHeaderInfo(data)
        initAmountInfo(data)
        mSRL.isRefreshing = false
    }

    override fun officeAccountFail(data: OfficeAccountResponse.OfficeAccountInfo) {
        showToast(data.msg)
        mSRL.isRefreshing = false
    }

    @SuppressLint("SetTextI18n")
    private fun showOrHidePassword(view: ImageView) {
        // A stored true means the amounts are visible. After a load it is false, so one click
        // reveals them and stores true, and the next click masks them and stores false. Amounts
        // fall back to 0.00 when no data is cached.
        val showHideAmount = SPUtils.getBoolValue("Mine_SHOW_HIDE_AMOUNT") ?: false
        if (showHideAmount) {
            view.setImageResource(R.drawable.mine_icon_gbmm_2)
            mUseAmount.text = "******"
            mTotalAmount.text = "******"
        } else {
            view.setImageResource(R.drawable.mine_icon_xsmm_2)
            mUseAmount.text = BigDecimalUtils.formatAmount(mAccountInfo?.totalAmount ?: "0.00")
            mTotalAmount.text = BigDecimalUtils.formatAmount(mAccountInfo?.earnAmount ?: "0.00")
        }
        SPUtils.setValue("Mine_SHOW_HIDE_AMOUNT", showHideAmount.not())
    }

    // Withdrawal needs loaded account data; without it only a toast is shown and no navigation
    // happens.
    private fun checkAccountInfo() {
        if (mAccountInfo == null) {
            showToast("数据响应异常,请稍后尝试!")
            return
        }
        getMDeliveryData()?.putSerializable("Mine_USER_AMOUNT", mAccountInfo)
        NavigationManager.goToDrawActivity(activity, getMDeliveryData())
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.mHeadPhoto, R.id.mHeaderIV, R.id.mName, R.id.mNormalName -> //个人信息
                NavigationManager.goToUserInfoActivity(activity, getMDeliveryData())
            R.id.mIV -> //信息隐藏
                showOrHidePassword(p0 as ImageView)
            R.id.mCashOut, R.id.mCashOutIV -> //立即提现
                checkAccountInfo()
            // Only the unverified status "0" opens identity verification; other values make the
            // tap do nothing.
            R.id.mNameStatus -> //立即认证
                if (mAccountInfo?.authStatus == "0") { //未认证
                    NavigationManager.goToIDVerifyActivity(activity, getMDeliveryData())
                }
            R.id.mPerson -> //个人信息
                NavigationManager.goToUserInfoActivity(activity, getMDeliveryData())
            R.id.mAddress -> //个人地址
                NavigationManager.goToAddressListActivity(activity, getMDeliveryData())
            // Authorization status and service phone are passed on as they are, so either can be
            // null if no data has loaded.
            R.id.mCashAccount -> { //账户管理
                getMDeliveryData()?.putString("MINE_SERVICE_AUTH_STATUS", mAccountInfo?.authStatus)  //授权状态 0未 1已
                getMDeliveryData()?.putString("MINE_SERVICE_PHONE", mAccountInfo?.servicePhone)  //电话号码
                NavigationManager.goToCashAccountActivity(activity, getMDeliveryData())
            }
            R.id.mRevenueRecords -> //分润记录
                NavigationManager.goToRevenueRecordsActivity(activity, getMDeliveryData())
            R.id.mCashingRecords -> //提现记录
                NavigationManager.goToCashRecordsActivity(activity, getMDeliveryData())
            R.id.mIntegralDetail -> //积分明细
                NavigationManager.goToMineScoreActivity(activity, getMDeliveryData())
            R.id.mFDV -> { //客服电话
                call()
            }
            R.id.mSetting -> //设置
                NavigationManager.goToSettingActivity(activity, getMDeliveryData())
        }
    }

    override fun initListener() {
        super.initListener()
        //下拉刷新
        mSRL.setColorSchemeResources(R.color.common_tv_color_yellow)
        mSRL.setProgressViewEndTarget(false, 300)
        // A swipe reloads with showProgress false; the success or fail callback clears the spinner
        // again.
        mSRL.setOnRefreshListener {
            mPresenter?.officeAccount(false)
        }

        //隐藏显示金额
        mIV.setOnClickListener(this)
        //立即提现
        mCashOut.setOnClickListener(this)
        mCashOutIV.setOnClickListener(this)
        //个人信息
        mPerson.setOnClickListener(this)
        //个人地址
        mAddress.setOnClickListener(this)
        //账户管理
        mCashAccount.setOnClickListener(this)
        //分润记录
        mRevenueRecords.setOnClickListener(this)
        //提现记录
        mCashingRecords.setOnClickListener(this)
        //积分记录
        mIntegralDetail.setOnClickListener(this)
        //设置
        mSetting.setOnClickListener(this)
        //头像
        mHeadPhoto.setOnClickListener(this)
        mHeaderIV.setOnClickListener(this)
        mName.setOnClickListener(this)
        mNormalName.setOnClickListener(this)

        //查询法人基本信息
        mSRL.isRefreshing = true
        // Setting isRefreshing in code does not fire the refresh listener, so the first request is
        // issued directly, with showProgress true.
        mPresenter?.officeAccount(true)
        // While the service button is dragged, swipe refresh is disabled so the drag is not read
        // as a pull-down. Returning false leaves the event unconsumed, so the click listener still
        // fires.
        mFDV.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_MOVE -> { //按钮移动,设置刷新不可用,否则当快速移动时刷新出现闪跳
                    mSRL.isEnabled = false
                }
                MotionEvent.ACTION_UP -> { //松开后,设置刷新出现
                    mSRL.isEnabled = true
                }
                MotionEvent.ACTION_CANCEL -> { //取消移动后,设置刷新出现
                    mSRL.isEnabled = true
                }
            }
            false
        }
        mFDV.setOnClickListener(this)
        mNameStatus.setOnClickListener(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    // Public entry to reload the account data quietly, with no spinner set and showProgress false.
    fun update_mine_fragment_data() {
        //查询法人基本信息
        mPresenter?.officeAccount(false)
    }

    override fun getChildPresent(): Mine2Presenter = Mine2Presenter()

    override fun getLayoutRes(): Int = R.layout.mine_fragment_mine_new_style

    @SuppressLint("CheckResult")
    private fun call() {
        // A blank service phone, or one missing because nothing has loaded, stops here with a
        // toast, before any permission prompt.
        if (mAccountInfo?.servicePhone.isNullOrBlank()){
            showToast("电话号码为空请稍后尝试！")
            return
        }
        activity?.let {
            // Navigation to the call screen runs inside the subscribe callback, after the
            // CALL_PHONE request returns a result.
            RxPermissions(it).request(Manifest.permission.CALL_PHONE).subscribe {
                getMDeliveryData()?.putString("COLLEGE_PHONE", mAccountInfo?.servicePhone)
                NavigationManager.goToCallActivity(activity, getMDeliveryData())
            }
        }
    }
}
