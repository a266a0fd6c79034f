/*
 * Builds signed requests for the score account and for paged score details, and routes each parsed
 * response back to the view by its response type. mPage is the next page to request. It is reset
 * to 1 for any detail call that is not a load more, or by modifyPageIndex, and it moves forward
 * only when a successful reply reports more pages.
 */
package com.elrazo.hkshanghutong.view.score.activity.mineScore

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountDetailResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountResponse

class MineScorePresenter : BasePresenter<MineScoreContract.View>(), MineScoreContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    /**
     * 刷新
     */
    override fun modifyPageIndex() {
        mPage = 1
    }

    /**
     * 获取积分账号
     */
    override fun getScoreAccount(showLoading: Boolean) {
        val params = params
        doRequest(service!!.getScoreAccount(view!!.getSignParams(params)), showLoading)
    }

    /**
     * 查询积分详情
     */
    override fun getScoAccountDetail(showLoading: Boolean) {
        // Example with totalPage 3: the first load asks for page 1 and moves mPage to 2. Two
        // load-mores then ask for pages 2 and 3, and the last reply reports lastPage true.
        if (view?.getLoadType() != 3) {
            /**非上拉加载时从第一页开始*/
            mPage = 1
        }
        val params = params
        params["direction"] = view?.getSearchType()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service!!.getScoAccountDetail(view!!.getSignParams(params)), showLoading)
    }

    /**
     * 成功返回数据处理
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is ScoreAccountDetailResponse) {
            val scoreAccountDetailInfo = response.data
            scoreAccountDetailInfo?.let {
                if (scoreAccountDetailInfo.code == "0000") {
                    // A missing totalPage counts as one page.
                    val totalPage = scoreAccountDetailInfo?.totalPage ?: 1
                    // mPage moves forward when a reply arrives, not when a request is sent, so a
                    // reply with a code other than "0000" leaves it unchanged and the same page is
                    // asked for again.
                    if (totalPage > mPage) {
                        mPage += 1
                        view?.getScoAccountDetailSuccess(scoreAccountDetailInfo, false)
                    } else if (totalPage == mPage) {
                        view?.getScoAccountDetailSuccess(scoreAccountDetailInfo, true)
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                } else {
                    view?.getScoAccountDetailFail(scoreAccountDetailInfo.msg)
                }
            }
        } else if (response is ScoreAccountResponse) {
            val scoreAccountResponse = response.data
            scoreAccountResponse?.let {
                if (scoreAccountResponse.code == "0000") {
                    view?.getScoreAccountSuccess(scoreAccountResponse)
                } else {
                    view?.getScoreAccountFail(scoreAccountResponse.msg)
                }
            }
        }
    }

}
