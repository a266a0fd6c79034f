/*
 * Declares the two sides of the cooperation form. The view exposes the entered fields and the
 * current image path, and receives results for the dictionary query and the submission. Because
 * the view also extends TakePhoto's result listener and InvokeListener, each implementation must
 * handle photo results and permission checks. The presenter offers loading the dictionary and
 * submitting the form.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.cooperation

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.QuerySysDictResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CooperationContract {
    /**
     * Any class implementing this view must also provide TakePhoto's takeSuccess, takeFail and
     * takeCancel, plus invoke.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun uploadFeedbackSuccess(it: UploadFeedbackResponse.UploadFeedbackInfo)

        fun uploadFeedbackFail(msg: String?)

        fun querySysDictSuccess(it: QuerySysDictResponse.QuerySysDistInfo)

        fun querySysDictFail(msg: String?)

        /**
         * This is the image path chosen through TakePhoto, or null when nothing has been recorded.
         */
        fun getCurrImagePath(): String?

        val uploadPicNameType: String

        /**
         * These are the text fields of the request, exposed as read-only properties for the
         * presenter to read.
         */
        val cltText: String
        val name: String
        val phone: String
        val type: String
        val brandType: String
    }

    interface Presenter : MvpPresenter<View> {
        fun querySysDict()
        fun saveCltClientOfferInfo()
    }
}
