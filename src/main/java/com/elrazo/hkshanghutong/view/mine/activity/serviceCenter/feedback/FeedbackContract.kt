/*
 * Defines the feedback screen's MVP contract. The View supplies the form values and upload state,
 * and receives upload, real-name and submit results. It also serves as TakePhoto's result listener
 * and permission listener. The Presenter offers three actions: image upload, real-name lookup and
 * submission.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.feedback

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.user.RealNameInfoResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface FeedbackContract {
    interface View: MvpView,TakePhoto.TakeResultListener, InvokeListener {
        /**
         * Local image path to upload; FeedbackActivity returns null until an image has been taken.
         */
        fun getCurrImagePath(): String?

        fun getUploadPicNameType(): String

        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)

        fun uploadFail(it: UploadPicResponse.UploadPicInfo)

        fun realNameInfoSuccess(it: RealNameInfoResponse.RealNameInfo)

        fun realNameInfoFail(msg: String)

        /**
         * FeedbackActivity returns an empty string until an upload succeeds.
         */
        fun getFeedbackFilePath():String
        fun getCltText(): String?

        fun getCertNbr(): String?

        fun getLinkName(): String?

        fun getLinkPhone(): String?

        fun uploadFeedbackSuccess(it: UploadFeedbackResponse.UploadFeedbackInfo)

        fun uploadFeedbackFail(msg: String?)

    }
    interface Presenter: MvpPresenter<View> {
        /**
         * FeedbackActivity calls this from takeSuccess, after the image path has been stored.
         */
        fun upload()

        fun getRealNameInfo()

        fun saveCltClientOfferInfo()





    }


}
