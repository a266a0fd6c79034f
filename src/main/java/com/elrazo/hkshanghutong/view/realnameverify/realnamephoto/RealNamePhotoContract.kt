/*
 * Defines the MVP contract for the real-name photo screen. The presenter can upload an image and
 * fetch merchant info. The view supplies form values and image state through getters and gets a
 * success or failure callback for each request. The view also implements TakePhoto's take-result
 * listener and its InvokeListener, so one object receives both photo results and presenter
 * replies.
 */
package com.elrazo.hkshanghutong.view.realnameverify.realnamephoto

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface RealNamePhotoContract {
    interface Presenter : MvpPresenter<View> {
        fun upload()
        fun getSafeMerchantInfo()
    }

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun uploadSuccess(info: UploadPicResponse.UploadPicInfo)
        fun uploadFail(info: UploadPicResponse.UploadPicInfo)
        fun onCompanyAccountRealNameSuccess(item: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        fun onCompanyAccountRealNameFail(msg: String)
        fun getRealName(): String
        fun getCertNo(): String
        fun getcertStime(): String
        fun getcertEtime(): String
        fun getUploadPicNameType(): String
        fun getCurrNameType(): String
        /**
         * This is the only nullable getter in the view, so callers must handle a missing current
         * image path.
         */
        fun getCurrImagePath(): String?
        fun getUploadBankStatus(): String
        fun getUploadFrontBankCardStatus(): String //银行卡正面
        fun getUploadFaceStatus(): String
        fun getUploadFaceBackStatus(): String
    }
}
