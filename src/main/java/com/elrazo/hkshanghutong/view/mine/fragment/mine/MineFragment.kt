/*
 * Shows the signed-in account's profile, points and masked balances, and sends taps on its rows to
 * other screens. Data comes in from MinePresenter. The account request fills the header and amount
 * views through officeAccountSuccess. The switch query decides whether the switch entry is
 * visible, and a successful switch replaces the stored user and restarts at the main screen. The
 * account info from the last successful load backs the amount toggle and the cash-out check. The
 * preference flag Mine_SHOW_HIDE_AMOUNT records whether amounts are shown, and every load resets
 * it to hidden.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.dialog.CustomerServiceDialog
import com.elrazo.hkshanghutong.model.data.mine.AccountIsHaveResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse.OfficeAccountInfo
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 *
=====================================================================
我的页面
=====================================================================
 **/

class MineFragment : BaseFragment<MineContract.View, MinePresenter>(), MineContract.View, CustomerServiceDialog.CustomerServiceListener {

    /**
     * Stays "0" until an account load fills it, and only "1" selects the verified icon in
     * initHeaderInfo.
     */
    private var mAuthStatus: String = "0"//认证状态：0：未认证 1：认证通过
    /**
     * Empty until the header is filled, and while it is blank the customer service row only shows
     * a toast.
     */
    private var mServicePhone: String = ""//客服电话
    /**
     * Written from the switch query, and the switch entry is made visible only when it equals "0".
     */
    private var mIsHave: String? = "1"//1 有权限  0 没权限
    /**
     * Set only by a successful account load. While it is null, the cash-out rows show an error
     * toast and the amount toggle formats "0.00".
     */
    private var mAccountInfo: OfficeAccountInfo? = null//账户信息
    private var mobile: String = ""//手机号

    override fun showChangeHost() {
    }

    override fun getChildPresent(): MinePresenter {
        return MinePresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.mine_fragment_mine
    }

    override fun onCall(mobileNumber: String) {
        // The dial screen opens whether or not CALL_PHONE is granted. activity!! throws if the
        // fragment is detached.
        RxPermissions(activity!!).request(Manifest.permission.CALL_PHONE).subscribe({
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber)))
        })
    }

    override fun initData() {
        super.initData()
        mPresenter?.queryHaveOfficeType()     //查询当前账号是否显示切换入口

        // If no user info is stored, ?. yields null and toString() turns it into the text "null".
        // This value is later written onto the switched user in CatOfficeAgtTypeResponseSuccess.
        mobile = SPUtils.getUserInfo()?.mobile.toString()//获取手机号
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()

        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).setColorSchemeResources(R.color.colorTitleBg1)
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).setProgressViewEndTarget(false, 300)

        // Pull to refresh reloads the account with false, whereas the first load below passes
        // true. The flag is handed on to doRequest unchanged.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).setOnRefreshListener {
            mPresenter?.officeAccount(false)
        }

        view!!.findViewById<ImageView>(R.id.mIV).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.mCashOut).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.mCashOutIV).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mPersonInfo).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mAddress).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mCashAccount).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mRevenueRecords).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mCashingRecords).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mIntegralDetail).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mSetting).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mCustomerService).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mIncomeDetail).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.mSwitch).setOnClickListener(this)

        // The spinner is switched on by hand for the first load. It is switched off by
        // officeAccountSuccess, officeAccountFail or exceptionHandlingLayout.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing = true
        mPresenter?.officeAccount(true)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).init()
    }

    @SuppressLint("SetTextI18n")
    override fun CatOfficeAgtTypeResponseSuccess(info: UserResponse.UserInfo) {
        // The user info in the response gets the mobile captured in initData before it replaces
        // the stored user. Later reads of the stored user's mobile, such as the header phone, then
        // still find a number.
        info.mobile = mobile
        SPUtils.setUserInfo(info)
        SPUtils.setValue("OEM_UID", info.oemUid)
        SPUtils.setValue("LOGIN_TYPE","0")

        // All open activities are finished before the main activity opens, so the app restarts
        // from the main screen with the new user. The three cached change-info objects are cleared
        // afterwards.
        AppManager.finishAllActivity()
        NavigationManager.goToMainActivity(activity, mDeliveryData)
        PreferenceUtil.getInstance(activity).setObject("ChangeSmallInfo",null)
        PreferenceUtil.getInstance(activity).setObject("ChangeCompanyInfo",null)
        PreferenceUtil.getInstance(activity).setObject("ChangeCorporationInfo",null)
    }

    override fun CatOfficeAgtTypeResponseFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 查询是否显示切换入口的返回
     */
    @SuppressLint("SetTextI18n")
    override fun AccountIsHaveResponseSuccess(info: AccountIsHaveResponse.AccountIsHaveInfo) {
        // Any value other than "0", null included, hides the switch entry.
        mIsHave = info.isHave

        if (mIsHave == "0") {//0 显示切换入口
            view!!.findViewById<TextView>(R.id.mSwitch).visibility = View.VISIBLE
        } else {//否则隐藏切换入口
            view!!.findViewById<TextView>(R.id.mSwitch).visibility = View.GONE
        }
    }

    override fun AccountIsHaveResponseFail(msg: String) {
        showToast(msg)
    }

    override fun exceptionHandlingLayout() {
        // Only stops the refresh spinner and leaves the shown data as it was.
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing = false
    }

    /**
     * 初始化资金账户信息
     */
    private fun initAmountInfo(info: OfficeAccountInfo) {
        // Every load masks both amounts, shows the closed-eye icon and stores the flag as false,
        // so the toggle starts in the hidden state after each refresh. Only the points are shown
        // unmasked.
        mAccountInfo = info

        view!!.findViewById<TextView>(R.id.mUseAmount).text = "******"

        view!!.findViewById<TextView>(R.id.mTotalAmount).text = "******"

        view!!.findViewById<ImageView>(R.id.mIV).setImageResource(R.drawable.mine_icon_gbmm)

        SPUtils.setValue("Mine_SHOW_HIDE_AMOUNT", false)

        view!!.findViewById<TextView>(R.id.mIntegralTV).text = info.points
    }

    /**
     * 初始化用户数据
     */
    @SuppressLint("SetTextI18n")
    private fun initHeaderInfo(info: OfficeAccountInfo) {
        // A null auth status counts as "0" and a null service phone as empty.
        mAuthStatus = info.authStatus ?: "0"
        mServicePhone = info.servicePhone ?: ""
        val name: String?
        name = if (!info.realName.isNullOrBlank()) {
            info.officeName
        } else {
            info.officeName
        }

        // The header shows officeName, passed through StringUtils.nameEndOmit.
        view!!.findViewById<TextView>(R.id.mName).text = StringUtils.nameEndOmit(name)

        // Masks the middle four digits of each eleven-digit run, so 12345678901 becomes
        // 123****8901. A number without such a run is shown as it is, and with no stored user the
        // text is set to null.
        view!!.findViewById<TextView>(R.id.mPhone).text = SPUtils.getUserInfo()?.mobile?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
        if (mAuthStatus == "1") {//认证状态：0：未认证 1：认证通过
            view!!.findViewById<ImageView>(R.id.mRealNameIV).setImageResource(R.drawable.mine_icon_real_name)
        } else {
            view!!.findViewById<ImageView>(R.id.mRealNameIV).setImageResource(R.drawable.mine_icon_not_real_name)
        }

        view!!.findViewById<TextView>(R.id.mVipLevelIV).text = info.serviceTitle
    }

    /**
     * 获取账户信息
     */
    override fun officeAccountSuccess(info: OfficeAccountInfo) {
        // Header and amounts are both filled from the same info before the spinner stops. This
        // method must run while the fragment's view exists, because view!! throws otherwise.
        initHeaderInfo(info)
        initAmountInfo(info)
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing = false
    }

    override fun officeAccountFail(info: OfficeAccountInfo) {
        // Shows the message carried in the failed info and stops the spinner. The held account
        // info is left as it was.
        showToast(info.msg)
        view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing = false
    }

    /**
     * 切换账户金额显示隐藏状态
     */
    @SuppressLint("SetTextI18n")
    private fun showOrHidePassword(view: ImageView) {
        // A missing flag counts as hidden. The parameter named view shadows the fragment's view,
        // hence this.view for the amount fields. Trace: after a load the flag is false, so the
        // first tap shows the formatted amounts with the open-eye icon and stores true. The next
        // tap masks them again and stores false.
        val isShow = SPUtils.getBoolValue("Mine_SHOW_HIDE_AMOUNT") ?: false

        if (isShow) {
            view.setImageResource(R.drawable.mine_icon_gbmm)
            this.view!!.findViewById<TextView>(R.id.mUseAmount).text = "******"
            this.view!!.findViewById<TextView>(R.id.mTotalAmount).text = "******"
        } else {
            view.setImageResource(R.drawable.mine_icon_xsmm)
            this.view!!.findViewById<TextView>(R.id.mUseAmount).text = BigDecimalUtils.formatAmount(mAccountInfo?.useAmount ?: "0.00")
            this.view!!.findViewById<TextView>(R.id.mTotalAmount).text = BigDecimalUtils.formatAmount(mAccountInfo?.totalAmount ?: "0.00")
        }

        SPUtils.setValue("Mine_SHOW_HIDE_AMOUNT", !isShow)
    }

    private fun checkAccountInfo() {
        // Cash-out needs the account info from a successful load, because that info is what the
        // draw screen receives.
        if (mAccountInfo == null) {
            showToast("数据响应异常,请稍后尝试!")
            return
        }
        // The held info travels under Mine_USER_AMOUNT. If mDeliveryData is null, nothing is
        // stored but the draw screen still opens.
        mDeliveryData?.putSerializable("Mine_USER_AMOUNT", mAccountInfo)
        NavigationManager.goToDrawActivity(activity, mDeliveryData)
    }

    override fun onClick(v: View?) {
        // v must be non-null. Ids without a branch do nothing.
        when (v!!.id) {

            R.id.mIV -> showOrHidePassword(v as ImageView)
            R.id.mCashOut, R.id.mCashOutIV -> checkAccountInfo()
            R.id.mPersonInfo -> NavigationManager.goToUserInfoActivity(activity, mDeliveryData)//我的资料
            R.id.mAddress -> NavigationManager.goToAddressListActivity(activity, mDeliveryData)//地址管理
            R.id.mCashAccount -> NavigationManager.goToCashAccountActivity(activity, mDeliveryData)//提现账户
            R.id.mRevenueRecords -> NavigationManager.goToRevenueRecordsActivity(activity, mDeliveryData)//收益记录
            R.id.mCashingRecords -> NavigationManager.goToCashRecordsActivity(activity, mDeliveryData)//提现记录
            R.id.mIntegralDetail -> NavigationManager.goToIntegralActivity(activity, mDeliveryData)//积分
            R.id.mSetting -> NavigationManager.goToSettingActivity(activity, mDeliveryData)//设置
            R.id.mCustomerService -> {//客服
                if (mServicePhone.isBlank()) {
                    showToast("请稍后尝试！")
                } else {
                    // The fragment passes itself as the listener, so a call request from the
                    // dialog comes back to onCall.
                    CustomerServiceDialog.show(this!!.context!!, mServicePhone, this)
                }
            }
            R.id.mIncomeDetail -> {
                // Opens the same records screen as the mRevenueRecords row.
                NavigationManager.goToRevenueRecordsActivity(activity, mDeliveryData)//收益明细  记录的二级页面
            }
            R.id.mLogin -> NavigationManager.goToLoginActivity(activity, mDeliveryData)//登录

            R.id.mSwitch -> {//切换成代理商
                // On success the presenter calls CatOfficeAgtTypeResponseSuccess, which restarts
                // the app at the main screen.
                mPresenter?.catOfficeAgtType()        // 切换成代理商
            }
        }
    }

    /**
     * 更新我的 数据
     */
    fun update_mine_fragment_data() {
        // Reloads the account without switching the spinner on. The result still arrives through
        // officeAccountSuccess or officeAccountFail.
        mPresenter?.officeAccount(false)
    }


}
