package com.elrazo.hkshanghutong.view.quick.activity.complemental

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

/**
 * This pairs the view callbacks with the presenter requests for the supplementary-info screen.
 */
interface ComplementalContract {

    /**
     * Extending TakeResultListener and InvokeListener lets the same view receive photo results and
     * permission checks.
     */
    interface View : MvpView,TakePhoto.TakeResultListener,InvokeListener{
        /**
         * These return the uploaded server paths, and "" means none yet.
         */
        fun getUploadFaceFrontStatus(): String

        fun getUploadFaceBackStatus(): String

        fun getUploadFaceHandStatus(): String

        fun getUploadBankStatus(): String

        /**
         * This is the local path of the last picked image, which upload() sends.
         */
        fun getCurrImagePath(): String?

        fun getCurrNameType(): String?

        fun getTransID(): String
        /**
         * Every request has a Success/Fail pair. Fail receives the response object so its msg can
         * be shown.
         */
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)
        fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)

        fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo)
        fun sprataVerificationSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        fun sprataVerificationFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        fun sprataOfficeBindcardSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        fun sprataOfficeBindcardFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo)
        fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)
        fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo)

    }

    interface Presenter : MvpPresenter<View> {
        fun getOfficeSprataBindCarDetail()
        fun upload()
        /**
         * This is nullable because submitting can happen before the detail has loaded.
         */
        fun addRealAuth(info: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo?)
    }
}
