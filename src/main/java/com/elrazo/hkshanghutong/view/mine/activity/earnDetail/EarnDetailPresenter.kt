/*
 * Fetches earnings detail pages for the activity and tracks which page to request next.
 * officeEarnDetail builds request params from the view's earnType and the current page, signs them
 * through the view and passes the call to doRequest, and dealResult handles the response. mPage
 * holds the next page to request. It resets to 1 unless the view reports load type 3, and it
 * advances only when a response shows that more pages remain.
 */
package com.elrazo.hkshanghutong.view.mine.activity.earnDetail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.view.mine.activity.record.earnDetail.EarnDetailContract

class EarnDetailPresenter : BasePresenter<EarnDetailContract.View>(), EarnDetailContract.Presenter {

    /**
     * 加载 当前页数
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun officeEarnDetail(showLoading: Boolean) {
        //加载第一页
        if (view == null || view!!.getLoadType() != 3)
            mPage = 1
        val params = params
        params.put("earnType", view?.getEarnType())
        params.put("pageSize", mPageSize.toString())
        params.put("pageIndex", mPage.toString())
        doRequest(service.officeEarnDetail(view?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeEarnDetailResponse -> {
                if (response.data == null) return
                val data = response.data
                if (data?.code == "0000") {
                    val data = response.data
                    val totalPage = data?.totalPage ?:1
                    when {
                        // Example: with totalPage 3 and mPage 1, mPage becomes 2 and more is
                        // reported; the next load-more asks for pageIndex 2, and at mPage 3 the
                        // equal branch marks the last page.
                        totalPage > mPage -> {//总页数 大于 当前页数，加载更多
                            mPage++
                            mView?.officeEarnDetailSuccess(data!!,false) //可加载更多
                        }
                        totalPage == mPage -> {
                            mView?.officeEarnDetailSuccess(data!!,true)  //没有更多数据
                        }
                        // A totalPage of 0, or one below mPage, falls through to the empty state.
                        totalPage == 1 -> mView?.showEmpty()    //直接显示空页面
                        else -> {
                            mView?.showEmpty()
                        }
                    }
                }else
                    mView?.officeEarnDetailFail(data?.msg)
            }
        }
    }
}
