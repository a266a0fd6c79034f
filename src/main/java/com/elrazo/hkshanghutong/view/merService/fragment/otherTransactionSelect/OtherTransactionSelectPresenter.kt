/*
 * Presenter that fetches a merchant's trade list one page at a time, plus the list of bound
 * merchants, and routes each response back to the view. getMerTradeList builds signed parameters
 * from the view's merchant and date fields and sends them through doRequest. dealResult then
 * receives the typed response. mPage is shared state: each request reads it, and dealResult
 * advances it while more pages remain, so a later request with loadType 3 fetches the next page.
 * getBindMerList sends only the base params.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherTransactionSelect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse

/**
 *  project : hkshanghutong_android
 *  desc :  其他交易查询列表
 */
class OtherTransactionSelectPresenter : BasePresenter<OtherTransactionSelectContract.View>(), OtherTransactionSelectContract.Presenter{
    private var mPage = 1
    private var mPageSize = 10

    //实现父类方法，处理返回的数据
    override fun dealResult(response: BaseResponse<*>) {
        if (response is MerTradeListResponse) {
            val bindMerResponse = response.data
            if (bindMerResponse != null){
                if (bindMerResponse.code == "0000"){
                    val totalPage = bindMerResponse.tradeInfo?.totalPage ?: 1
                    // Example: with totalPage 3 and mPage 1, page 1 is passed with the last-page
                    // flag false and mPage moves to 2. Once mPage reaches 3, the flag is true. A
                    // totalPage of 0 falls through to showEmpty. A missing tradeInfo counts as one
                    // page.
                    if (totalPage > mPage) {
                        mPage += 1
                        view?.getMerTradeListSuccess(bindMerResponse, false)
                    } else if (totalPage == mPage) {
                        view?.getMerTradeListSuccess(bindMerResponse, true)
                    } else {
                        if (totalPage == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    }

                }else{
                    view?.getMerTradeListFail(bindMerResponse.msg ?: "数据响应异常")
                }

            }
        }else if (response is BindMerListResponse) {
            val bindMerResponse = response.data
            if (bindMerResponse?.code == "0000") {
                view?.getBindMerListSuccess(bindMerResponse)
            } else {
                view?.getBindMerListFail("${bindMerResponse?.msg}")
            }
        }
    }


    override fun getMerTradeList(showLoading: Boolean) {
        if (view?.loadType != 3) {
            mPage = 1
        }
        val params = params
        params["merCode"] = view?.merCode
        params["merPlatform"] = view?.merPlatform
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        // Each date gets a time of day so that the range covers the whole start and end days.
        params["endDate"] = "${view?.endDate} 23:59:59"
        params["startDate"] = "${view?.startDate} 00:00:00"
        doRequest(service.getMerTradeList(view?.getSignParams(params)!!), showLoading)
    }

    override fun getBindMerList() {
        val params = params
        doRequest(service.getBindMerList(view?.getSignParams(params)!!), true)
    }
}
