/*
 * Declares the view and presenter contract for uploading company bank card photos. The presenter's
 * upload() takes no arguments, so within this contract its input can only come from the view's
 * getters. Results come back through uploadSuccess or uploadFail.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.companyBankCard

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface CompanyBankCardContract {
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun getUploadPicNameType(): String
        /**
         * The path is nullable because no image may have been taken yet, so an upload must cope
         * with null.
         */
        fun getCurrImagePath(): String?
        fun getUploadFrontBankCardStatus(): String
        fun getUploadReverseBankCardStatus(): String
        /**
         * Both outcomes receive the same UploadPicInfo type, so the failure path can read response
         * fields rather than only a message.
         */
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)
    }

    interface Presenter : MvpPresenter<View> {
        fun upload()
    }
}
