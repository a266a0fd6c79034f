/*
 * Declares the contract between the account-step screen and its presenter. The view supplies form
 * text, upload status strings, the current image name type and path. It also takes photo results
 * and permission calls from the TakePhoto library. The presenter runs three operations: picture
 * upload, OCR lookup and merchant income submission. Each one reports back through a matching
 * success or failure callback on the view.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.account

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface AccountContract {

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun getUploadFaceStatus() : String

        fun getUploadFaceBackStatus() : String

        fun getUploadBankStatus() : String

        fun getCard() : String

        fun getOpen() : String

        fun getPhone() : String

        fun getName() : String

        fun getAddress() : String

        fun getCurrNameType() : String?

        fun getUploadPicNameType() : String

        fun getCurrImagePath() : String?

        fun uploadSuccess(info : UploadPicResponse.UploadPicInfo)

        fun uploadFail(info : UploadPicResponse.UploadPicInfo)

        fun queryOCRInfoSuccess(info : OCRInfoResponse.OCRInfo)

        fun queryOCRInfoFail(result : String)

        fun addPerMercIncomeSuccess(info : PerMercIncomeResponse.PerMercIncomeInfo)

        /**
         * Unlike queryOCRInfoFail, the failure text here is nullable, so implementations must
         * handle a null message.
         */
        fun addPerMercIncomeFail(result : String?)


    }

    /**
     * Each operation reads its inputs from the View getters above rather than from parameters,
     * except addPerMercIncome, which receives the assembled MicroMerchantsInfo.
     */
    interface Presenter : MvpPresenter<View> {

        fun upload()

        fun queryOCRInfo()

        fun addPerMercIncome(microMerchantsInfo : MicroMerchantsInfo)

    }
}
