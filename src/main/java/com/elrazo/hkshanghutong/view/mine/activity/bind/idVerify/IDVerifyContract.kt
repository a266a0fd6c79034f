/*
 * Contract between IDVerifyActivity and IDVerifyPresenter. The presenter requests take no inputs
 * except the face-check map and the real-name item, and form values come from the View's getters.
 * Each request's result comes back through a success/fail callback pair.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.VerifyCertificateResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateRealAuthResponse
import java.util.HashMap

interface IDVerifyContract {

    interface View : MvpView {
        fun verifyCertificateSuccess(info: VerifyCertificateResponse.VerifyCertificateInfo)
        fun verifyCertificateFail(msg: String?)

        fun safeVerifyCertificateSuccess(info: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        fun safeVerifyCertificateFail(msg: String)

        fun checkFaceAuthResultSuccess(info: UpdateFaceAuthResponse.UpdateFaceAuthInfo)
        fun checkFaceAuthResultFail(msg: String)

        fun UpdateRealAuthResultSuccess(info: UpdateRealAuthResponse.UpdateRealAuthInfo)
        fun UpdateRealAuthResultFail(info: UpdateRealAuthResponse.UpdateRealAuthInfo)

        fun queryOCRInfoSuccess(info: OCRInfoResponse.OCRInfo)
        fun queryOCRInfoFail(msg : String)

        /**
         * Nullable here even though the activity returns non-null field text, so other
         * implementations may return null.
         */
        fun getName(): String?

        fun getID(): String?

        fun getCurrImagePath(): String?
    }

    interface Presenter : MvpPresenter<View> {
        fun verifyCertificate()
        fun safeVerifyCertificate()
        /**
         * Form data goes in as a String-to-String map instead of being read through the View
         * getters.
         */
        fun checkFaceAuth(hashMap: HashMap<String,String>)
        /**
         * Takes the item from a safeVerifyCertificateSuccess result, so the caller must keep that
         * result until this call.
         */
        fun updateRealAuth(companyAccountItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)
        fun queryOCRInfo()
    }
}
