/*
 * Builds a paged, signed request from the view's dates and POS serial, then reads the reply to
 * move its page counter. mPage goes back to 1 unless the view reports load type 3, so only
 * load-more continues from the stored page. After a "0000" reply, mPage is increased only when
 * more pages remain, so the next load-more asks for the following page.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.transactionDetail

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.GZJHZMerchantOrderResponse

class TerminalTransactionDetailPresenter :BasePresenter<TerminalTransactionDetailContract.View>(),TerminalTransactionDetailContract.Presenter {
    private var mPage = 1
    private var mPageSize = 10

    override fun GZJHZMerchantOrder(positive:Boolean) {
        // A first load or a refresh always starts again at page 1, even after earlier load-more
        // calls moved mPage forward.
        if(view?.getLoadType() != 3){
            mPage = 1
        }
        val params = params?.apply {
            put("page", mPage.toString())
            put("size", mPageSize.toString())
            put("beginDate",view?.getBeginDate())
            put("endDate",view?.getEndDate())
            put("posSn",view?.getPosSn())
        }
        // The view signs the parameter map before the service call. doRequest delivers the reply
        // to dealResult.
        doRequest(service.GZJHZMerchantOrder( view?.getSignParams(params!!)!!))
    }



    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is GZJHZMerchantOrderResponse ->{
                response.data?.let {data->
                    when(data.code){
                        "0000" -> {
                            // A missing totalPage counts as 1. Example: with totalPage 3 and mPage
                            // 1, mPage becomes 2 and success(false) keeps load-more on. With mPage
                            // 3, success(true) ends paging. With totalPage 0 and mPage 1,
                            // showEmpty is called.
                            val totalPage = response.data?.totalPage ?: 1
                            if (totalPage > mPage) {
                                mPage++
                                view?.GZJHZMerchantOrderSuccess(data,false)
                            } else if (totalPage == mPage) {
                                view?.GZJHZMerchantOrderSuccess(data,true)
                            } else if (totalPage == 1) {
                                view?.showEmpty()
                            }else {
                                view?.showEmpty()
                            }
                        }
                        else -> {
                            // Any code other than "0000" passes the server message to the view,
                            // and the page counter stays unchanged.
                            view?.GZJHZMerchantOrderFail(data.msg)
                        }
                    }
                }
            }
        }
    }
}
