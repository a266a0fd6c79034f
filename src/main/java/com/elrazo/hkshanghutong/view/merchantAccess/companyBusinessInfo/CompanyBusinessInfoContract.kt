/*
 * Declares the MVP contract for the company business-info step. It pairs a View that also receives
 * TakePhoto results and permission invocations with a Presenter of six requests. Every request
 * except addRealAuth takes no arguments, so the view's getters are the contract's only channel for
 * image, OCR, license, location and merchant-code input. Some failure callbacks receive a plain
 * message. Others receive the same info type as their success callback.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.companyBusinessInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.user.CompanyAccessUserInfo
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CompanyBusinessInfoContract {
    /**
     * This view is both data source and callback sink. The getters declared String? may return null
     * for a field that was never set. Each request reports back through its own Success/Fail pair.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        /**
         * The path is nullable, so an upload request has to handle the case where no image has
         * been captured.
         */
        fun getCurrImagePath(): String?
        fun getUploadPicNameType(): String
        fun getOcrType(): String
        fun getOcrStatus(): String
        fun getAccountNo(): String?
        fun getUpbusiLicHoldPho():String
        fun getUpbusiLicPho():String
        fun getUploadBusinessPremisesStatus():String
        fun getUploadSdvDoorStatus():String
        fun getUploadBusinessCashierPhoStatus():String
        fun convertRealAuthList():String
        fun getbusiEtime():String
        fun getbusiNbr():String
        fun getbusiStime():String
        /**
         * Here city and area are non-null while province is nullable. The corporation
         * business-info contract makes all three nullable, so code shared between the two cannot
         * treat them alike.
         */
        fun getCity():String
        fun getArea():String
        fun getProvince(): String?
        fun getLatitude():String
        fun getChannelBusCode(): String?
        fun getLongitude():String
        fun getCertNo(): String?
        fun getCustName():String
        fun getBusiMccCode():String
        fun getOfficeAddr():String
        fun getMerLocationGps():String
        fun getRealName(): String?

        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)
        /**
         * The failure receives the same UploadPicInfo type as the success, so response fields stay
         * readable on failure.
         */
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)
        fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo)
        /**
         * This failure, like the image-config and GPS failures below, gets only a message string,
         * not a response object.
         */
        fun queryOCRInfoFail(msg: String)
        fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun saveOcrResultFail(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
        fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)
        fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)
        fun getMerImgCfgListResponseSuccess(it: MerImgCfgListResponse.MerImgCfgListResponseInfo)
        fun getMerImgCfgListResponseFail(msg: String)
        fun getAddrByGpsFail(it: String)
        fun getAddrByGpsSuccess(it: AddrByGpsResponse.AddrByGpsInfo)
    }

    interface Presenter : MvpPresenter<View> {
        fun upload()
        fun queryOCRInfo()
        fun saveOcrResult()
        /**
         * The item is nullable, so an implementation must decide what to send when no company user
         * info is available.
         */
        fun addRealAuth(it: CompanyAccessUserInfo.CompanyAccessUserInfoItem?)
        fun getMerImgCfgList()
        fun getAddrByGps()
    }
}
