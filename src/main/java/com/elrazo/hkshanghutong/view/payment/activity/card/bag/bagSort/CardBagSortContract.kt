/*
 * Defines the MVP contract for the card sorting screen. The presenter exposes the card query and
 * the sort update, and reports each outcome back to the view through a success and fail pair.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse

interface CardBagSortContract {
    interface View : MvpView {
        fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun queryOnlineOfficeBankcardFail(msg: String)

        fun recordCardPackageBankCardStatusSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        fun recordCardPackageBankCardStatusFail(msg: String)

        /**
         * Lets the presenter pull the comma-separated "id:position" list from the view when it
         * builds the update request.
         */
        fun getCardList():String

    }

    interface Presenter : MvpPresenter<View> {
        fun queryOnlineOfficeBankcard()
        fun updateCardSort()


    }
}
