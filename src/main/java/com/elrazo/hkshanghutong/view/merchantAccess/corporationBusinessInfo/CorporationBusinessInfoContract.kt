/*
 * Declares the MVP contract for the corporation business-info step. It has the same six presenter
 * requests and callback pairs as the company business-info contract, but a wider view. Besides
 * image, OCR, license, location and merchant-code getters, the view also supplies bank account
 * details, account type, opening region, registered capital and sub name and code. addRealAuth
 * takes a nullable CorporationAccessUserInfoItem. The other five requests take nothing, leaving
 * the view's getters as their only input channel.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporationBusinessInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.user.CorporationAccessUserInfo
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CorporationBusinessInfoContract {
    /**
     * Implementations also receive TakePhoto results and permission callbacks, so one object holds
     * the form state and handles photo capture.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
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
         * City, area, province and the MCC code are all nullable here. The company business-info
         * contract declares city, area and MCC code non-null, so shared handling must allow null.
         */
        fun getCity(): String?
        fun getArea(): String?
        fun getProvince(): String?
        fun getLatitude():String
        fun getChannelBusCode(): String?
        fun getLongitude():String
        fun getCertNo(): String?
        fun getCustName():String
        fun getBusiMccCode(): String?
        fun getOfficeAddr():String
        fun getMerLocationGps():String
        fun getRealName(): String?
        fun getAccountName():String
        /**
         * Account type and account number are nullable, while account name, bank code and bank
         * name are not.
         */
        fun getAccountType(): String?
        fun getBankCode():String
        fun getBankName():String
        fun getOpenProvince():String
        fun getOpenCity():String
        fun getOpenCounty():String
        fun getRegisteredCapital():String
        fun getSubName():String
        fun getSubCode():String
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)
        fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo)
        /**
         * The OCR query, image-config and GPS failures get only a message string. The other
         * failures receive the same info type as their success.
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
         * The item is nullable, so an implementation must decide what to submit when no
         * corporation user info is available.
         */
        fun addRealAuth(it: CorporationAccessUserInfo.CorporationAccessUserInfoItem?)
        fun getMerImgCfgList()
        fun getAddrByGps()
    }
}
