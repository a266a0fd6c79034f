/*
 * Requests stock order records page by page and passes each result to the view. The view's load
 * type decides whether paging restarts at page one. The presenter keeps the page counter and
 * compares it with the response's total page count to tell the view whether more pages remain.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.entryRecord

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse

class EntryRecordPresenter : BasePresenter<EntryRecordContract.View>(), EntryRecordContract.Presenter {

    /**
     * Page to request next; it is advanced only after a successful page that is not the last.
     */
    private var mPage = 1
    private var mPageSize = 10

    override fun getStockOrder(showLoading: Boolean) {
        // Only a load-more (type 3) keeps the counter, so a first load or refresh asks for page 1
        // again.
        if (view?.getLoadType() != 3){
            mPage = 1
        }
        //接口参数
        val params = this.params
        params.put("actualType","0")
        params.put("pageSize", mPageSize.toString())
        params.put("pageIndex", mPage.toString())
        doRequest(service.getStockOrder(view?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is StockOrderResponse -> {
                response.data?.apply {
                    // Only a data code of "0000" counts as success; any other code sends its
                    // message to the view.
                    if (this.code == "0000"){
                        // A missing total counts as a single page.
                        val totalPage = response.data?.totalPage ?: 1
                        // mPage is still the page just loaded. With a total of 3 on page 1, the
                        // counter moves to 2 and more pages are reported; on page 3 the last page
                        // is reported; a total below the page, such as 0 on page 1, shows the
                        // empty state.
                        when{
                            totalPage > mPage-> {
                                mPage ++
                                view?.getStockOrderSuccess(this, false)
                            }
                            totalPage == mPage-> {
                                view?.getStockOrderSuccess(this, true)
                            }
                            totalPage == 1 -> {
                                view?.showEmpty()
                            }
                            else -> {
                                view?.showEmpty()
                            }
                        }
                    }else {
                        view?.getStockOrderFail(this.msg)
                    }
                }
            }
        }
    }
}
