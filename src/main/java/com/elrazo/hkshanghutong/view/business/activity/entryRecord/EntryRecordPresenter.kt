/*
 * Requests stock-in orders ten at a time and reports each page to the view. mPage holds the next
 * page to fetch. getStockOrder resets it to 1 unless the view's load type is 3, and dealResult
 * advances it while pages remain.
 */
package com.elrazo.hkshanghutong.view.business.activity.entryRecord

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

class EntryRecordPresenter : BasePresenter<EntryRecordContract.View>(), EntryRecordContract.Presenter {
    private var mPage = 1
    private var mPageSize = 10

    override fun getStockOrder(b: Boolean) {
        //非上拉加载时从第一页开始
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params.put("actualType", "0")
        params.put("pageSize", mPageSize.toString())
        params.put("pageIndex", mPage.toString())
        doRequest(getService().getStockOrder(getView()?.getSignParams(params)!!), b)

    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is StockOrderResponse) {
            response.data?.let {
                // Only code "0000" counts as success, and any other code passes msg to the view.
                // Null data triggers no callback at all.
                if (it.code == "0000") {
                    //最大页数
                    val totalPage = response.data?.totalPage ?: 1
                    // Example with totalPage 3: page 1 sets mPage to 2 and b false. Page 2 sets it
                    // to 3. Page 3 matches totalPage, so b is true.
                    if (totalPage > mPage) {
                        mPage++
                        getView()?.getStockOrderSuccess(it, false)
                    } else if (totalPage == mPage) {
                        getView()?.getStockOrderSuccess(it, true)
                    } else if (totalPage == 1) {
                        getView()?.showEmpty()
                    }else{
                        getView()?.showEmpty()
                    }
                } else {
                    getView()?.getStockOrderFail(it.msg)
                }
            }
        }

    }
}
