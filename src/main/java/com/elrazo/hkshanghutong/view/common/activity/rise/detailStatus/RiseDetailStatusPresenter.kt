/*
 * Builds the paged order-list request from the view's getters and sends it through doRequest.
 * dealResult then routes the response back to the view. mPage is kept between calls: it is reset
 * to 1 unless the load type is 3, and it is advanced only after a page arrives while more pages
 * remain.
 */
package com.elrazo.hkshanghutong.view.common.activity.rise.detailStatus

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.common.PageBusOrderListResponse

class RiseDetailStatusPresenter : BasePresenter<RiseDetailStatusContract.View>(), RiseDetailStatusContract.Presenter {
    /**
     * Next page to request. With 3 total pages, a load-more sent after page 1 asks for page 2.
     */
    private var mPage = 1
    private var mPageSize = 10
    override fun pageBusOrderList(showLoading: Boolean) {
        if (view == null || view?.getLoadType() != 3) mPage = 1
        val mRequest = getParams()
        mRequest.put("busCode", view?.getBusCode())
        mRequest.put("queryType", "0")
        mRequest.put("startType", view?.getStartType())//订单状态（0 全部,1 已下单, 2 已通过,3 已拒绝,4 已失效）
        // Swaps the time codes before sending: "1" and "2" trade places, as do "3" and "4". "0"
        // and any unknown value are sent as "0", so a view value of "3" is sent as "4".
        mRequest.put(
            "timeType", when (this@RiseDetailStatusPresenter.view?.getTimeType()) {
                "0" -> "0"
                "1" -> "2"
                "2" -> "1"
                "3" -> "4"
                "4" -> "3"
                else -> "0"
            }
        )
        mRequest.put("pageSize", mPageSize.toString())
        mRequest.put("pageIndex", this@RiseDetailStatusPresenter.mPage.toString())

        doRequest(service.pageBusOrderList(view!!.getSignParams(mRequest)), showLoading)

    }

    override fun dealResult(data: BaseResponse<*>) {
        when (data) {
            is PageBusOrderListResponse -> {
                data.data?.let {
                    // Only "0000" counts as success; any other code passes the server message to
                    // pageBusOrderListFail.
                    if (it.code == "0000") {
                        // A missing totalPage counts as 1. With totalPage 3: page 1 gives mPage 2
                        // and not last, and page 3 gives last. A totalPage below mPage, such as 0,
                        // ends in showEmpty.
                        val mTotalPage: Int = data.data?.totalPage ?: 1
                        if (mTotalPage > mPage) {
                            mPage++
                            view?.pageBusOrderListSuccess(it,false)
                        } else if (mTotalPage == mPage) {
                            view?.pageBusOrderListSuccess(it,true)
                        } else if (mTotalPage == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    } else {
                        view?.pageBusOrderListFail(it.msg)
                    }
                }
            }
        }
    }
}
