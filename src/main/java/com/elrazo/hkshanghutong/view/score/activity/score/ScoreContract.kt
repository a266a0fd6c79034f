/*
 * Declares the contract between the score screen and its presenter. The presenter asks for a page
 * of available score products or for the score account. It answers each request through a pair of
 * success and failure callbacks on the view, or through showEmpty when the product list has
 * nothing to show.
 */
package com.elrazo.hkshanghutong.view.score.activity.score

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountResponse

interface ScoreContract {
    interface View : MvpView {

        /**
         * isLastPage is true when the page just delivered is the last one the server reports, so
         * the view can stop loading more.
         */
        fun getAvailableScoreProductSuccess(info: AvailableScoreProductResponse.AvailableScoreProductInfo, isLastPage: Boolean)

        fun getAvailableScoreProductFail(msg:String?)

        fun getScoreAccountSuccess(info: ScoreAccountResponse.AvailableScoreProductInfo)
        fun getScoreAccountFail(msg:String?)
        /**
         * 弹出一个空布局
         */
        fun showEmpty()

        /**
         * The presenter reads this before each product request: 3 keeps the current page counter,
         * and any other value restarts from page 1.
         */
        fun getLoadType(): Int
    }


    interface Presenter : MvpPresenter<ScoreContract.View> {
        fun getAvailableScoreProduct(loading: Boolean)
        fun getScoreAccount()
    }


}
