/*
 * Shows the merchant's profile screen and routes taps to the verification, settlement card and
 * nickname screens. Each time the screen starts it asks the presenter for the verification status
 * and the office info. The status callback sets the labels and keeps the status in
 * mRealNameStatus. For statuses "1" to "4" it also asks for the account info, whose callback fills
 * the settlement card row and keeps the item in compRealItem. onMultiClick reads those two fields
 * to fill the delivery bundle before it navigates, so taps made before the replies arrive use the
 * starting values.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userInfo

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.StringUtils
import com.loopeer.cardstack.CardStackView
import kotlinx.android.synthetic.main.mine_activity_user_info.*

class UserInfoActivity : BackBaseActivity<UserInfoContract.View, UserInfoPresenter>(),
    UserInfoContract.View, CardStackView.ItemExpendListener {

    // Starts at "0", so a tap on the verification row before the status reply arrives opens the
    // verification flow as if the user were unverified.
    private var mRealNameStatus: String? = "0" // 是否实名,与需要跳转的页面有关
    // Stays null until onCompanyAccountRealNameSuccess runs, and that only follows a status of "1"
    // to "4". Until then both click branches put null into the bundle.
    private var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    private var currentChannelList: List<OfficeInfoResponse.ChannelInfo>? = null

    override fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) { //实名认证信息
        mRealNameStatus = it.status
        // Any status other than "0" to "4" leaves every view as it was, though mRealNameStatus
        // still takes the new value.
        when (it.status) {
            "0" -> { //0：未实名认证，需要做实名认证
                mHasARealNameLL.visibility = View.GONE
                mVerifiedPhotoRL.visibility = View.GONE
                mVerifiedName.text = "待实名"
                mVerNaRightIV.visibility = View.VISIBLE
                mVerifiedName.setTextColor(resources.getColor(R.color.uploadQualification2))

                //设置结算卡入口可见
                mSettlementCardSet.visibility = View.VISIBLE


            }
            "1" -> { //"1"已实名未上传相关照片
                // Asks for the account info, which arrives in onCompanyAccountRealNameSuccess.
                // Status "0" never makes this request, so compRealItem stays null for unverified
                // users.
                mPresenter?.getMerchantInfo()
                mHasARealNameLL.visibility = View.VISIBLE
                mVerifiedName.text = "已实名"
                mVerNaRightIV.visibility = View.GONE

                mVerifiedPhoto.text = "待上传"
                mVerPhoRightIV.visibility = View.VISIBLE
                mVerifiedPhoto.setTextColor(resources.getColor(R.color.uploadQualification2))
                //设置结算卡入口可见
                mSettlementCardSet.visibility = View.VISIBLE
            }
            "2" -> { //"2"已实名已上传照片
                // Cases "2", "3" and "4" set the same labels and colours. Only onMultiClick tells
                // "2" and "3" apart.
                mPresenter?.getMerchantInfo()
                mHasARealNameLL.visibility = View.VISIBLE
                mVerifiedName.text = "已实名"
                mVerNaRightIV.visibility = View.GONE

                mVerifiedPhoto.text = "已上传"
                mVerPhoRightIV.visibility = View.GONE
                mVerifiedPhoto.setTextColor(resources.getColor(R.color.uploadQualification1))
                //设置结算卡入口可见
                mSettlementCardSet.visibility = View.VISIBLE

            }
            "3" -> { //"3"已实名已上传照片
                mPresenter?.getMerchantInfo()
                mHasARealNameLL.visibility = View.VISIBLE
                mVerifiedName.text = "已实名"
                mVerNaRightIV.visibility = View.GONE

                mVerifiedPhoto.text = "已上传"
                mVerPhoRightIV.visibility = View.GONE
                mVerifiedPhoto.setTextColor(resources.getColor(R.color.uploadQualification1))
                //设置结算卡入口可见
                mSettlementCardSet.visibility = View.VISIBLE

            }
            "4" -> { //"4"已实名已上传照片
                mPresenter?.getMerchantInfo()
                mHasARealNameLL.visibility = View.VISIBLE
                mVerifiedName.text = "已实名"
                mVerNaRightIV.visibility = View.GONE

                mVerifiedPhoto.text = "已上传"
                mVerPhoRightIV.visibility = View.GONE
                mVerifiedPhoto.setTextColor(resources.getColor(R.color.uploadQualification1))

                //设置结算卡入口可见
                mSettlementCardSet.visibility = View.VISIBLE


            }
        }
    }

    override fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo) {
        showToast(it.msg)
    }


    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        compRealItem = it
        // Takes the last four characters of the account number, so "6222000012345678" gives
        // "5678". A null accountNo gives a null endNum, which shows as "null" in the label.
        var endNum = it.accountNo?.substring(it.accountNo!!.length - 4, it.accountNo!!.length)
        // The card and phone rows are filled only when bankName is not blank. Otherwise they keep
        // their layout text.
        if (!it.bankName.isNullOrBlank()) {
            mSettlementCard.text = "${it.bankName} ($endNum)"
            // The regex masks the middle four of the first eleven digits in a row, so
            // "13812345678" becomes "138****5678". A number with no eleven digits in a row is
            // shown unchanged.
            mBankPhoneNum.text =
                it.reservedMobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        }
    }


    override fun onCompanyAccountRealNameFail(msg: String?) {
        showToast(msg)
    }

    override fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo) {
        initHeaderData(it)
    }

    override fun officeInfoFail(msg: String) {
        showToast(msg)
    }

    private fun initHeaderData(it: OfficeInfoResponse.OfficeInfo) {
        currentChannelList = it.channelList
        mNickName.text = it.officeName //昵称
        // Name and ID number are masked and filled only when realName is not blank. Otherwise
        // those views keep their earlier text.
        if (!it.realName.isNullOrBlank()) {
            mName.text = StringUtils.nameDesensitization(it.realName)
            mID.text = StringUtils.custNoDesensitization(it.certNo)//身份证号
        }
        // Uses the same eleven-digit mask as the reserved mobile in
        // onCompanyAccountRealNameSuccess.
        mPhoneName.text = it.mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2") //手机号

        mInvitationCode.text = it.developCode//邀请码
        mHigherLevel.text = it.fatherOfficeName
    }

    override fun getMemberInfoSuccess(it: MemberInfoResponse.MemberInfo) {

    }

    override fun getMemberInfoFail(msg: String?) {
    }


    override fun onItemExpend(expend: Boolean) {
    }

    // Runs on every return to this screen, so changes made on the verification, card or nickname
    // screens show up again without a manual refresh.
    override fun onStart() {
        super.onStart()
        mPresenter?.getMerchantStatus()  // 获取实名认证的状态信息
        mPresenter?.officeInfo()


    }

    override fun initData() {
        super.initData()
    }

    override fun getLayoutID(): Int = R.layout.mine_activity_user_info

    override fun getChildPresent(): UserInfoPresenter = UserInfoPresenter()


    override fun initView() {
        super.initView()
        setActionBarCommonTitle("个人信息")
    }

    // All four views use this activity as their listener. onMultiClick below switches on these
    // same ids.
    override fun initListener() {
        super.initListener()
        //实名认证 mVerifiedNameRL
        mVerifiedNameRL.setOnClickListener(this)
        mSettlementCardSet.setOnClickListener(this)
        mVerifiedPhotoRL.setOnClickListener(this)
        mNickName.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mVerifiedNameRL -> { //实名认证
                // Only an unverified user is sent on. For any other status a tap on this row does
                // nothing.
                if (mRealNameStatus == "0") { //如果是0，代表未实名认证,需要先去实名认证
                    NavigationManager.goToRealNamePhotoActivity(this, getMDeliveryData())
                } else {
                    return
                }
            }
            R.id.mVerifiedPhotoRL -> { //实名认证照片
                // Status "2" sends UER_REAL_MERTYPE "0" and status "3" sends "1". For any other
                // status this key is not set here.
                if (mRealNameStatus == "2") {
                    getMDeliveryData()?.putString("UER_REAL_MERTYPE", "0")
                }
                if (mRealNameStatus == "3") {
                    getMDeliveryData()?.putString("UER_REAL_MERTYPE", "1")
                }
                // The next screen gets the raw status and the account item. The item is null if
                // the account reply has not arrived yet.
                getMDeliveryData()?.putString("REALNAME_STATUS", mRealNameStatus)
                getMDeliveryData()?.putSerializable(
                    "USER_REAL_NAME_INFO",
                    compRealItem
                )
                NavigationManager.goToRealNamePhotoActivity(this, getMDeliveryData())
            }
            R.id.mSettlementCardSet -> { //修改结算卡
                // The card-change screen gets the account item, MY_INFO_ID_VERIFY set to true and
                // CHANGE_CARD_TYPE "0".
                getMDeliveryData()?.putSerializable("USER_REAL_NAME_INFO", compRealItem)
                getMDeliveryData()?.putBoolean("MY_INFO_ID_VERIFY", true)
                getMDeliveryData()?.putString("CHANGE_CARD_TYPE", "0")
                NavigationManager.goToChangeCardActivity(this, getMDeliveryData())
            }
            R.id.mNickName -> { //修改昵称
                NavigationManager.goToChangeUsernameActivity(this, getMDeliveryData())
            }
        }
    }
}
