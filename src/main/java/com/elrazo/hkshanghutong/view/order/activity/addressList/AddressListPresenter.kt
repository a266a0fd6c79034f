/*
 * Fetches addresses one page at a time, tracks the page number in mPage, and reports each result
 * to the view. A request restarts at page 1 unless the view is loading more. After a success with
 * pages remaining, mPage points at the next page to fetch.
 */
package com.elrazo.hkshanghutong.view.order.activity.addressList

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

class AddressListPresenter : BasePresenter<AddressListContract.View>(), AddressListContract.Presenter {
    private var mPage = 1
    private var mPageSize = 10

    /**
     * 获取地址列表
     */
    override fun getAddrList(showLoading: Boolean) {

        // 3 is the view's load-more type; any other load starts again from page 1.
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = params
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.getAddrList(view?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is ReceiveAddressResponse) {
            val data = response.data
            if (data != null) {
                // Only code 0000 counts as success. Other codes pass data.msg to the view, and a
                // response with null data reports nothing.
                if (response.code == "0000") {
                    val totalPage = response.data?.totalPage ?: 1
                    // With totalPage 3: the first load fetches page 1 and moves mPage to 2, and a
                    // load-more fetches page 2 and moves it to 3. The next load-more fetches page
                    // 3, which equals totalPage, so the view is told it is the last page. If
                    // totalPage is below mPage, for example 0 on a first load, the view shows the
                    // empty state.
                    if (totalPage > mPage) {
                        // 在成功获得数据后，mPage+1
                        mPage++
                        view?.getAddrListSuccess(data, isMore = false)
                    } else if (totalPage == mPage) {
                        //没有下一页了，加载更多的时候给一个没了的背景，显示下面没有数据了
                        view?.getAddrListSuccess(data, isMore = true)
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                } else {
                    view?.getAddrListFail(data.msg)
                }
            }
        }
    }

}
