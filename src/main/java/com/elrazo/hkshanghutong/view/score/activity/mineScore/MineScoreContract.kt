/*
 * Defines how the score detail screen and its presenter talk to each other. The presenter reports
 * detail pages, account data, failures and empty results back through View. It reads the current
 * filter and load type from View when it builds a request.
 */
package com.elrazo.hkshanghutong.view.score.activity.mineScore

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountDetailResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountResponse

interface MineScoreContract {

    interface View : MvpView {

        /**
         * 查询积分详情失败
         */
        fun getScoAccountDetailFail(msg: String?)

        /**
         * 查询积分详情
         */
        fun getScoAccountDetailSuccess(scoAccountDetails: ScoreAccountDetailResponse.ScoreAccountDetailInfo, lastPage: Boolean)

        /**
         * 获取积分账号失败
         */
        fun getScoreAccountFail(msg: String?)

        /**
         * 获取积分账号成功
         */
        fun getScoreAccountSuccess(scoreAccount: ScoreAccountResponse.AvailableScoreProductInfo)

        /**
         * 搜索类型
         */
        fun getSearchType(): String

        /**
         * 加载类型
         */
        fun getLoadType(): Int

        /**
         * Called when the response's total page count is below the requested page; the list should
         * be cleared and shown as empty.
         */
        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View> {

        /**
         * 查询积分详情
         */
        fun getScoAccountDetail(showLoading: Boolean)
        /**
         * 获取积分账号
         */
        fun getScoreAccount(showLoading: Boolean)

        /**
         * 刷新
         */
        fun modifyPageIndex()
    }
}
