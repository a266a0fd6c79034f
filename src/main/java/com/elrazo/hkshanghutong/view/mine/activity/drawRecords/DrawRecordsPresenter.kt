/*
 * Builds signed requests for the withdrawal records screen and turns the replies into view
 * callbacks. mPage holds the next page to fetch. officeDrawDetail resets it to 1 unless the view
 * reports a load-more, and dealResult moves it on after each successful page that is not the last.
 * A view must be attached when a request is made, because the !! on the signed params throws
 * otherwise.
 */
package com.elrazo.hkshanghutong.view.mine.activity.drawRecords

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.ReOfficeDrawResponse

/**
 *@description : 提现记录主页面
 */
class DrawRecordsPresenter : BasePresenter<DrawRecordsContract.View>(), DrawRecordsContract.Presenter {


    override fun getOfficeAccountInfo(orderCode: String) {
        val map = getParams()
        // Both order calls send the order code under the key order.
        map["order"] = orderCode
        doRequest(getService().getOfficeAccountInfo(view?.getSignParams(map)!!))
    }

    override fun reOfficedraw(orderCode: String?) {
        val map = getParams()
        map["order"] = orderCode
        doRequest(getService().reOfficedraw(view?.getSignParams(map)!!))
    }


    private var mPage = 1
    private var mPageSize = 10

    override fun officeDrawDetail(isPayPsw: Boolean) {
        if (view?.getLoadType() != 3)
            mPage = 1
        val map = getParams()
        map["pageIndex"] = mPage.toString()
        map["pageSize"] = mPageSize.toString()
        doRequest(getService().officeDrawDetail(view?.getSignParams(map)!!), isPayPsw)
    }

    override fun dealResult(response: BaseResponse<*>) {

        if (response is OfficeDrawDetailResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    // Take totalPage 3 as an example. The first load at mPage 1 moves it to 2 and
                    // keeps load-more on, and the load-more at 2 moves it to 3. The load-more at 3
                    // matches totalPage and reports the last page. A missing totalPage counts as
                    // 1, and a totalPage below mPage shows the empty state.
                    val totalPage = response.data?.totalPage ?: 1

                    if (totalPage > mPage) {
                        //还有下一页
                        mPage++
                        view?.officeDrawDetailSuccess(it, false)
                    } else if (totalPage == mPage)
                        view?.officeDrawDetailSuccess(it, true)
                    else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                } else {
                    // A failure code passes only the message to the view, and mPage is left
                    // unchanged.
                    view?.officeDrawDetailFail(it.msg)
                }
            }
        } else if (response is OfficeAccountInfoResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.getOfficeAccountInfoSuccess(it)
                } else
                    view?.getOfficeAccountInfoFail(it)
            }
        } else if (response is ReOfficeDrawResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    view?.reOfficedrawSuccess(it)
                } else
                    view?.reOfficedrawFail(it.msg)
            }
        }

    }
}
