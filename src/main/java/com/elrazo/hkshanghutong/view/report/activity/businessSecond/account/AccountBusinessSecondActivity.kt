/*
 * Edits the settlement-account step of an existing enterprise merchant application and submits it
 * as an update. initData takes a BusinessMerchantInfo to submit and a MerInFoToAppItemInfo with
 * the saved values, then asks the presenter for merchant info. Its success callback fills one of
 * three form sections: 对公, 对私 with legal-person settlement, or 对私 without. Clicks, dictionary
 * dialogs, event-bus results from the area and bank screens, card-number watchers and photo
 * uploads all write into private fields and widgets, which the presenter reads back through the
 * getters. The confirm button copies the visible section into BusinessMerchantInfo and calls
 * updateBusMercIncome; on success the result screen opens and the earlier steps close.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.account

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
import com.elrazo.hkshanghutong.model.data.report.MerInFoToAppResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.UpdateBusMercIncomeResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.home.activity.header.merchantList.MerchantListActivity
import com.elrazo.hkshanghutong.view.report.activity.business.basic.BasiceBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.business.product.ProductBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.basic.BasiceBusinessSecondActivity
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.product.ProductBusinessSecondActivity
import com.elrazo.hkshanghutong.view.report.activity.report.ReportActivity
import kotlinx.android.synthetic.main.report_activity_account_business.*

import java.io.File

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Serves as the presenter's view and as the callback for the photo-source and dictionary dialogs.
 * The activity itself is passed to ChoiceDialog and SearchDicDialog and is the click listener for
 * every view registered in initListener.
 */
class AccountBusinessSecondActivity : BackBaseActivity<AccountBusinessSecondContract.View, AccountBusinessSecondPresenter>(),
        AccountBusinessSecondContract.View , ChoiceDialog.ChooseItemListener, SearchDicDialog.SearchDicListener {

    /**
     * Received through the intent in initData and changed in place on confirm. Because it is
     * lateinit, any access before initData throws. The legal branch of chooseSearchDicItem also
     * pre-fills its fields from it.
     */
    private lateinit var businessMerchantInfo: BusinessMerchantInfo

    /**
     * Created lazily by getTakePhoto; go through that method so the permission proxy and the
     * compression config are in place.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Kept only when a permission check returns WAIT, so onRequestPermissionsResult can hand it
     * back to PermissionManager and resume the action.
     */
    private var invokeParam: InvokeParam? = null

    /**
     * Local path of the last image picked or captured. takeSuccess sets it; uploadSuccess uses it
     * for the preview and the presenter reads it through getCurrImagePath.
     */
    private var mCurrImagePath: String? = null
    /**
     * Label of the upload tile last clicked. uploadSuccess switches on it to choose which field
     * gets the returned server path, so it must match one of the five strings used there.
     */
    private var mCurrNameType: String? = null

    /**
     * Set when a card-number watcher starts a card-type query and cleared once a success result
     * has filled the bank. While it is false, QueryCardTypeSuccess ignores results whose
     * bankCardType is not 1.
     */
    private var isInputCardNo = false

    /**
     * Saved application values from the intent. The pre-filled form comes from it, as do getUUID,
     * getImgLeaseContract and getMerCodeHK, which return null when it is null.
     */
    private var mMerInFoToAppItemInfo : MerInFoToAppResponse.MerInFoToAppItemInfo? = null

    /**
     * The five upload fields hold each image's server filePath, or the saved path loaded at start,
     * and stay empty until one is known. Confirm copies them into BusinessMerchantInfo.
     */
    private var uploadFacePublicStatus : String = ""
    private var uploadOpenPermitPublicStatus : String = ""
    private var uploadFacePrivateLegalStatus : String = ""
    private var uploadFacePrivateLegalNStatus : String = ""
    private var uploadLegalAuthPrivateLegalNStatus : String = ""
    /**
     * The presenter also reads this through getSearchDicType, and searchDicSuccess uses it to
     * choose the dialog title.
     */
    private var mSearchDicType : String = ""// acc_type 账户类型, Y_N_HK 是否法人结算

    /**
     * Holds the display label 对公 or 对私 and decides which section receives bank and area results.
     * The matching dictionary code is kept in mCurrentAccountTypeValue.
     */
    private var mCurrentAccountType : String = ""// 对公 对私
    /**
     * Label 是 or 否 of the legal-settlement choice, used to route area and bank results. Confirm
     * reads the text of mLegalSettlement instead.
     */
    private var mCurrentAccountIsLegal : String = ""// 是否法人结算

    /**
     * Codes from the last AddrAreaEvent. cit is also passed as code to the bank and branch screens
     * and is empty until an area has been chosen.
     */
    private var province: String = ""
    private var cit: String = ""
    private var area: String = ""
    /**
     * Bank set either by a card-type lookup or by a BankBranchEvent. The branch screens refuse to
     * open while bankCode is empty.
     */
    private var bankCode: String = ""
    private var bankName: String = ""
    /**
     * Sub-branch from the last BankBranchEvent, cleared whenever a new area is picked. Confirm
     * writes subCode to both linkNo and bankCodeBranch.
     */
    private var subCode: String = ""
    private var subName: String = ""

    /**
     * Set only for the legal-settlement dialog; the account-type dialog is shown with an empty
     * title.
     */
    private var mTitleTheme: String = ""//弹框标题

    /**
     * Field name of the image being uploaded, read by the presenter through getUploadPicNameType.
     * The three bank-card tiles all use imgBankcard.
     */
    private var uploadPicNameType: String = ""

    /**
     * Dictionary values submitted as accType and isLegalSettle. The first starts as the saved
     * accType (for example TO_PRIVATE); both are replaced by the value of any dictionary item
     * picked later.
     */
    private var mCurrentAccountTypeValue : String = ""// 对公 对私
    private var mCurrentAccountIsLegalValue : String = ""// 是否法人结算

    override fun getChildPresent(): AccountBusinessSecondPresenter = AccountBusinessSecondPresenter()

    /**
     * Dispatches the clicks registered in initListener. Upload tiles record which image is wanted
     * and open the source dialog. Area and bank tiles open pickers whose results come back as
     * events to receiveEvent. The confirm button builds and submits the update.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mUploadFaceFrontPublic -> {
                mCurrNameType = "银行卡正面公"
                uploadPicNameType = "imgBankcard"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadOpenPermitPublic -> {
                mCurrNameType = "开户许可证公"
                uploadPicNameType = "imgOpenAccPermission"
                ChoiceDialog.show(this, "0", this)
            }
            // Picking a new area clears the sub-branch fields and label, so a branch from the
            // previous area cannot be submitted.
            R.id.mOpenAddressPublic -> {
                subCode = ""
                subName = ""
                mSubbranchBankPublicTV.text = ""
                mDeliveryData?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            // Passes the current city code, which is empty if no area has been chosen, together
            // with CARD_TYPE 1. The chosen bank comes back through receiveEvent.
            R.id.mOpenBankPublic -> {
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            // A branch list needs both a bank and an area, and each missing one stops with a
            // toast. For example, with bankCode empty only the bank toast appears, even if the
            // area is also empty.
            R.id.mSubbranchBankPublicLL -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户银行")
                } else if (getOpenAddressPublic().isBlank()) {
                    showToast("请输入开户地区")
                } else {
                    mDeliveryData?.putString("code", cit)
                    mDeliveryData?.putString("bank_code", bankCode)
                    mDeliveryData?.putString("bank_name", bankName)
                    NavigationManager.goToBankBranchActivity(this, mDeliveryData)
                }
            }
            // Only records which dictionary is wanted. The dialog opens later in searchDicSuccess,
            // which switches on mSearchDicType.
            R.id.mAccountType -> {
                mSearchDicType = "acc_type"
                mPresenter?.searchDic()
            }
            R.id.mLegalSettlement -> {
                mTitleTheme = "是否法人结算"
                mSearchDicType = "Y_N_HK"
                mPresenter?.searchDic()
            }
            R.id.mUploadFaceFrontPrivateLegal -> {
                mCurrNameType = "银行卡正面法人"
                uploadPicNameType = "imgBankcard"
                ChoiceDialog.show(this, "0", this)
            }
            // Unlike the public tile, the private area tiles require a bank first. Otherwise it
            // behaves the same, clearing the sub-branch before opening the picker.
            R.id.mAddressPrivateLegal -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户银行")
                } else {
                    subCode = ""
                    subName = ""
                    mSubbranchBankPrivateLegalTV.text = ""
                    mDeliveryData?.putString("code", "-1")
                    NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
                }
            }
            R.id.mSubbranchBankPrivateLegalLL -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户银行")
                } else if (getOpenAddressPrivateLegal().isBlank()) {
                    showToast("请输入开户地区")
                } else {
                    mDeliveryData?.putString("code", cit)
                    mDeliveryData?.putString("bank_code", bankCode)
                    mDeliveryData?.putString("bank_name", bankName)
                    NavigationManager.goToBankBranchActivity(this, mDeliveryData)
                }
            }
            // Start and end dates use different pickers, each given the clicked view cast to
            // TextView. The date getters later read the value back from that view's text.
            R.id.mStartTimePrivateLegal -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mEndTimePrivateLegal -> {
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mUploadFaceFrontPrivateLegalN -> {
                mCurrNameType = "银行卡正面非法人"
                uploadPicNameType = "imgBankcard"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mUploadLegalAuthPrivateLegalN -> {
                mCurrNameType = "非法人授权书"
                uploadPicNameType = "imgNonCorporateAuthorization"
                ChoiceDialog.show(this, "0", this)
            }
            R.id.mAddressPrivateLegalN -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户银行")
                } else {
                    subCode = ""
                    subName = ""
                    mSubbranchBankPrivateLegalNTV.text = ""
                    mDeliveryData?.putString("code", "-1")
                    NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
                }
            }
            R.id.mBankPrivateLegalN -> {
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            R.id.mBankPrivateLegal -> {
                mDeliveryData?.putString("code", cit)
                mDeliveryData?.putString("CARD_TYPE", "1")
                NavigationManager.goToBankActivity(this, mDeliveryData)
            }
            R.id.mSubbranchBankPrivateLegalNLL -> {
                if (TextUtils.isEmpty(bankCode)) {
                    showToast("请选择开户银行")
                } else if (getOpenAddressPrivateLegalN().isBlank()) {
                    showToast("请输入开户地区")
                } else {
                    mDeliveryData?.putString("code", cit)
                    mDeliveryData?.putString("bank_code", bankCode)
                    mDeliveryData?.putString("bank_name", bankName)
                    NavigationManager.goToBankBranchActivity(this, mDeliveryData)
                }
            }
            R.id.mStartTimePrivateLegalN -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
            R.id.mEndTimePrivateLegalN -> {
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            // If checkParams returns true, nothing is submitted. Otherwise the shared bank fields
            // are copied first, then the section selected by the account type and legal label, and
            // then the update request is sent.
            R.id.mConfirm -> {

                if (mPresenter?.checkParams()!!) {
                    return
                }

                businessMerchantInfo.accType = mCurrentAccountTypeValue
                businessMerchantInfo.bankProvCode = province
                businessMerchantInfo.bankCityCode = cit
                businessMerchantInfo.bankAreaCode = area
                businessMerchantInfo.bankName = bankName
                businessMerchantInfo.linkNo = subCode
                businessMerchantInfo.bankCode = bankCode
                businessMerchantInfo.bankNameBranch = subName
                // subCode fills both linkNo and bankCodeBranch.
                businessMerchantInfo.bankCodeBranch = subCode

                // In the 对公 branch, isLegalSettle is forced to N and the personal fields of
                // businessMerchantInfo keep the values they arrived with.
                if (getCurrentAccountType() == "对公") {
                    businessMerchantInfo.accName = getNamePublic()
                    businessMerchantInfo.accNum = getAccountPublic()
                    businessMerchantInfo.imgBankcard = getUploadFacePublicStatus()
                    businessMerchantInfo.imgOpenAccPermission = getUploadOpenPermitPublicStatus()
                    businessMerchantInfo.isLegalSettle = "N"
                } else {

                    businessMerchantInfo.isLegalSettle = mCurrentAccountIsLegalValue

                    // Any label other than 是 takes the non-legal branch, including the empty label
                    // left after switching to 对私.
                    if (getIsLegalSettle() == "是") {
                        businessMerchantInfo.accName = getNamePrivateLegal()
                        businessMerchantInfo.accNum = getCardPrivateLegal()
                        businessMerchantInfo.legalPerson = getNamePrivateLegal()
                        businessMerchantInfo.idCardNum = getIdNumPrivateLegal()
                        businessMerchantInfo.idCardValidityPeroidBegin = getStartTimePrivateLegal()
                        businessMerchantInfo.bankcardIdCardValidityPeroidBegin = getStartTimePrivateLegal()
                        // 长期 is stored as 00000000. Because a loaded end date of 20991231 is also
                        // displayed as 长期, it is submitted back as 00000000. The begin and end
                        // dates are written to both the ID-card and the bank-card fields.
                        if (getEndTimePrivateLegal() == "长期") {
                            businessMerchantInfo.idCardValidityPeroid = "00000000"
                            businessMerchantInfo.bankcardIdCardValidityPeroid = "00000000"
                        } else {
                            businessMerchantInfo.idCardValidityPeroid = getEndTimePrivateLegal()
                            businessMerchantInfo.bankcardIdCardValidityPeroid = getEndTimePrivateLegal()
                        }
                        businessMerchantInfo.bankcardPhone = getPhonePrivageLegal()
                        businessMerchantInfo.imgBankcard = getUploadFacePrivateLegalStatus()
                    } else {
                        businessMerchantInfo.accName = getNamePrivateLegalN()
                        businessMerchantInfo.accNum = getCardPrivateLegalN()
                        businessMerchantInfo.legalPerson = getNamePrivateLegalN()
                        businessMerchantInfo.idCardNum = getIdNumPrivateLegalN()
                        businessMerchantInfo.idCardValidityPeroidBegin = getStartTimePrivateLegalN()
                        businessMerchantInfo.bankcardIdCardValidityPeroidBegin = getStartTimePrivateLegalN()
                        if (getEndTimePrivateLegalN() == "长期") {
                            businessMerchantInfo.idCardValidityPeroid = "00000000"
                            businessMerchantInfo.bankcardIdCardValidityPeroid = "00000000"
                        } else {
                            businessMerchantInfo.idCardValidityPeroid = getEndTimePrivateLegalN()
                            businessMerchantInfo.bankcardIdCardValidityPeroid = getEndTimePrivateLegalN()
                        }
                        businessMerchantInfo.bankcardPhone = getPhonePrivageLegalN()
                        businessMerchantInfo.imgBankcard = getUploadFacePrivateLegalNStatus()
                        // Only the non-legal branch sets imgNonCorporateAuthorization; the legal
                        // branch leaves the received value in place.
                        businessMerchantInfo.imgNonCorporateAuthorization = getUploadLegalAuthPrivateLegalNStatus()
                    }

                }

                mPresenter?.updateBusMercIncome(businessMerchantInfo)
            }
        }
    }

    /**
     * Both intent extras are cast with as, so a missing extra throws here. The form is filled only
     * after the presenter calls getMerInFoToAppSuccess.
     */
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("企业商户入网")

        businessMerchantInfo = mReceiverData?.getSerializable("REPORT_PRODUCT_BUSINESS_SECOND_MERCHANT") as BusinessMerchantInfo

        mMerInFoToAppItemInfo = mReceiverData?.getSerializable("REPORT_SECOND_MER_INFO_TO_APP_ITEM_INFO") as MerInFoToAppResponse.MerInFoToAppItemInfo

        mPresenter?.getMerInFoToApp()

    }

    /**
     * Fills the form from the item passed in the intent, since no response argument is given.
     * accType TO_PRIVATE shows the legal selector and one private section; any other value,
     * including null, shows the 对公 section.
     */
    override fun getMerInFoToAppSuccess() {

        mCurrentAccountTypeValue = mMerInFoToAppItemInfo?.accType ?: ""

        when(mMerInFoToAppItemInfo?.accType ?: ""){
            "TO_PRIVATE" -> {


                mLegalLL.visibility = View.VISIBLE
                mPublicLayout.visibility = View.GONE
                mLegalLayout.visibility = View.GONE
                mNoLegalLayout.visibility = View.GONE

                //对私
                mAccountType.text = "对私"
                mCurrentAccountType = "对私"

                mCurrentAccountIsLegalValue = mMerInFoToAppItemInfo?.isLegalSettle ?: ""

                // isLegalSettle Y selects the legal section; any other value, including empty,
                // selects the non-legal one.
                val isLegalSettlement = mMerInFoToAppItemInfo?.isLegalSettle ?: ""

                //是否法人结算
                when(isLegalSettlement){

                    "Y" -> {
                        mLegalSettlement.text = "是"
                        mCurrentAccountIsLegal = "是"

                        mLegalLayout.visibility = View.VISIBLE
                        mNoLegalLayout.visibility = View.GONE
                        mPublicLayout.visibility = View.GONE

                        //法人
                        mNamePrivateLegal.setText(mMerInFoToAppItemInfo?.legalPerson)//姓名
                        mIdNumPrivateLegal.setText(mMerInFoToAppItemInfo?.idCardNum)//身份证号
                        mStartTimePrivateLegal.text = mMerInFoToAppItemInfo?.idCardValidityPeroidBegin

                        val idCardValidityPeroid = mMerInFoToAppItemInfo?.idCardValidityPeroid

                        // Both 00000000 and 20991231 display as 长期; any other value is shown as
                        // given.
                        if ( idCardValidityPeroid == "00000000" || idCardValidityPeroid == "20991231") {
                            mEndTimePrivateLegal.text = "长期"
                        } else {
                            mEndTimePrivateLegal.text = idCardValidityPeroid
                        }
                        //银行卡号
                        mCardPrivateLegal.setText(mMerInFoToAppItemInfo?.accNum)

                        mPhonePrivateLegal.setText(mMerInFoToAppItemInfo?.bankcardPhone)//预留手机号

                        // The saved image path becomes the upload value, so an image the user does
                        // not replace is resubmitted unchanged.
                        uploadFacePrivateLegalStatus = mMerInFoToAppItemInfo?.imgBankcard ?: ""
                        FrescoUtils.loadImage(uploadFacePrivateLegalStatus, mSdvFaceFrontPrivateLegal)

                    }
                    else -> {
                        mLegalSettlement.text = "否"

                        mCurrentAccountIsLegal = "否"

                        mNoLegalLayout.visibility = View.VISIBLE
                        mLegalLayout.visibility = View.GONE
                        mPublicLayout.visibility = View.GONE

                        mNamePrivateLegalN.setText(mMerInFoToAppItemInfo?.legalPerson)

                        mIdNumPrivateLegalN.setText(mMerInFoToAppItemInfo?.idCardNum)

                        // The non-legal section reads the bank-card ID validity dates, while the
                        // legal section reads the ID-card dates.
                        mStartTimePrivateLegalN.text = mMerInFoToAppItemInfo?.bankcardIdCardValidityPeroidBegin
                        val bankcardIdCardValidityPeroid = mMerInFoToAppItemInfo?.bankcardIdCardValidityPeroid

                        if (bankcardIdCardValidityPeroid == "00000000" || bankcardIdCardValidityPeroid == "20991231") {
                            mEndTimePrivateLegalN.text = "长期"
                        } else {
                            mEndTimePrivateLegalN.text = bankcardIdCardValidityPeroid
                        }

                        mCardPrivateLegalN.setText(mMerInFoToAppItemInfo?.accNum)


                        mPhonePrivateLegalN.setText(mMerInFoToAppItemInfo?.bankcardPhone)

                        uploadFacePrivateLegalNStatus = mMerInFoToAppItemInfo?.imgBankcard ?: ""
                        FrescoUtils.loadImage(uploadFacePrivateLegalNStatus, mSdvFaceFrontPrivateLegalN)

                        uploadLegalAuthPrivateLegalNStatus = mMerInFoToAppItemInfo?.imgNonCorporateAuthorization ?: ""
                        FrescoUtils.loadImage(uploadLegalAuthPrivateLegalNStatus, mSdvLegalAuthPrivateLegalN)

                    }
                }

            }
            else -> {
                mLegalLL.visibility = View.GONE
                mPublicLayout.visibility = View.VISIBLE
                mLegalLayout.visibility = View.GONE
                mNoLegalLayout.visibility = View.GONE

                mAccountType.text = "对公"
                mCurrentAccountType = "对公"

                //对公
                mNamePublic.setText(mMerInFoToAppItemInfo?.accName)
                mAccountPublic.setText(mMerInFoToAppItemInfo?.accNum)

                uploadFacePublicStatus = mMerInFoToAppItemInfo?.imgBankcard ?: ""
                FrescoUtils.loadImage(uploadFacePublicStatus, mSdvFaceFrontPublic)

                uploadOpenPermitPublicStatus = mMerInFoToAppItemInfo?.imgOpenAccPermission ?: ""
                FrescoUtils.loadImage(uploadOpenPermitPublicStatus, mSdvOpenPermitPublic)

            }
        }
    }

    /**
     * The add success closes the first-time flow screens. The update success below closes the
     * second-flow screens and the merchant list instead. Both open the result screen with
     * MERCHANT_IN_NEW_TITLE_TYPE 1 before finishing this activity.
     */
    override fun addBusMercIncomeSuccess(it: BusMercIncomeResponse.BusMercIncomeInfo) {
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "1")
        NavigationManager.goToMerchantInNetResultActivity(this, mDeliveryData)

        AppManager.finishActivity(ReportActivity::class.java)
        AppManager.finishActivity(BasiceBusinessActivity::class.java)
        AppManager.finishActivity(ProductBusinessActivity::class.java)
        this.finish()
    }

    override fun addBusMercIncomeFail(msg: String?) {
        showToast(msg)
    }

    override fun updateBusMercIncomeSuccess(it: UpdateBusMercIncomeResponse.UpdateBusMercIncomeInfo) {
        mDeliveryData?.putString("MERCHANT_IN_NEW_TITLE_TYPE", "1")
        NavigationManager.goToMerchantInNetResultActivity(this, mDeliveryData)

        AppManager.finishActivity(BasiceBusinessSecondActivity::class.java)
        AppManager.finishActivity(ProductBusinessSecondActivity::class.java)
        AppManager.finishActivity(MerchantListActivity::class.java)
        this.finish()
    }

    override fun updateBusMercIncomeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * SearchDicDialog calls this with the type it was opened for. For acc_type, the item value
     * goes to mCurrentAccountTypeValue and the label switches layouts. Choosing 对私 clears the
     * legal label and hides all three sections until a legal choice is made.
     */
    override fun chooseSearchDicItem(type: String, itemInfo: SearchDicResponse.SearchDicItemInfo) {
        when (type) {
            "acc_type" -> {
                mCurrentAccountTypeValue = itemInfo.value ?: ""
                // A label other than 对公 or 对私 changes only the stored value and the label text.
                when (itemInfo.label) {
                    "对公" -> {

                        mCurrentAccountType = "对公"

                        mLegalLL.visibility = View.GONE
                        mPublicLayout.visibility = View.VISIBLE
                        mLegalLayout.visibility = View.GONE
                        mNoLegalLayout.visibility = View.GONE
                    }
                    "对私" -> {
                        mCurrentAccountType = "对私"

                        mLegalLL.visibility = View.VISIBLE
                        mLegalSettlement.text = ""

                        mPublicLayout.visibility = View.GONE
                        mLegalLayout.visibility = View.GONE
                        mNoLegalLayout.visibility = View.GONE

                    }
                }
                mAccountType.text = itemInfo.label
            }
            "Y_N_HK" -> { //是否法人结算

                // Choosing 是 pre-fills name, ID number and dates from businessMerchantInfo rather
                // than from the saved item. Choosing 否 only switches the layout and leaves the
                // non-legal fields as they are.
                when(itemInfo.label) {
                    "是" -> {
                        mCurrentAccountIsLegal = "是"
                        mLegalLayout.visibility = View.VISIBLE
                        mNoLegalLayout.visibility = View.GONE
                        mPublicLayout.visibility = View.GONE

                        mNamePrivateLegal.setText(businessMerchantInfo.legalPerson)
                        mIdNumPrivateLegal.setText(businessMerchantInfo.idCardNum)
                        mStartTimePrivateLegal.text = businessMerchantInfo.idCardValidityPeroidBegin
                        var idCardValidityPeroid = businessMerchantInfo.idCardValidityPeroid
                        if (idCardValidityPeroid == "00000000" || idCardValidityPeroid == "20991231") {
                            mEndTimePrivateLegal.text = "长期"
                        } else {
                            mEndTimePrivateLegal.text = idCardValidityPeroid
                        }
                    }
                    "否" -> {
                        mCurrentAccountIsLegal = "否"
                        mNoLegalLayout.visibility = View.VISIBLE
                        mLegalLayout.visibility = View.GONE
                        mPublicLayout.visibility = View.GONE
                    }
                }

                mLegalSettlement.text = itemInfo.label
                // This value, not the label, is what confirm submits as isLegalSettle.
                mCurrentAccountIsLegalValue = itemInfo.value ?: ""
            }
        }
    }

    /**
     * Opens the dictionary dialog for the type recorded at click time, and the picked item comes
     * back through chooseSearchDicItem. Any other mSearchDicType shows nothing.
     */
    override fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo) {
        when(mSearchDicType) {
            "acc_type" -> {
                SearchDicDialog.show(this, mSearchDicType, it.sysDict, this,"")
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
     * Stores the server filePath, or empty if absent, in the field for the tile recorded in
     * mCurrNameType and previews the local file from mCurrImagePath, which takeSuccess sets before
     * the upload. An unmatched label stores nothing.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when (mCurrNameType) {
            "银行卡正面公" -> {
                uploadFacePublicStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFrontPublic)
            }
            "开户许可证公" -> {
                uploadOpenPermitPublicStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvOpenPermitPublic)
            }
            "银行卡正面法人" -> {
                uploadFacePrivateLegalStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFrontPrivateLegal)
            }
            "银行卡正面非法人" -> {
                uploadFacePrivateLegalNStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvFaceFrontPrivateLegalN)
            }
            "非法人授权书" -> {
                uploadLegalAuthPrivateLegalNStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath!!, mSdvLegalAuthPrivateLegalN)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * A failed lookup clears all three bank labels, whichever section is visible, while bankCode
     * and bankName keep their previous values.
     */
    override fun QueryCardTypeFail(it: BankResponse.BankInfo) {
        mBankPrivateLegalN.text = ""
        mBankPrivateLegal.text = ""
        mOpenBankPublic.text = ""
    }

    /**
     * bankCardType 1 is refused with a toast and the labels are cleared. Other types fill the bank
     * only while isInputCardNo is set and then clear it, so one query fills the bank once.
     */
    override fun QueryCardTypeSuccess(it: BankResponse.BankInfo) {
        when (it.bankCardType) {
            "1" -> {
                //信用卡
                showToast("请使用银联标准储蓄卡")
                mBankPrivateLegalN.text = ""
                mBankPrivateLegal.text = ""
                mOpenBankPublic.text = ""
            }
            else -> {
                if (isInputCardNo) {
                    bankCode = it.bankCode.toString()
                    bankName = it.bankName.toString()

                    // The label that receives the bank name follows the account type and legal
                    // choice currently selected on this screen.
                    if (getCurrentAccountType() == "对私") {
                        if (getCurrentAccountIsLegal() == "是") {
                            mBankPrivateLegal.text = it.bankName
                        } else {
                            mBankPrivateLegalN.text = it.bankName
                        }
                    } else {
                        mOpenBankPublic.text = it.bankName
                    }

                    isInputCardNo = false
                }
            }
        }
    }

    /**
     * The activity is the click listener for every tile. Each of the three card fields also
     * watches its text: at exactly two characters it checks is62CardNo, and from 16 characters on
     * each further edit sends a new card-type query tagged 1, 2 or 3.
     */
    override fun initListener() {
        super.initListener()
        mAccountType.setOnClickListener(this)
        mLegalSettlement.setOnClickListener(this)
        mUploadFaceFrontPublic.setOnClickListener(this)
        mUploadOpenPermitPublic.setOnClickListener(this)
        mOpenAddressPublic.setOnClickListener(this)
        mOpenBankPublic.setOnClickListener(this)
        mSubbranchBankPublicLL.setOnClickListener(this)
        mUploadFaceFrontPrivateLegal.setOnClickListener(this)
        mAddressPrivateLegal.setOnClickListener(this)
        mBankPrivateLegal.setOnClickListener(this)
        mSubbranchBankPrivateLegalLL.setOnClickListener(this)
        mStartTimePrivateLegal.setOnClickListener(this)
        mEndTimePrivateLegal.setOnClickListener(this)
        mUploadFaceFrontPrivateLegalN.setOnClickListener(this)
        mUploadLegalAuthPrivateLegalN.setOnClickListener(this)
        mAddressPrivateLegalN.setOnClickListener(this)
        mBankPrivateLegalN.setOnClickListener(this)
        mSubbranchBankPrivateLegalNLL.setOnClickListener(this)
        mStartTimePrivateLegalN.setOnClickListener(this)
        mEndTimePrivateLegalN.setOnClickListener(this)
        mConfirm.setOnClickListener(this)

        //监听银行卡号
        mAccountPublic.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrBlank()) {
                } else {
                    // This check runs only when the length is exactly 2, so a number pasted in one
                    // step skips it.
                    if (p0!!.length == 2) {
                        if (!StringUtils.is62CardNo(mAccountPublic.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }

                    // Fires on every change while the length is 16 or more. For example, typing a
                    // 17th digit sends a second query.
                    if (p0.length >= 16) {

                        mPresenter?.getQueryCardType("1")
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }


        })

        // Same flow as the public watcher, but the query is tagged 2 for the legal private card;
        // the watcher below uses 3 for the non-legal card.
        mCardPrivateLegal.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrBlank()) {
                } else {
                    if (p0!!.length == 2) {
                        if (!StringUtils.is62CardNo(mCardPrivateLegal.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }

                    if (p0.length >= 16) {
                        mPresenter?.getQueryCardType("2")
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }


        })

        mCardPrivateLegalN.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrBlank()) {
                } else {
                    if (p0!!.length == 2) {
                        if (!StringUtils.is62CardNo(mCardPrivateLegalN.text.toString())) {
                            showToast("请使用银联标准储蓄卡")
                        }
                    }

                    if (p0.length >= 16) {
                        mPresenter?.getQueryCardType("3")
                        isInputCardNo = true
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }


        })
    }

    //拍照
    override fun takeSuccess(result: TResult?) {
        // A missing path becomes an empty string. The presenter then uploads, reading the path and
        // field name through the getters.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {
    }

    /**
     * On WAIT the parameter is kept for onRequestPermissionsResult; the checked type is returned
     * to the caller either way.
     */
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type!!
    }

    /**
     * Gallery and camera results arrive here and are forwarded to TakePhoto, which reports back
     * through takeSuccess, takeFail or takeCancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hands the permission result, together with any parameter saved by invoke, back to
     * PermissionManager so a waiting action can continue.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * Builds the proxy once, binding a TakePhotoImpl to this activity, and reapplies compression
     * on every call: at most 100 * 1024 = 102400 bytes and 800 pixels.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        val config = CompressConfig.Builder().setMaxSize((100) * 1024).setMaxPixel(800).create()
        takePhoto!!.onEnableCompress(config, false)
        return takePhoto
    }

    /**
     * Camera output goes to a new file named by the current milliseconds, in a temp directory on
     * external storage that is created if missing.
     */
    private fun getImageCropUri(): Uri {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    /**
     * The top item of the source dialog picks from the gallery and the centre item captures with
     * the camera; both end in takeSuccess.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    /**
     * These values come straight from the saved item for the presenter and are null when no item
     * was received.
     */
    override fun getUUID(): String? = mMerInFoToAppItemInfo?.uuid

    /**
     * The widget getters read the text at call time, so the presenter sees what is on screen,
     * including sections that are hidden.
     */
    override fun getAccountPublic(): String = mAccountPublic.text.toString()

    override fun getNamePublic(): String = mNamePublic.text.toString()

    override fun getOpenAddressPublic(): String = mOpenAddressPublic.text.toString()

    override fun getOpenBankPublic(): String = mOpenBankPublic.text.toString()

    override fun getPhonePrivageLegal(): String = mPhonePrivateLegal.text.toString()

    override fun getBankPrivateLegal(): String = mBankPrivateLegal.text.toString()

    override fun getOpenAddressPrivateLegal(): String = mAddressPrivateLegal.text.toString()

    override fun getCardPrivateLegal(): String = mCardPrivateLegal.text.toString()

    override fun getEndTimePrivateLegal(): String = mEndTimePrivateLegal.text.toString()

    override fun getStartTimePrivateLegal(): String = mStartTimePrivateLegal.text.toString()

    override fun getIdNumPrivateLegal(): String = mIdNumPrivateLegal.text.toString()

    override fun getNamePrivateLegal(): String = mNamePrivateLegal.text.toString()

    override fun getUploadFacePrivateLegalNStatus(): String = uploadFacePrivateLegalNStatus

    override fun getUploadLegalAuthPrivateLegalNStatus(): String = uploadLegalAuthPrivateLegalNStatus

    override fun getNamePrivateLegalN(): String = mNamePrivateLegalN.text.toString()

    override fun getIdNumPrivateLegalN(): String = mIdNumPrivateLegalN.text.toString()

    override fun getStartTimePrivateLegalN(): String = mStartTimePrivateLegalN.text.toString()

    override fun getEndTimePrivateLegalN(): String = mEndTimePrivateLegalN.text.toString()

    override fun getCardPrivateLegalN(): String = mCardPrivateLegalN.text.toString()

    override fun getOpenAddressPrivateLegalN(): String = mAddressPrivateLegalN.text.toString()

    override fun getBankPrivateLegalN(): String = mBankPrivateLegalN.text.toString()

    override fun getPhonePrivageLegalN(): String = mPhonePrivateLegalN.text.toString()

    /**
     * Returns the label text, not mCurrentAccountIsLegal. The two can differ after 对私 is chosen,
     * which clears this text but keeps the field.
     */
    override fun getIsLegalSettle(): String = mLegalSettlement.text.toString()

    override fun getUploadFacePrivateLegalStatus(): String = uploadFacePrivateLegalStatus

    override fun getUploadPicNameType(): String = uploadPicNameType

    override fun getSearchDicType(): String = mSearchDicType

    override fun getCurrImagePath(): String? = mCurrImagePath

    override fun getCurrNameType(): String? = mCurrNameType

    override fun getUploadFacePublicStatus(): String = uploadFacePublicStatus

    override fun getUploadOpenPermitPublicStatus(): String = uploadOpenPermitPublicStatus

    /**
     * These labels let the presenter and confirm pick which section to read.
     */
    override fun getCurrentAccountType(): String = mCurrentAccountType

    override fun getCurrentAccountIsLegal(): String = mCurrentAccountIsLegal

    override fun getImgLeaseContract(): String? = mMerInFoToAppItemInfo?.imgLeaseContract

    override fun getMerCodeHK(): String? = mMerInFoToAppItemInfo?.merCodeHK



    override fun getLayoutID(): Int = R.layout.report_activity_account_business

    /**
     * Registering makes receiveEvent get the area and bank results posted by the picker screens.
     */
    override fun isRegisterEventBus(): Boolean = true

    /**
     * Event code 1000002 carries an area and 1000003 a bank with its branch. Each sets the shared
     * fields and writes labels into the section chosen by the current account type and legal
     * label. Area names are joined with no separator; for example, province A, city B and district
     * C become ABC.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            val event = event as AddrAreaEvent
            province = event.provinceCode
            cit = event.cityCode
            area = event.countryCode
            if (getCurrentAccountType() == "对公") {
                mOpenAddressPublic.text = event.provinceName + event.cityName + event.countryName
            } else {
                if (getCurrentAccountIsLegal() == "是") {
                    mAddressPrivateLegal.text = event.provinceName + event.cityName + event.countryName
                } else {
                    mAddressPrivateLegalN.text = event.provinceName + event.cityName + event.countryName
                }
            }
        }
        if (event.code == 1000003) {
            val event = event as BankBranchEvent
            // Missing bank or branch values become empty strings in the fields, while the labels
            // take the event values as given.
            bankCode = event.bankCode ?: ""
            bankName = event.bankName ?: ""
            subCode = event.subCode ?: ""
            subName = event.subName ?: ""
            if (getCurrentAccountType() == "对公") {
                mOpenBankPublic.text = event.bankName
                mSubbranchBankPublicTV.text = event.subName
            } else {
                if (getCurrentAccountIsLegal() == "是") {
                    mBankPrivateLegal.text = event.bankName
                    mSubbranchBankPrivateLegalTV.text = event.subName
                } else {
                    mBankPrivateLegalN.text = event.bankName
                    mSubbranchBankPrivateLegalNTV.text = event.subName
                }
            }
        }
    }
}
