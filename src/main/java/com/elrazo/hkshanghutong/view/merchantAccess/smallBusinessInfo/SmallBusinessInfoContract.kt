/*
 * Declares the contract for a small business info screen. The View supplies location, business and
 * identity fields plus image upload statuses through getters, and receives TakePhoto results.
 * Unlike its sibling contracts, most getters here return String?, including the name type, so the
 * presenter must handle nulls. The presenter starts four operations: upload, addRealAuth,
 * getAddrByGps and getMerImgCfgList. Each reports back through its own success and fail callback
 * pair.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.smallBusinessInfo

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.model.data.user.SmallAccessUserInfo
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface SmallBusinessInfoContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun getUploadPicNameType(): String?

        fun getCurrImagePath(): String?

        fun getBusiMccCode(): String?

        fun getProvince(): String?

        fun getCity(): String?

        fun getArea(): String?

        fun getChannelBusCode(): String?

        fun getCustName(): String

        fun getMerLocationGps(): String?

        fun getOfficeAddr(): String
        /**
         * Coordinates come back as nullable strings, not numbers, so any numeric use needs a null
         * check and parsing.
         */
        fun getLatitude(): String?
        fun getLongitude(): String?

        fun getRealName(): String?

        fun getCertNo(): String?

        fun getAccountNo(): String?

        fun convertRealAuthList(): String?

        fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)

        fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)

        fun getUploadBusinessPremisesStatus(): String?

        fun getUploadBusiPlaceGroupPhoStatus(): String?

        fun getUploadBusinessCashierPhoStatus(): String?

        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)

        fun uploadFail(it: UploadPicResponse.UploadPicInfo)

        fun getUploadSdvDoorStatus(): String?

        fun getAddrByGpsSuccess(it: AddrByGpsResponse.AddrByGpsInfo)

        /**
         * Gets only a nullable string, unlike addRealAuthFail, which receives the full info
         * object.
         */
        fun getAddrByGpsFail(it: String?)

        fun getMerImgCfgListResponseSuccess(it: MerImgCfgListResponse.MerImgCfgListResponseInfo)

        fun getMerImgCfgListResponseFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {

        fun upload()

        /**
         * The item parameter is nullable, so implementations must decide what to do when none is
         * passed.
         */
        fun addRealAuth(it: SmallAccessUserInfo.SmallAccessUserInfoItem?)

        fun getAddrByGps()

        fun getMerImgCfgList()

    }
}
