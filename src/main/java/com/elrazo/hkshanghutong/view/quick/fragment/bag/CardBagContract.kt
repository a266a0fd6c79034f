/*
 * Declares the card wallet's view and presenter. The presenter sends either a list request or an
 * unbind request, and each reply reaches the view as a success or fail callback carrying the same
 * response info type.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.bag

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.quick.OnlinebindCardListResponse

interface CardBagContract {
    interface View : MvpView {

        fun onlinebindCardListSuccess(it: OnlinebindCardListResponse.OnlinebindCardListInfo)

        fun onlinebindCardListFail(it: OnlinebindCardListResponse.OnlinebindCardListInfo)

        fun delonlinebindCardSuccess(it: OnlinebindCardListResponse.OnlinebindCardListInfo)

        fun delonlinebindCardFail(it: OnlinebindCardListResponse.OnlinebindCardListInfo)

    }

    interface Presenter : MvpPresenter<View> {

        fun onlinebindCardList()

        fun delonlinebindCard(accountNo:String)
    }
}
