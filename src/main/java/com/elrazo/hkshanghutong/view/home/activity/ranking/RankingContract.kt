/*
 * Pairs the ranking view and presenter: the presenter starts the request, and the view supplies
 * the activity code and receives the reply's info on success or on failure.
 */
package com.elrazo.hkshanghutong.view.home.activity.ranking

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.ranking.ActiveRankingResponse

interface RankingContract {
    interface Presenter : MvpPresenter<View> {

        fun activeRanking()
    }
    interface View : MvpView {
        fun activeRankingSuccess(it: ActiveRankingResponse.ActiveRankingInfo)

        fun activeRankingFail(it: ActiveRankingResponse.ActiveRankingInfo)

        fun getActiveCode():String?
    }
}
