/*
 * Declares the MVP contract for the corporation bank card step. The view supplies the captured
 * image path, picture name type, front-card upload status and GPS coordinates. It receives upload,
 * address-lookup and card-type results.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporationBankCard

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CorporationBankCardContract {
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun getUploadPicNameType(): String
        fun getCurrImagePath(): String?
        fun getUploadFrontBankCardStatus(): String
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)
        fun getLongitude():String
        fun getLatitude():String
        /**
         * The failure message may be null here, whereas both business-info contracts declare it
         * non-null.
         */
        fun getAddrByGpsFail(it: String?)
        fun getAddrByGpsSuccess(it: AddrByGpsResponse.AddrByGpsInfo)
        fun QueryCardTypeSuccess(it: BankResponse.BankInfo)
        fun QueryCardTypeFail(it: BankResponse.BankInfo)
    }

    interface Presenter : MvpPresenter<View> {
        fun upload()
        fun getAddrByGps()
        /**
         * Here the card number is passed in, so the caller chooses which number is queried. The
         * access contract's version takes no argument.
         */
        fun getQueryCardType(cardNo:String)
    }
}
