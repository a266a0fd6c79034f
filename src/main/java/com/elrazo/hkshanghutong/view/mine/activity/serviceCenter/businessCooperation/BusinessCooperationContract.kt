/*
 * Declares both sides of the business cooperation form. The view exposes the entered name, phone
 * and text and receives the submit outcome; the presenter offers the single submit action.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.businessCooperation

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse

interface BusinessCooperationContract {
    interface View : MvpView {
        fun uploadFeedbackSuccess(it: UploadFeedbackResponse.UploadFeedbackInfo)

        fun uploadFeedbackFail(msg: String?)

        val linkName: String
        val linkPhone: String
        val cltText: String
    }

    interface Presenter : MvpPresenter<View> {
        fun saveCltClientOfferInfo()
    }
}
