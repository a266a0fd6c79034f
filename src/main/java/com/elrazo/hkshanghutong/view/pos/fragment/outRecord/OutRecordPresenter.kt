/*
 * Builds the paged out-record query and turns its response into list updates for the view. mPage
 * goes back to 1 unless the view reports a load-more, and it advances only when a response shows
 * that more pages remain.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.outRecord

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

class OutRecordPresenter : BasePresenter<OutRecordContract.View>(), OutRecordContract.Presenter {
    /**
     * 当前请求页
     * 默认为第一页
     * 若加载更多，则页码+1
     * 刷新、打开页面，则页码变为初始页码
     */
    private var mPage: Int = 1

    /**
     * 设置当前页面加载数据数量
     */
    private var mPageSize: Int = 10

    /**
     * 出入库明细查询
     */
    override fun getStockOrder(b: Boolean) {

        // 如果为刷新或第一次加载，则将页属性变为初始状态
        val loadType = view?.getLoadType()
        // Any load type but 3, a null view included, starts again from the first page.
        if (loadType != 3) {
            mPage = 1
        }
        val params = params
        params["actualType"] = "1"
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()

        // The view signs the parameters before the service call, and b is passed on to doRequest
        // unchanged.
        doRequest(service.getStockOrder(view?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {

            is StockOrderResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        //分页判断逻辑 如果总页数大于当前页 就小于总页数增加 总页数等于当前页 传入是最后一页 总页数为1时Empty
                        val totalPage = response.data?.totalPage ?: 1
                        // With totalPage 3, the page 1 reply moves mPage to 2 and reports
                        // not-last, and page 3 matches totalPage and reports last. Incrementing
                        // before the callback makes the next request carry the next page.
                        if (totalPage > mPage) {
                            mPage++
                            view?.getStockOrderSuccess(it, false)
                        } else if (totalPage == mPage) {
                            view?.getStockOrderSuccess(it, true)
                        } else if (totalPage == 1) {
                            // This branch is reached only when totalPage is below mPage, and both
                            // remaining branches show the empty state.
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    } else {
                        // Any code other than "0000" passes the response message to the view as a
                        // failure.
                        view?.getStockOrderFail(it.msg)
                    }
                }
            }
        }
    }

}
