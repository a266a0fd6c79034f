/*
 * Declares a bank card photo contract. Its View reports front and reverse card upload statuses and
 * receives TakePhoto results. Its presenter offers only a parameterless upload, which answers
 * through uploadSuccess or uploadFail.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.smallBankCard

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface SmallAccesssBankCardContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun getUploadFrontBankCardStatus(): String


        fun getUploadPicNameType(): String

        fun getCurrImagePath(): String?

        fun getUploadReverseBankCardStatus(): String

        fun uploadFail(it: UploadPicResponse.UploadPicInfo)

        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)

    }

    interface Presenter : MvpPresenter<View> {

        fun upload()

    }
}
