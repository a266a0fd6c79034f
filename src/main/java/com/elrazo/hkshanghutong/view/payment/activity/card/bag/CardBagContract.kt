/*
 * Pairs the card-bag presenter's three requests (list cards, delete a card, check for a fund
 * account) with success and failure callbacks on the view. The list and delete failures carry only
 * a message string. The fund-account failure carries the whole info object.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.bag

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.DelOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse

/**
 *  拓展业务--银行卡包
 */
interface CardBagContract {
    interface View : MvpView {
        //获取银行卡列表
        fun queryOnlineOfficeBankcardSuccess(info: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        /**
         * Receives only the message text from the failed list response.
         */
        fun queryOnlineOfficeBankcardFail(msg: String)

        //删除银行卡
        fun delOnlineOfficeBankcardSuccess(info: DelOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun delOnlineOfficeBankcardFail(msg: String)

        //查询是否创建过资金账户
        fun getOfficeSprataBindCardSuccess(info: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)

        /**
         * Receives the full response object instead of just a message. The activity reads msg from
         * it.
         */
        fun getOfficeSprataBindCardFail(info: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)
    }

    /**
     * delOnlineOfficeBankcard accepts a null cardNumber and forwards it unchanged into the request
     * parameters.
     */
    interface Presenter : MvpPresenter<View> {
        //获取银行卡列表
        fun queryOnlineOfficeBankcard()

        //删除银行卡
        fun delOnlineOfficeBankcard(cardNumber: String?)

        //查询是否创建过资金账户
        fun getOfficeSprataBindCard()
    }
}
