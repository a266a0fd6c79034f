/*
 * Loads the exchange record list one page at a time and tells the view whether more pages remain.
 * mPage is the next page to request. It is reset to 1 unless the view's load type is 3, and it
 * advances only after a page arrives with more pages after it.
 */
package com.elrazo.hkshanghutong.view.score.activity.record

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse

/**
 * create to 兑换记录
 */
class ExchangeRecordPresenter : BasePresenter<ExchangeRecordContract.View>(), ExchangeRecordContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getProductOrderList(loading: Boolean) {
        // any load other than "load more" starts again from the first page
        if (getView()?.getLoadType() != 3) {
            mPage = 1
        }

        val params = getParams()
        params["pageSize"]=mPageSize.toString()
        params["pageIndex"]=mPage.toString()
        params["payType"]="6"
        params["payStatus"]="1"

        doRequest(getService().getProductOrderList(getView()?.getSignParams(params)!!), loading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ProductOrderListResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        // For example, with totalPage 3 and mPage 1 the page is shown as not the
                        // end and mPage becomes 2; when mPage reaches 3 the page is shown as the
                        // end. A totalPage below mPage, such as 0, sends the view to its empty
                        // state, and a missing totalPage counts as 1.
                        val totalPage = response.data?.totalPage ?: 1
                        if (totalPage > mPage) {
                            mPage += 1
                            getView()?.getProductOrderListSuccess(data, false)
                        } else if (totalPage == mPage) {
                            getView()?.getProductOrderListSuccess(data, true)
                        } else if (totalPage == 1) {
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }
                    } else {
                        getView()?.getProductOrderListFail(data.msg)
                    }
                }
            }
        }
    }
}
