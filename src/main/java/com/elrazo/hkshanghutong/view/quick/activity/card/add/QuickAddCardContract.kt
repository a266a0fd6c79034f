/*
 * Contract between the add-card screen and its presenter. The view exposes the entered code, phone
 * and card text and receives the send and bind outcomes. setSendEnable re-enables sending when the
 * checks stop a send.
 */
package com.elrazo.hkshanghutong.view.quick.activity.card.add

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardResponse

interface QuickAddCardContract {
    interface View: MvpView {
        val code: String
        val phone: String
        val card: String
        fun sendSuccess(it: VerifyCodeInfo)
        fun sendFail(it: VerifyCodeInfo)
        fun onlineBindCardSuccess(it: OnlineBindCardResponse.OnlineBindCardInfo)
        fun onlineBindCardFail(it: OnlineBindCardResponse.OnlineBindCardInfo)
        fun setSendEnable()
    }

    interface  Presenter : MvpPresenter<View> {
        fun sendCode()
        fun onlineBindCard()
    }

}
