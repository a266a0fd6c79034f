/*
 * Declares the MVP contract for the corporation merchant-access form, the widest view in this
 * group. The view supplies photo upload statuses, business license and certificate dates, bank
 * account details, registered address, account-opening region and merchant codes. It also receives
 * TakePhoto results and permission invocations. The presenter's six requests cover upload, saving
 * OCR results, submitting access, querying card type, and loading merchant info and status. All
 * callbacks come in Success/Fail pairs. Only getCurrImagePath and getChannelBusCode are nullable,
 * so every other getter cannot report an unset field as null.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporation

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccessResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CorporationAccessContract {
    /**
     * None of the presenter methods take arguments, so the data for each request has to come from
     * these getters. Only those declared String? may return null.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun getUploadPicNameType(): String
        fun getCurrImagePath(): String?
        fun getUploadFaceStatus(): String
        fun getUploadFaceBackStatus(): String
        fun getUploadFrontBankCardStatus(): String
        fun getUploadReverseBankCardStatus(): String
        fun getUploadBankStatus(): String
        fun getUploadBusinessOtherPhoStatus(): String
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)
        fun getUpbusiLicHoldPho():String
        fun getUpbusiLicPho():String
        fun getcertStime():String
        fun getcertEtime():String
        fun getOrganizCode():String
        fun getBusiStime():String
        fun getBusiEtime():String
        fun getCerNbr():String
        fun getBankName():String
        /**
         * This account number is non-null here, while the other contracts in this group that
         * declare getAccountNo make it String?.
         */
        fun getAccountNo():String
        fun getBankCode():String
        fun getAccountName():String
        fun getCustName():String
        fun getOfficeAddr():String
        fun getOcrType(): String
        fun getOcrStatus(): String
        fun getrealName():String
        fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun getSubName(): String
        fun getSubCode(): String
        fun getRegisteredCapital(): String
        /**
         * The registered province, city and area are separate from the account-opening province,
         * city and county further down. Mixing them sends the wrong region.
         */
        fun getProvince(): String
        fun getCity(): String
        fun getArea(): String
        fun getChannelBusCode(): String?
        fun onMerchantAccesSuccess(it: CompanyAccessResponse.CompanyAccessResponseInfo)
        /**
         * The access failure carries only a possibly null message, not a CompanyAccessResponse
         * object.
         */
        fun onMerchantAccesFail(msg: String?)
        fun getBusiMccCode(): String
        fun getUploadBusinessCashierPhoStatus(): String
        fun getUploadSdvDoorStatus(): String
        fun getUploadBusinessPremisesStatus(): String
        /**
         * Both outcomes of the card-type query receive BankInfo, so the failure path can read the
         * same fields as success.
         */
        fun QueryCardTypeSuccess(it: BankResponse.BankInfo)
        fun QueryCardTypeFail(it: BankResponse.BankInfo)
        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        fun onCompanyAccountRealNameFail(msg: String?)
        fun onRealNameStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)
        fun onRealNameStatusFail(it: MerchantStatusResponse.MerchantStatusInfo)
        /**
         * These three give the bank account's opening region, distinct from the registered address
         * getters above.
         */
        fun getOpenProvince(): String
        fun getOpenCity(): String
        fun getOpenCounty(): String
    }

    interface Presenter : MvpPresenter<View> {
        fun upload()
        fun saveOcrResult()
        fun goMerchantAccess()
        /**
         * Unlike the bank card contract's getQueryCardType(cardNo), this takes no argument. The
         * card number therefore has to come from state the presenter can reach, such as the view.
         */
        fun getQueryCardType()
        fun getMerchantInfo()
        fun getMerchantStatus()
    }
}
