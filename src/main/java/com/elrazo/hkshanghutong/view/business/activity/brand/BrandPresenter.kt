/*
 * Builds the paged stock request and turns each reply into a view callback. It keeps the page
 * number to request next in mPage between calls.
 */
package com.elrazo.hkshanghutong.view.business.activity.brand

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.StockInfoResponse

class BrandPresenter : BasePresenter<BrandContract.View>(), BrandContract.Presenter {

    /**页码*/
    private var mPage = 1
    /**页码Size*/
    private var mPageSize = 10

    override fun getStockInfo(b: Boolean) {
        // Only a load-more (type 3) continues from the stored page. A missing view, or any other
        // load type, restarts at page 1.
        if (view==null||view!!.getLoadType()!=3){
            mPage = 1
        }
        val params = params
        params["qrCodeFlag"] = "1"
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.getStockInfo(view?.getSignParams(params)!!),b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is StockInfoResponse -> {
                val data = response.data
                if (data != null) {
                    // When the code is not 0000, the server message goes to the failure callback.
                    // A null data body produces no callback at all.
                    if (data.code=="0000"){
                        val totalPage = response.data?.totalPage ?: 1

                        // mPage advances only while more pages remain. With totalPage 3, the
                        // replies for pages 1 and 2 raise mPage to 2 and then 3, and the page-3
                        // reply ends paging. A totalPage below mPage, such as 0, shows the empty
                        // state.
                        if (totalPage > mPage) {
                            mPage += 1
                            view?.getStockInfoSuccess(data,false)
                        } else if (totalPage==mPage) {
                            view?.getStockInfoSuccess(data,true)
                        } else if (totalPage==1){
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    } else {
                        view?.getStockInfoFail(data.msg)
                    }
                }
            }
        }
    }
}
