/*
 * Declares the contract for a small access form screen and its presenter. The View exposes form
 * fields and per-image upload statuses through getters, and receives TakePhoto capture results as
 * a listener. addRealAuth and addPerMercIncome take a MicroMerchantsInfo built by the caller,
 * whereas upload takes nothing. addRealAuth has no matching callback on this View.
 * addPerMercIncome reports through a success callback carrying response info and a fail callback
 * carrying only a nullable message.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.small

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface SmallAccessContract {

    /**
     * The getters declared String return an empty string for an unfilled field; only the image path
     * and its name type may be null.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun getIdentityNumber(): String

        fun getName(): String

        fun getPhone(): String

        fun getAddress(): String

        fun getOpen(): String

        fun getCard(): String

        fun getUploadPicNameType(): String

        fun getCurrImagePath(): String?

        fun getUploadFrontBankCardStatus(): String

        fun getUploadReverseBankCardStatus(): String

        /**
         * Both upload outcomes carry an UploadPicInfo rather than a plain message.
         */
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)

        fun uploadFail(it: UploadPicResponse.UploadPicInfo)

        fun getUploadFaceStatus(): String

        fun getUploadFaceBackStatus(): String

        fun getUploadBankStatus(): String

        fun getUploadSdvDoorStatus(): String

        fun getUploadBusinessPremisesStatus(): String

        fun addPerMercIncomeSuccess(it: PerMercIncomeResponse.PerMercIncomeInfo)

        fun addPerMercIncomeFail(msg: String?)

        fun getCurrNameType(): String?
    }

    /**
     * Both submit methods take the same MicroMerchantsInfo type, so one object built from the View
     * getters can be passed to either.
     */
    interface Presenter : MvpPresenter<View> {

        fun upload()

        fun addRealAuth(microMerchantsInfo: MicroMerchantsInfo)

        fun addPerMercIncome(microMerchantsInfo: MicroMerchantsInfo)
    }
}
