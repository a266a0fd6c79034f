/*
 * Fetches outbound stock orders ten at a time and tells the view whether more pages remain. mPage
 * is the next page to request. getStockOrder resets it to 1 unless the view reports a load-more,
 * and dealResult advances it only when the server reports more pages.
 */
package com.elrazo.hkshanghutong.view.business.activity.outRecord

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

class OutRecordPresenter : BasePresenter<OutRecordContract.View>(), OutRecordContract.Presenter{

    private var mPage = 1
    private var mPageSize = 10

    override fun getStockOrder(b: Boolean) {
        if (view?.getLoadType() != 3){
            mPage = 1
        }
        val map = params
        // The view signs the parameter map before the request is sent.
        map["actualType"] = "1"
        map["pageSize"] = mPageSize.toString()
        map["pageIndex"] = mPage.toString()
        doRequest(service.getStockOrder(view?.getSignParams(map)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is StockOrderResponse -> {
                response.data?.let { data ->
                    if (data.code == "0000"){
                        // For example, with totalPage 3 and mPage 1, more pages remain and mPage
                        // becomes 2. When mPage reaches 3, the page is flagged as the last. A
                        // totalPage below mPage, such as 0 on page 1, shows the empty state, and a
                        // missing totalPage counts as 1.
                        var mTotalPage = response.data?.totalPage ?: 1
                        if(mTotalPage > mPage){
                            mPage++
                            view?.getStockOrderSuccess(data, false)
                        }else if(mTotalPage == mPage){
                            view?.getStockOrderSuccess(data, true)
                        }else if(mTotalPage == 1){
                            view?.showEmpty()
                        }else{
                            view?.showEmpty()
                        }
                    }else{
                        // Any code other than 0000 passes the server message to the view.
                        view?.getStockOrderFail(data.msg)
                    }
                }
            }
        }
    }
}
