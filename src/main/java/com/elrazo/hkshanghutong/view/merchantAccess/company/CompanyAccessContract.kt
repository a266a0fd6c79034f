/*
 * Declares the MVP contract for the company merchant access screen. The View exposes the form
 * values and the per-image upload flags as getters, and it receives result callbacks. The
 * Presenter's actions take no arguments, so the data they act on has to be read back from those
 * getters. Results return through separate success and failure callbacks.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.company

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccessResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CompanyAccessContract {

    /**
     * Because View also extends TakePhoto.TakeResultListener and InvokeListener, whatever
     * implements the screen must also handle photo capture results and permission invocation.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun getOcrStatus(): String
        fun getOcrType(): String
        fun getcustName(): String
        fun getofficeAddr(): String
        fun getcertStime(): String
        fun getcertEtime(): String
        fun getbusiMccCode(): String
        fun getArea(): String
        fun getCity(): String
        fun getProvince(): String
        fun getbusiNbr(): String
        fun getAccountNo(): String
        fun getbusiStime(): String
        fun getbusiEtime(): String
        /**
         * Unlike the non-null form getters above, this can return null, so callers must handle
         * there being no current image.
         */
        fun getCurrImagePath(): String?
        fun getChannelBusCode(): String?

        //是否上传证件照片
        fun getUploadPicNameType(): String
        //法人证件正面图片是否上传
        fun getUploadFaceStatus(): String
        //法人证件反面图片是否上传
        fun getUploadFaceBackStatus(): String
        //营业执照图片是否上传
        fun getUpbusiLicPho(): String
        //营业执照法人持照照片是否上传
        fun getUpbusiLicHoldPho(): String
        //开户行许可证是否上传
        fun getUploadBankStatus(): String
        //法人银行卡正面上传状态
        fun getUploadFrontBankCardStatus(): String
        //法人银行卡反面上传状态
        fun getUploadReverseBankCardStatus(): String
        //收银台照片上传状态
        fun getUploadBusinessCashierPhoStatus(): String
        //门店外部照片上传状态
        fun getUploadBusinessPremisesStatus(): String
        /**
         * Each of these upload flags comes back as a String rather than a Boolean, so callers have
         * to compare it as text.
         */
        fun getUploadSdvDoorStatus(): String
        /**
         * The success and failure callbacks both receive a MerchantStatusInfo, so a failure still
         * carries a status payload.
         */
        fun onRealNameStatusSuccess(info: MerchantStatusResponse.MerchantStatusInfo)
        fun onRealNameStatusFail(info: MerchantStatusResponse.MerchantStatusInfo)

        /**
         * The upload outcome is split into success and failure, but both callbacks receive the
         * same UploadPicInfo type.
         */
        fun uploadSuccess(info: UploadPicResponse.UploadPicInfo)
        fun uploadFail(info: UploadPicResponse.UploadPicInfo)


        /**
         * 保存ocr状态成功
         */
        fun saveOcrResultSuccess(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        /**
         * 保存ocr状态失败
         */
        fun saveOcrResultFail(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        /**
         * 快速接入商户成功
         */
        fun onMerchantAccesSuccess(info: CompanyAccessResponse.CompanyAccessResponseInfo)

        /**
         * 快速接入商户失败
         */
        fun onMerchantAccesFail(msg: String)

        /**
         * On success this callback receives a typed item, while the failure callback below
         * receives only a message string.
         */
        fun onCompanyAccountRealNameSuccess(item: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        fun onCompanyAccountRealNameFail(msg: String)

    }

    /**
     * None of these methods take arguments; the form values are exposed as getters on View.
     */
    interface Presenter : MvpPresenter<View> {
        /**
         * 获取商户上传信息状态
         */
        fun getMerchantStatus()

        /**
         * 保存ocr识别结果
         */
        fun saveOcrResult()

        /**
         * 上传图片
         */
        fun upload()


        fun getMerchantInfo()

        /**
         * 快速接入
         */
        fun goMerchantAccess()


    }
}
