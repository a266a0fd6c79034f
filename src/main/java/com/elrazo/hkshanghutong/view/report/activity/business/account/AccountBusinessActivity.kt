/*
 * Collects the bank account step of enterprise merchant onboarding in one of three forms: a
 * corporate account, a personal account settled to the legal person, or a personal account settled
 * to someone else. Dictionary pickers choose the form, and the address and bank screens answer
 * through events handled in receiveEvent. Photos go from the gallery or camera to takeSuccess,
 * then to the presenter's upload, then to uploadSuccess, which files the result under the slot
 * named when the upload was clicked. On confirm, checkParams gates the step; the visible form is
 * then copied into the merchant received from the previous step and submitted. Back saves a
 * LitePal draft asynchronously and closes only once it is written, and showBusinessMerchantAccount
 * restores that draft on start.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.account

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.SearchDicDialog
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.BusMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.business.BusinessMerchantAccount
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.report.activity.business.basic.BasiceBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.business.product.ProductBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.report.ReportActivity

import java.io.File

import kotlinx.android.synthetic.main.report_activity_account_business.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import org.litepal.LitePal

import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * @Description: 入网进件：银行账户信息 （企业商户）
 */
class AccountBusinessActivity : BackBaseActivity<AccountBusinessContract.View, AccountBusinessPresenter>(),
    AccountBusinessContract.View, ChoiceDialog.ChooseItemListener, SearchDicDialog.SearchDicListener {

    /* 输入卡号后查询卡类型的结果 */
    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        // Any card type other than "1" is accepted. On acceptance the bank name is copied into all
        // three bank labels at once, whichever form is visible, and bankCode and bankName become
        // the values used by the branch picker and by the submission.
        if (it.bankCardType != "1") {
            // Only a reply that arrives while a watcher has raised isInputCardNo is applied. The
            // flag is cleared right after, so a bank chosen on the bank screen is not overwritten
            // until another change at 16 or more digits raises it again.
            if (isInputCardNo) {
                bankCode = it.bankCode.toString()
                bankName = it.bankName.toString()
                mBankPrivateLegal.text = it.bankName
                mBankPrivateLegalN.text = it.bankName
                mOpenBankPublic.text = it.bankName
                isInputCardNo = false
            }
        } else {
            // A type of "1" is rejected. The three bank labels are blanked, but bankCode and
            // bankName keep whatever they held before.
            showToast("请使用银联标准储蓄卡")
            mBankPrivateLegalN.text = ""
            mBankPrivateLegal.text = ""
            mOpenBankPublic.text = ""
        }
    }

    /**
     * A failed lookup only blanks the three bank labels; bankCode, bankName and isInputCardNo are
     * left as they were.
     */
    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        mBankPrivateLegalN.text = ""
        mBankPrivateLegal.text = ""
        mOpenBankPublic.text = ""
    }

    /**
     * The merchant carried over from the previous step. initData assigns it from the intent, and
     * the Y_N_HK choice and the draft restore read the legal person's identity from it. Confirm
     * writes the account fields into it before submitting.
     */
    private var businessMerchantInfo: BusinessMerchantInfo? = null

    /**
     * Called after the submission succeeds. It marks the result page's title type as "1", opens
     * that page, then finishes the report, basic and product screens and this one, so none of the
     * onboarding steps remain behind the result page.
     */
    override fun addBusMercIncomeSuccess(it: BusMercIncomeResponse.BusMercIncomeInfo) {
        //入网进件自动切入驻成功页面，传值
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "1")
        /* 跳入驻成功页面 */
        NavigationManager.goToMerchantInNetResultActivity(this, mDeliveryData)

        AppManager.finishActivity(ReportActivity::class.java)
        AppManager.finishActivity(BasiceBusinessActivity::class.java)
        AppManager.finishActivity(ProductBusinessActivity::class.java)
        finish()
    }

    override fun addBusMercIncomeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Applies a choice from SearchDicDialog, where type is the dictionary that was queried. The
     * dictionary value goes into the *Value field that is submitted, while the label drives the
     * layout and is what the draft stores. A label other than the ones matched here only updates
     * the text and the value and leaves the layouts as they were.
     */
    override fun chooseSearchDicItem(type: String, itemInfo: SearchDicResponse.SearchDicItemInfo) {
        when (type) {
            "acc_type" -> {
                mCurrentAccountTypeValue = itemInfo.value ?: ""//实际值
                when (itemInfo.label) {
                    "对公" -> {
                        mCurrentAccountType = "对公"
                        // 对公 shows only the corporate form and hides the legal-settlement chooser.
                        mLegalLL.visibility = View.GONE
                        mPublicLayout.visibility = View.VISIBLE
                        mLegalLayout.visibility = View.GONE
                        mNoLegalLayout.visibility = View.GONE
                    }
                    "对私" -> {
                        mCurrentAccountType = "对私"
                        // 对私 shows only the 是/否 chooser and blanks its label, and hides both
                        // personal forms until one is picked, so getIsLegalSettle reads empty
                        // again.
                        mLegalLL.visibility = View.VISIBLE
                        mLegalSettlement.text = ""
                        mPublicLayout.visibility = View.GONE
                        mLegalLayout.visibility = View.GONE
                        mNoLegalLayout.visibility = View.GONE
                    }
                }
                mAccountType.text = itemInfo.label
            }
            "Y_N_HK" -> {
                /* 赋值是否法人结算判断帐号类型*/
                mCurrentAccountIsLegalValue = itemInfo.value ?: ""

                when (itemInfo.label) {
                    "是" -> {
                        mCurrentAccountIsLegal = "是"
                        mLegalLayout.visibility = View.VISIBLE
                        mNoLegalLayout.visibility = View.GONE
                        mPublicLayout.visibility = View.GONE
                        /* 法人 */
                        mNamePrivateLegal.setText(businessMerchantInfo!!.legalPerson)
                        mIdNumPrivateLegal.setText(businessMerchantInfo!!.idCardNum)
                        mStartTimePrivateLegal.text = businessMerchantInfo!!.idCardValidityPeroidBegin
                        //法人有效期为 00000000 或 20991231 时显示长期
                        val idCardValidityPeroid = businessMerchantInfo!!.idCardValidityPeroid
                        // Both sentinel dates become the text 长期, and confirm turns 长期 back into
                        // "00000000". For example, a stored "20991231" is shown as 长期 and is
                        // submitted as "00000000".
                        if (idCardValidityPeroid == "00000000" || idCardValidityPeroid == "20991231") {
                            mEndTimePrivateLegal.text = "长期"
                        } else mEndTimePrivateLegal.text = idCardValidityPeroid
                    }
                    "否" -> {
                        mCurrentAccountIsLegal = "否"
                        mNoLegalLayout.visibility = View.VISIBLE
                        mLegalLayout.visibility = View.GONE
                        mPublicLayout.visibility = View.GONE
                    }
                }
                // This label is what getIsLegalSettle returns and what confirm branches on, while
                // mCurrentAccountIsLegalValue holds the value sent as isLegalSettle.
                mLegalSettlement.text = itemInfo.label
            }
        }
    }

    /****************************************************** 字典  *******************************************************/
    private var mSearchDicType = ""//标记查询字典类型
    /**
     * Holds the label, not the value. receiveEvent and confirm choose their target fields by it,
     * and it is set only through the dictionary dialog, never by restoring a draft.
     */
    private var mCurrentAccountType = ""//当前开户类型 对公/对私
    /**
     * Set only by the Y_N_HK choice. receiveEvent treats any value other than 是, including empty,
     * as the non-legal form.
     */
    private var mCurrentAccountIsLegal = ""//当前对私开户是否法人 是/否

    /**
     * Opens the picker for whichever dictionary the last click requested. The account-type picker
     * gets an empty title, and the legal-settlement picker gets mTitleTheme, which that click set
     * first. Any other mSearchDicType shows nothing.
     */
    override fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo) {
        when (mSearchDicType) {
            "acc_type" -> {
                SearchDicDialog.show(this, mSearchDicType, it.sysDict, this, "")
            }
            "Y_N_HK" -> {
                SearchDicDialog.show(this, mSearchDicType, it.sysDict, this, mTitleTheme)
            }
        }
    }

    override fun searchDicFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Stores the server filePath in the slot named by mCurrNameType and previews the local file at
     * mCurrImagePath rather than the server copy. A missing filePath is stored as an empty string,
     * which counts as nothing uploaded.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            "开户许可证公" -> {
                uploadOpenPermitPublicStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvOpenPermitPublic)
            }
            "银行卡正面公" -> {
                uploadFacePublicStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFrontPublic)
            }
            "银行卡正面法人" -> {
                uploadFacePrivateLegalStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFrontPrivateLegal)
            }
            "非法人授权书" -> {
                uploadLegalAuthPrivateLegalNStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvLegalAuthPrivateLegalN)
            }
            "银行卡正面非法人" -> {
                uploadFacePrivateLegalNStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFrontPrivateLegalN)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * Exposes the dictionary chosen by the last click. Each click sets it before calling
     * searchDic, and searchDicSuccess branches on the same value.
     */
    override fun getSearchDicType(): String {
        return mSearchDicType
    }

    /**
     * These five fields hold server paths, from uploadSuccess or from a restored draft. Confirm
     * and the draft save copy them into their records, and an empty string means nothing was
     * uploaded for that slot.
     */
    private var uploadFacePublicStatus = ""//服务器返回基本信息--银行卡正面
    private var uploadOpenPermitPublicStatus = ""//服务器返回基本信息--开户许可证
    private var uploadFacePrivateLegalStatus = ""//服务器返回基本信息--银行卡正面法人
    private var uploadFacePrivateLegalNStatus = ""//服务器返回基本信息--银行卡正面非法人
    private var uploadLegalAuthPrivateLegalNStatus = ""//服务器返回基本信息--非法人授权书

    /**
     * Each view getter returns the live text of its field and nothing is cached, so a read after
     * receiveEvent or a date picker already includes those changes.
     */
    override fun getNamePublic(): String {
        return mNamePublic.text.toString()
    }

    override fun getAccountPublic(): String {
        return mAccountPublic.text.toString()
    }

    override fun getOpenAddressPublic(): String {
        return mOpenAddressPublic.text.toString()
    }

    override fun getOpenBankPublic(): String {
        return mOpenBankPublic.text.toString()
    }

    override fun getUploadFacePublicStatus(): String {
        return uploadFacePublicStatus
    }

    override fun getUploadOpenPermitPublicStatus(): String {
        return uploadOpenPermitPublicStatus
    }

    /**
     * The server type tag for the current photo: imgBankcard, imgOpenAccPermission or
     * imgNonCorporateAuthorization. Each upload click sets it together with mCurrNameType.
     */
    private var uploadPicNameType = ""
    override fun getUploadPicNameType(): String {//设置图片上传服务器时的type类型
        return uploadPicNameType
    }

    /**
     * Returns the 是/否 label shown on the chooser, not the dictionary value.
     */
    override fun getIsLegalSettle(): String {
        return mLegalSettlement.text.toString()
    }

    override fun getUploadFacePrivateLegalStatus(): String {
        return uploadFacePrivateLegalStatus
    }

    override fun getNamePrivateLegal(): String {
        return mNamePrivateLegal.text.toString()
    }

    override fun getIdNumPrivateLegal(): String {
        return mIdNumPrivateLegal.text.toString()
    }

    override fun getStartTimePrivateLegal(): String {
        return mStartTimePrivateLegal.text.toString()
    }

    /**
     * May return 长期 rather than a date; confirm converts that back before submitting.
     */
    override fun getEndTimePrivateLegal(): String {
        return mEndTimePrivateLegal.text.toString()
    }

    override fun getCardPrivateLegal(): String {
        return mCardPrivateLegal.text.toString()
    }

    override fun getOpenAddressPrivateLegal(): String {
        return mAddressPrivateLegal.text.toString()
    }

    override fun getBankPrivateLegal(): String {
        return mBankPrivateLegal.text.toString()
    }

    override fun getPhonePrivageLegal(): String {
        return mPhonePrivateLegal.text.toString()
    }

    override fun getUploadFacePrivateLegalNStatus(): String {
        return uploadFacePrivateLegalNStatus
    }

    override fun getUploadLegalAuthPrivateLegalNStatus(): String {
        return uploadLegalAuthPrivateLegalNStatus
    }

    override fun getNamePrivateLegalN(): String {
        return mNamePrivateLegalN.text.toString()
    }

    override fun getIdNumPrivateLegalN(): String {
        return mIdNumPrivateLegalN.text.toString()
    }

    override fun getStartTimePrivateLegalN(): String {
        return mStartTimePrivateLegalN.text.toString()
    }

    override fun getEndTimePrivateLegalN(): String {
        return mEndTimePrivateLegalN.text.toString()
    }

    override fun getCardPrivateLegalN(): String {
        return mCardPrivateLegalN.text.toString()
    }

    override fun getOpenAddressPrivateLegalN(): String {
        return mAddressPrivateLegalN.text.toString()
    }

    override fun getBankPrivateLegalN(): String {
        return mBankPrivateLegalN.text.toString()
    }

    override fun getPhonePrivageLegalN(): String {
        return mPhonePrivateLegalN.text.toString()
    }

    /**
     * Returns the label 对公 or 对私, or empty before a choice; the value sent to the server is
     * mCurrentAccountTypeValue.
     */
    override fun getCurrentAccountType(): String {
        return mCurrentAccountType
    }

    override fun getCurrentAccountIsLegal(): String {
        return mCurrentAccountIsLegal
    }

    /***************************** 图片选择  ******************************/

    private var mCurrImagePath: String? = null//当前照片路径
    /**
     * Set by each upload click and read by uploadSuccess to decide which slot the returned path
     * belongs to.
     */
    private var mCurrNameType: String? = null//当前照片名称类型（字典）

    /**
     * The top dialog item picks from the gallery, and the result arrives in takeSuccess.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    /**
     * The centre item captures with the camera into a fresh file from imageCropUri.
     */
    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(imageCropUri)
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return mCurrNameType
    }

    /**
     * Province, city and district codes from the last address event, shared by all three forms.
     * cit also filters the bank and branch screens, and a restored draft does not refill any of
     * them.
     */
    private var province = ""
    private var cit = ""
    private var area = ""

    /**
     * 解释：视图单击事件（已处理多次点击）
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            /** basic **/
            /*对公/对私帐户类型*/R.id.mAccountType -> {
                //单选框
                mSearchDicType = "acc_type"
                // Each dictionary click records the type first, because searchDicSuccess and
                // getSearchDicType both read mSearchDicType.
                mPresenter?.searchDic()
            }
            /*是否法人结算*/R.id.mLegalSettlement -> {
                //单选框
                mTitleTheme = "是否法人结算"
                mSearchDicType = "Y_N_HK"
                mPresenter?.searchDic()
            }

            /****************************************************** 对公  *******************************************************/
            /**
             * 功能：点击——开户地区
             * 实现：清空已选支行，跳转地区选择
             */
            R.id.mOpenAddressPublic -> {
                // Opening the region screen clears the branch, which belonged to the old city, but
                // keeps the bank. The chosen region comes back as event 1000002.
                subCode = ""
                subName = ""
                mSubbranchBankPublicTV.text = ""
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            /**
             * 功能：上传证件——点击——银行卡正面
             * 实现：拍摄照片
             */
            R.id.mUploadFaceFrontPublic -> {
                // Each upload click names the slot and the server type tag, then opens the source
                // chooser. All photo slots share this same flow.
                mCurrNameType = "银行卡正面公"
                uploadPicNameType = "imgBankcard"
                ChoiceDialog.show(this, "0", this)
            }
            /**
             * 功能：上传证件——点击——开户许可证
             * 实现：拍摄照片
             */
            R.id.mUploadOpenPermitPublic -> {
                mCurrNameType = "开户许可证公"
                uploadPicNameType = "imgOpenAccPermission"
                ChoiceDialog.show(this, "0", this)
            }
            /**
             * 功能：点击——开户银行
             * 实现：跳转银行选择
             */
            R.id.mOpenBankPublic -> {
                // The chosen city code is sent with CARD_TYPE and is empty if no address was
                // picked yet. The chosen bank comes back as event 1000003.
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")//标识储蓄卡
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            /**
             * 功能：点击——支行
             * 实现：跳转支行选择
             * 添加限制：不能跳过银行直接选择支行
             */
            R.id.mSubbranchBankPublicLL -> {
                // A branch needs both a bank code and an address. The bank code may come from the
                // bank screen or from the card-number lookup.
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户行")
                    return
                }
                // The check uses the displayed address text, while the code sent is cit.
                if (!getOpenAddressPublic().isNullOrBlank()) {
                    mDeliveryData?.putString("code", cit)
                    mDeliveryData?.putString("bank_code", bankCode)
                    mDeliveryData?.putString("bank_name", bankName)
                    NavigationManager.goToBankBranchActivity(this, mDeliveryData)
                } else {
                    showToast("请输入开户地区")
                    return
                }
            }

            /****************************************************** 对私法人  *******************************************************/
            R.id.mUploadFaceFrontPrivateLegal -> {
                mCurrNameType = "银行卡正面法人"
                uploadPicNameType = "imgBankcard"
                ChoiceDialog.show(this, "0", this)
            }
            // Unlike the corporate address, the personal address requires a bank first; it then
            // clears the branch the same way.
            R.id.mAddressPrivateLegal -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户行")
                    return
                }
                subCode = ""
                subName = ""
                mSubbranchBankPrivateLegalTV.text = ""
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            R.id.mBankPrivateLegal -> {
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }

            // Start dates use PickerTimeUtils and end dates use ChoiceDialog.showDate, and both
            // write straight into the tapped TextView, which is why the view is cast.
            R.id.mStartTimePrivateLegal -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mEndTimePrivateLegal -> {
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mSubbranchBankPrivateLegalLL -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户行")
                    return
                }
                if (!getOpenAddressPrivateLegal().isNullOrBlank()) {
                    mDeliveryData?.putString("code", cit)
                    mDeliveryData?.putString("bank_code", bankCode)
                    mDeliveryData?.putString("bank_name", bankName)
                    NavigationManager.goToBankBranchActivity(this, mDeliveryData)
                } else {
                    showToast("请输入开户地区")
                    return
                }
            }

            /****************************************************** 对私非法人  *******************************************************/
            R.id.mUploadFaceFrontPrivateLegalN -> {
                mCurrNameType = "银行卡正面非法人"
                uploadPicNameType = "imgBankcard"
                ChoiceDialog.show(this, "0", this)
            }
            // The authorization letter is the only document that the non-legal form adds.
            R.id.mUploadLegalAuthPrivateLegalN -> {
                mCurrNameType = "非法人授权书"
                uploadPicNameType = "imgNonCorporateAuthorization"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mStartTimePrivateLegalN -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mEndTimePrivateLegalN -> {
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mBankPrivateLegalN -> {
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            R.id.mAddressPrivateLegalN -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户行")
                    return
                }
                subCode = ""
                subName = ""
                mSubbranchBankPrivateLegalNTV.text = ""
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            R.id.mSubbranchBankPrivateLegalNLL -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户行")
                    return
                }
                if (!getOpenAddressPrivateLegalN().isNullOrBlank()) {
                    mDeliveryData?.putString("code", cit)
                    mDeliveryData?.putString("bank_code", bankCode)
                    mDeliveryData?.putString("bank_name", bankName)
                    NavigationManager.goToBankBranchActivity(this, mDeliveryData)
                } else {
                    showToast("请输入开户地区")
                    return
                }
            }
            /**
             * 功能：点击——确定
             * 实现：点击后提交企业入网信息
             */
            R.id.mConfirm -> {
                // checkParams returning true stops the submission before any field of the merchant
                // is written.
                if (mPresenter?.checkParams()!!) return

                // Region, bank and branch fields are common to all three forms, and linkNo and
                // bankCodeBranch both take subCode.
                businessMerchantInfo!!.accType = mCurrentAccountTypeValue//账户类型
                businessMerchantInfo!!.bankProvCode = province //开户省
                businessMerchantInfo!!.bankCityCode = cit //开户市
                businessMerchantInfo!!.bankAreaCode = area //开户区县
                businessMerchantInfo!!.bankName = bankName //银行名称
                businessMerchantInfo!!.linkNo = subCode //银行开户行CNAPS号
                businessMerchantInfo!!.bankCode = bankCode //银行代码（用于选择开户银行，必填）
                businessMerchantInfo!!.bankNameBranch = subName //开户支行
                businessMerchantInfo!!.bankCodeBranch = subCode//开户支行CNAPS号
                // Branches on the label, while accType above took the dictionary value.
                if (currentAccountType == "对公") {//对公
                    businessMerchantInfo!!.accName = namePublic //银行账户名称
                    businessMerchantInfo!!.accNum = accountPublic//银行账号
                    businessMerchantInfo!!.imgBankcard = uploadFacePublicStatus
                    businessMerchantInfo!!.imgOpenAccPermission = uploadOpenPermitPublicStatus
                    /* 公对公，封装法人结算为N */businessMerchantInfo!!.isLegalSettle = "N"//是否法人结算
                } else {//对私
                    // The dictionary value is sent, and the label read through isLegalSettle
                    // chooses which form to copy.
                    businessMerchantInfo!!.isLegalSettle = mCurrentAccountIsLegalValue
                    if (isLegalSettle == "是") {//对私法人
                        businessMerchantInfo!!.run {
                            // The account name and the legal person's name both come from the
                            // single name field, which the Y_N_HK choice prefilled from this same
                            // merchant. The ID dates and phone are duplicated into the bankcard
                            // fields.
                            accName = namePrivateLegal//银行账户名称
                            accNum = cardPrivateLegal//银行账号
                            legalPerson = namePrivateLegal//法人姓名
                            idCardNum = idNumPrivateLegal//法人身份证号
                            idCardValidityPeroidBegin = startTimePrivateLegal//法人身份证有效期开始
                            bankcardIdCardValidityPeroidBegin = startTimePrivateLegal//法人银行卡要素——身份证有效期开始
                            //法人身份证有效期结束
                            if (endTimePrivateLegal == "长期") {
                                // 长期 goes back as "00000000", and any other text is sent exactly
                                // as typed.
                                idCardValidityPeroid = "00000000"
                                bankcardIdCardValidityPeroid = "00000000"
                            } else {
                                idCardValidityPeroid = (endTimePrivateLegal)
                                bankcardIdCardValidityPeroid = (endTimePrivateLegal)
                            }
                            bankcardPhone = phonePrivageLegal//法人银行卡要素——手机号
                            imgBankcard = uploadFacePrivateLegalStatus
                        }
                    } else {//对私非法人
                        businessMerchantInfo!!.run {
                            // For a non-legal payee, the account holder's name and ID are also
                            // written into legalPerson and idCardNum, replacing the merchant's
                            // values from the previous step.
                            accName = namePrivateLegalN//银行账户名称
                            accNum = cardPrivateLegalN//银行账号
                            legalPerson = namePrivateLegalN//法人姓名
                            idCardNum = idNumPrivateLegalN//法人身份证号
                            //非法人身份证有效期开始
                            idCardValidityPeroidBegin = startTimePrivateLegalN
                            //法人银行卡要素——身份证有效期开始
                            bankcardIdCardValidityPeroidBegin = startTimePrivateLegalN
                            //法人身份证有效期结束
                            if (endTimePrivateLegalN == "长期") {
                                idCardValidityPeroid = "00000000"
                                bankcardIdCardValidityPeroid = "00000000"
                            } else {
                                idCardValidityPeroid = (endTimePrivateLegalN)
                                bankcardIdCardValidityPeroid = (endTimePrivateLegalN)
                            }
                            bankcardPhone = phonePrivageLegalN//非法人银行卡要素——手机号
                            imgBankcard = uploadFacePrivateLegalNStatus
                            imgNonCorporateAuthorization = uploadLegalAuthPrivateLegalNStatus
                        }
                    }
                }

                // The result arrives in addBusMercIncomeSuccess or addBusMercIncomeFail.
                mPresenter?.addBusMercIncome(businessMerchantInfo!!)
            }
        }
    }

    /****************************************************** 方法  *******************************************************/
    /**
     * 解释：初始化数据（仅执行一次）
     */
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("企业商户入网")

        // The previous step must pass the merchant under REPORT_PRODUCT_BUSINESS_MERCHANT, because
        // a missing extra makes the non-null cast throw.
        businessMerchantInfo = mReceiverData?.getSerializable("REPORT_PRODUCT_BUSINESS_MERCHANT") as BusinessMerchantInfo
        // Runs after the merchant is set because the legal-person branch of the restore reads it,
        // and it also relies on the draft that initView loaded.
        showBusinessMerchantAccount()
    }

    /**
     * 解释：初始化视图
     */
    private var mLocalBusinessMerchantAccount: BusinessMerchantAccount? = null
    override fun initView() {
        super.initView()
        // Loads the first stored draft, or null if there is none; saveBusinessMerchantAccount
        // updates this same row instead of adding another.
        mLocalBusinessMerchantAccount = LitePal.findFirst(BusinessMerchantAccount::class.java)
    }

    /**
     * 解释：初始化监听（仅执行一次）
     */
    override fun initListener() {
        super.initListener()
        // Every click goes to onMultiClick, with this activity as the listener.
        mAccountType.setOnClickListener(this)
        mLegalSettlement.setOnClickListener(this)
        mUploadFaceFrontPublic.setOnClickListener(this)
        mUploadOpenPermitPublic.setOnClickListener(this)
        mOpenAddressPublic.setOnClickListener(this)
        mOpenBankPublic.setOnClickListener(this)
        mSubbranchBankPublicLL.setOnClickListener(this)//支行

        mUploadFaceFrontPrivateLegal.setOnClickListener(this)
        mAddressPrivateLegal.setOnClickListener(this)
        mBankPrivateLegal.setOnClickListener(this)

        mSubbranchBankPrivateLegalLL.setOnClickListener(this)//支行

        mStartTimePrivateLegal.setOnClickListener(this)
        mEndTimePrivateLegal.setOnClickListener(this)
        mUploadFaceFrontPrivateLegalN.setOnClickListener(this)
        mUploadLegalAuthPrivateLegalN.setOnClickListener(this)
        mAddressPrivateLegalN.setOnClickListener(this)
        mBankPrivateLegalN.setOnClickListener(this)

        mSubbranchBankPrivateLegalNLL.setOnClickListener(this)//支行

        mStartTimePrivateLegalN.setOnClickListener(this)
        mEndTimePrivateLegalN.setOnClickListener(this)

        mConfirm.setOnClickListener(this)
        // The action bar back icon goes through onBackPressed, so it also saves the draft.
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        /*对公对私结算输入卡号判断是否银联标准*/
        //账户类型（对公）账号
        mAccountPublic.addTextChangedListener(object : TextWatcher {
            // At two characters the prefix is checked with is62CardNo, and only a toast is shown.
            // From 16 characters on, every change starts a card-type query with "1" and raises
            // isInputCardNo. For example, typing a 19-digit number sends four queries, at 16, 17,
            // 18 and 19 digits.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    if (s.length == 2) {
                        if (!StringUtils.is62CardNo(mAccountPublic.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }
                    if (s.length >= 16) {
                        mPresenter?.getQueryCardType("1")
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        //法人结算-法人卡号
        mCardPrivateLegal.addTextChangedListener(object : TextWatcher {
            // Follows the same rules as the corporate watcher but passes "2".
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    if (s.length == 2) {
                        if (!StringUtils.is62CardNo(mCardPrivateLegal.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }
                    if (s.length >= 16) {
                        mPresenter?.getQueryCardType("2")
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        //非法人结算-对私卡号
        mCardPrivateLegalN.addTextChangedListener(object : TextWatcher {
            // Follows the same rules as the corporate watcher but passes "3".
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    if (s.length == 2) {
                        if (!StringUtils.is62CardNo(mCardPrivateLegalN.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }
                    if (s.length >= 16) {
                        mPresenter?.getQueryCardType("3")
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Raised by the watchers after starting a lookup, and cleared by the first accepted lookup
     * that fills the bank.
     */
    private var isInputCardNo = false

    /**
     * 初始化子类Present
     */
    override fun getChildPresent(): AccountBusinessPresenter? {
        // Returns a new presenter on each call.
        return AccountBusinessPresenter()
    }

    /***************************** 图片选择  ******************************/
    /**
     * 解释：照片处理监听
     */
    override fun takeSuccess(result: TResult?) {
        // A null result gives an empty path, and the upload is still started. The path is kept for
        // getCurrImagePath and for the preview in uploadSuccess.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {

    }

    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null
    /**
     * TakePhoto permission hook: when the check answers WAIT, the request is kept so
     * onRequestPermissionsResult can resume it.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    /**
     * Results are forwarded to TakePhoto, and any exception it throws is reported as an oversized
     * image instead of reaching the caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            showToast("图片过大，请重新选择图片")
        }
    }

    /**
     * Hands the grant result and the stored invokeParam back to TakePhoto's PermissionManager.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this@AccountBusinessActivity)
    }

    /**
     * 获取TakePhoto实例
     */
    private fun getTakePhoto(): TakePhoto? {
        // Created once and wrapped by TakePhotoInvocationHandler so that calls pass through
        // invoke. Compression is applied again on every call, capped at 100 * 1024 = 102400 bytes
        // and 800 pixels.
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        //  拍照的图片显示后被压缩后的大小
        takePhoto!!.onEnableCompress(CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .create(), false)
        return takePhoto
    }

    /**
     * 获取拍照图片保存位置的uri
     */
    private val imageCropUri: Uri
        get() {
            // Each access builds a new name from the current time in milliseconds, so every
            // capture writes its own file under temp on external storage; the folder is created on
            // first use.
            val imageFileName = System.currentTimeMillis().toString() + ".jpg"
            val file = File(Environment.getExternalStorageDirectory(), "/temp/" + imageFileName)
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            return Uri.fromFile(file)
        }

    /****************************************************** 银行配置  *******************************************************/
    private var bankCode = ""
    /**
     * bankCode and bankName come from the bank event or from the card lookup. subCode and subName
     * come only from the bank event and are cleared whenever an address screen is opened.
     */
    private var bankName = ""
    private var subCode = ""
    private var subName = ""
    private var mTitleTheme = ""//选择字典弹框，需要字段，标题

    /****************************************************** 地址配置  *******************************************************/
    override fun receiveEvent(event: BaseEvent) {
        // Event 1000002 carries the chosen region and 1000003 the chosen bank and branch. The text
        // goes into the form that matches the current labels, and an empty 是/否 label falls through
        // to the non-legal fields.
        if (event.code == 1000002) {
            event as AddrAreaEvent
            province = event.provinceCode
            cit = event.cityCode
            area = event.countryCode
            if (currentAccountType == "对公") {
                // The displayed address is the three names joined without separators, while only
                // the codes are submitted.
                mOpenAddressPublic.text = event.provinceName + event.cityName + event.countryName
            } else {
                if (currentAccountIsLegal == "是") {
                    mAddressPrivateLegal.text = event.provinceName + event.cityName + event.countryName
                } else {
                    mAddressPrivateLegalN.text = event.provinceName + event.cityName + event.countryName
                }
            }
        }

        if (event.code == 1000003) {
            event as BankBranchEvent
            // Nulls become empty strings, so a bank event without a branch clears any previous
            // branch.
            bankCode = event.bankCode ?: ""
            bankName = event.bankName ?: ""
            subCode = event.subCode ?: ""
            subName = event.subName ?: ""
            if (currentAccountType == "对公") {
                mOpenBankPublic.text = event.bankName
                mSubbranchBankPublicTV.text = event.subName
            } else {
                if (currentAccountIsLegal == "是") {
                    mBankPrivateLegal.text = event.bankName
                    mSubbranchBankPrivateLegalTV.text = event.subName
                } else {
                    mBankPrivateLegalN.text = event.bankName
                    mSubbranchBankPrivateLegalNTV.text = event.subName
                }
            }
        }
    }

    /**
     * 功能：重写返回监听
     * 实现：进行数据保存
     */
    override fun onBackPressed() {
        // super is not called; the screen closes only in the save callback, once the draft is
        // written.
        saveBusinessMerchantAccount()
    }

    /****************************************************** 数据库  *******************************************************/
    /**
     * 功能：保存银行账户信息（企业商户）数据库
     */
    fun saveBusinessMerchantAccount() {
        // The loading dialog stays up until the asynchronous save finishes.
        super.showLoadingDialog()
        // Reuses the row loaded in initView so only one draft is kept, and otherwise inserts a new
        // row.
        val businessMerchantAccount = mLocalBusinessMerchantAccount ?: BusinessMerchantAccount()
        // The draft keeps the labels, not the dictionary values, and the restore code compares
        // against those labels. A restored draft keeps its own until the user picks them again.
        val accountType = currentAccountType.ifEmpty { businessMerchantAccount.accountType ?: "" }
        val legalSettle = isLegalSettle.ifEmpty { businessMerchantAccount.isLegalSettle ?: "" }
        businessMerchantAccount.accountType = accountType//帐户类型
        // Only the active form is written, so in a reused row the fields of the other forms keep
        // their earlier values.
        if (accountType == "对公") {//对公
            businessMerchantAccount.accName = namePublic//银行账户名称
            businessMerchantAccount.accNum = accountPublic//银行账号
            businessMerchantAccount.imgBankcard = uploadFacePublicStatus
            businessMerchantAccount.imgOpenAccPermission = uploadOpenPermitPublicStatus
        } else {
            businessMerchantAccount.isLegalSettle = legalSettle
            // The legal person's name, ID and dates are not saved here, because the restore reads
            // them again from businessMerchantInfo.
            if (legalSettle == "是") {//对私法人结算
                businessMerchantAccount.accNum = cardPrivateLegal//银行账号
                businessMerchantAccount.bankcardPhone = phonePrivageLegal//法人银行卡要素——手机号
                businessMerchantAccount.imgBankcard = uploadFacePrivateLegalStatus
            } else {//非法人结算
                businessMerchantAccount.apply {
                    accName = namePrivateLegalN//银行账户名称
                    idCardNum = idNumPrivateLegalN//法人身份证号
                    // The end date is saved as shown, so 长期 stays as text, and the restore puts it
                    // back verbatim.
                    idCardValidityPeroidBegin = startTimePrivateLegalN//非法人银行卡要素——身份证有效期开始
                    idCardValidityPeroid = endTimePrivateLegalN//非法人银行卡要素——身份证有效期结束
                    accNum = cardPrivateLegalN//银行账号
                    bankcardPhone = phonePrivageLegalN//非法人银行卡要素——手机号
                    imgBankcard = uploadFacePrivateLegalNStatus
                    imgNonCorporateAuthorization = uploadLegalAuthPrivateLegalNStatus
                }
            }
        }
        //保存完成后关闭加载框并退出页面
        businessMerchantAccount.saveOrUpdateAsync().listen {
            super.closeLoadingDialog()
            finish()
        }
    }

    /**
     * 功能：显示银行账户信息（企业商户）数据库
     * 实现：更新界面响应元素的值
     */
    private fun showBusinessMerchantAccount() {
        // Restores only widgets and upload paths. mCurrentAccountType, mCurrentAccountIsLegal, the
        // dictionary values, and the region and bank codes all stay empty.
        when (mLocalBusinessMerchantAccount?.accountType) {
            "对公" -> {
                mPublicLayout.visibility = View.VISIBLE
                mLegalLL.visibility = View.GONE
                mLegalLayout.visibility = View.GONE
                mNoLegalLayout.visibility = View.GONE

                mNamePublic.setText(mLocalBusinessMerchantAccount?.accName)
                mAccountPublic.setText(mLocalBusinessMerchantAccount?.accNum)
                // Stored server paths are shown with loadImage, whereas uploadSuccess shows the
                // local file.
                uploadFacePublicStatus = mLocalBusinessMerchantAccount?.imgBankcard ?: ""
                FrescoUtils.loadImage(uploadFacePublicStatus, mSdvFaceFrontPublic)
                uploadOpenPermitPublicStatus = mLocalBusinessMerchantAccount?.imgOpenAccPermission ?: ""
                FrescoUtils.loadImage(uploadOpenPermitPublicStatus, mSdvOpenPermitPublic)
            }
            "对私" -> {
                mLegalLL.visibility = View.VISIBLE
                // The chooser label is blanked even though a form is shown below it, so no 是/否
                // appears until the user picks again.
                mLegalSettlement.text = ""
                mPublicLayout.visibility = View.GONE
                mLegalLayout.visibility = View.GONE
                mNoLegalLayout.visibility = View.GONE
                when (mLocalBusinessMerchantAccount?.isLegalSettle) {
                    "是" -> {
                        mLegalLayout.visibility = View.VISIBLE
                        mNoLegalLayout.visibility = View.GONE
                        mPublicLayout.visibility = View.GONE

                        // The identity fields come from the merchant, not the draft; only the card
                        // number, phone and card photo come from the draft.
                        mNamePrivateLegal.setText(businessMerchantInfo!!.legalPerson)
                        mIdNumPrivateLegal.setText(businessMerchantInfo!!.idCardNum)
                        mStartTimePrivateLegal.text = businessMerchantInfo!!.idCardValidityPeroidBegin
                        val idCardValidityPeroid = businessMerchantInfo!!.idCardValidityPeroid
                        if (idCardValidityPeroid == "00000000" || idCardValidityPeroid == "20991231") {
                            mEndTimePrivateLegal.text = "长期"
                        } else mEndTimePrivateLegal.text = idCardValidityPeroid

                        mCardPrivateLegal.setText(mLocalBusinessMerchantAccount?.accNum)
                        mPhonePrivateLegal.setText(mLocalBusinessMerchantAccount?.bankcardPhone)
                        uploadFacePrivateLegalStatus = mLocalBusinessMerchantAccount?.imgBankcard ?: ""
                        FrescoUtils.loadImage(uploadFacePrivateLegalStatus, mSdvFaceFrontPrivateLegal)
                    }
                    else -> {
                        // Any value other than 是, including null, restores the non-legal form.
                        mNoLegalLayout.visibility = View.VISIBLE
                        mLegalLayout.visibility = View.GONE
                        mPublicLayout.visibility = View.GONE

                        mNamePrivateLegalN.setText(mLocalBusinessMerchantAccount?.accName)
                        mCardPrivateLegalN.setText(mLocalBusinessMerchantAccount?.accNum)
                        mIdNumPrivateLegalN.setText(mLocalBusinessMerchantAccount?.idCardNum)
                        mStartTimePrivateLegalN.text = mLocalBusinessMerchantAccount?.idCardValidityPeroidBegin
                        mEndTimePrivateLegalN.text = mLocalBusinessMerchantAccount?.idCardValidityPeroid
                        mPhonePrivateLegalN.setText(mLocalBusinessMerchantAccount?.bankcardPhone)

                        uploadFacePrivateLegalNStatus = mLocalBusinessMerchantAccount?.imgBankcard ?: ""
                        FrescoUtils.loadImage(uploadFacePrivateLegalNStatus, mSdvFaceFrontPrivateLegalN)

                        uploadLegalAuthPrivateLegalNStatus = mLocalBusinessMerchantAccount?.imgNonCorporateAuthorization ?: ""
                        FrescoUtils.loadImage(uploadLegalAuthPrivateLegalNStatus, mSdvLegalAuthPrivateLegalN)
                    }
                }
            }
            else -> {
                // With no draft or an unknown type, all four sections stay hidden until an account
                // type is picked.
                mPublicLayout.visibility = View.GONE
                mLegalLL.visibility = View.GONE
                mLegalLayout.visibility = View.GONE
                mNoLegalLayout.visibility = View.GONE
            }
        }
    }

    /****************************************************** 页面布局  *******************************************************/
    override fun getLayoutID(): Int {
        return R.layout.report_activity_account_business
    }

    /**
     * Registering is what lets receiveEvent get the address and bank events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Dictionary values sent with the request, as opposed to the labels that drive the layout and
     * the draft.
     */
    private var mCurrentAccountTypeValue = ""//实际请求参数，账户类型
    private var mCurrentAccountIsLegalValue = ""//实际请求参数，是否法人结算
}
