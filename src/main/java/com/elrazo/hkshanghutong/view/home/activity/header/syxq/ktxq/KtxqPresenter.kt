/*
 * Builds the paged merchant-list request from values read off the view and turns the reply into
 * view callbacks. mPage holds the next page to ask for: it is reset to 1 for every load type
 * except 3, and it moves forward only after a page that is not the last.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.syxq.ktxq

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveAllOfficeResponse

class KtxqPresenter : BasePresenter<KtxqContract.View>(), KtxqContract.Presenter {

    private var mPage = 1//获取第几页商户数据
    private var mPageSize = 10//每页显示多少条

    override fun getActiveAllOffice(showDialog: Boolean) {
        val params = params
        if (view?.getLoadType() != 3) {
            mPage = 1
        }

        params.put("beDate", view?.getActiveTime())//活动时间
        params.put("activeCode", view?.getActiveCode())//活动编号
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        doRequest(service.getActiveAllOffice(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ActiveAllOfficeResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        // A null totalPage counts as 1. Example: with totalPage 3 and mPage 1,
                        // mPage becomes 2 and more pages are reported. With mPage 3 the page is
                        // reported as the last. A totalPage below mPage, such as 0 on page 1,
                        // shows the empty state.
                        val totalPage = response.data?.totalPage ?: 1//总页数

                        //如果当前页数不是最后一页
                        if (totalPage > mPage) {
                            mPage++//当前页数自动加一，不然获取当前页商页数据
                            view?.getActiveAllOfficeSuccess(data, false)
                        } else if (totalPage == mPage) {
                            //当前页为最后一页，停止刷新
                            view?.getActiveAllOfficeSuccess(data, true)
                        } else {
                            if (totalPage == 1) {
                                //显示暂无数据
                                view?.showEmpty()
                            } else {
                                //没有返回数据
                                view?.showEmpty()
                            }
                        }
                    } else {
                        // Any code other than 0000 is passed to the view as a failure with the
                        // server message; a null data object produces no callback at all.
                        view?.getActiveAllOfficeFail(data.msg)
                    }
                }
            }
        }
    }
}
