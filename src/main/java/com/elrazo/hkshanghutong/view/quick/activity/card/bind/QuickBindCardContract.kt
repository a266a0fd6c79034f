/*
 * Pairs the bind-card screen with its presenter. The presenter pulls the form values and the
 * captured image path through the View getters. Each of its three actions ends in a matching
 * success or failure callback, and an OCR failure carries only a message string.
 */
package com.elrazo.hkshanghutong.view.quick.activity.card.bind

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardResponse

interface QuickBindCardContract {

    interface View: MvpView {

        fun getCurrImagePath(): String

        fun getPhone(): String

        fun getCode(): String

        fun getCard(): String

        fun onlineBindCardSuccess(it: OnlineBindCardResponse.OnlineBindCardInfo)

        fun onlineBindCardFail(it: OnlineBindCardResponse.OnlineBindCardInfo)

        fun sendSuccess(it: VerifyCodeInfo)

        fun sendFail(it: VerifyCodeInfo)

        /**
         * Lets the presenter re-enable the send button outside the countdown.
         */
        fun setSendEnable()

        fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo)

        fun queryOCRInfoFail(msg: String)

    }

    interface  Presenter : MvpPresenter<View> {

        fun sendCode()

        fun queryOCRInfo()

        fun onlineBindCard()

    }
}
