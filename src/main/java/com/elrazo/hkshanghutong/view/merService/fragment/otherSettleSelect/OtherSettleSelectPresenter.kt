/*
 * Builds paged settlement-list requests and a bound-merchant-list request from values the view
 * supplies, has the view sign them, and routes each response back to the view by its response
 * type. mPage is shared state: getMerSettleList sends it, and dealResult advances it while more
 * pages remain.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherSettleSelect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse

/**
 * des 其它服务-结算查询-Presenter
 */
class OtherSettleSelectPresenter : BasePresenter<OtherSettleSelectContract.View>(), OtherSettleSelectContract.Presenter {


    private var mPage: Int = 1
    private var mPageSize: Int = 10

    /**
     * 查询商户结算列表
     */
    override fun getMerSettleList(needFresh: Boolean) {
        // Load type 3 continues paging from the stored page; any other type restarts at page 1.
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val map = params
        map["merCode"] = view?.getMerCode()
        map["merPlatform"] = view?.getMerPlatform()
        map["pageIndex"] = mPage.toString()
        map["pageSize"] = mPageSize.toString()
        // Appended times make the range cover both whole end days.
        map["endDate"] = view?.getEndDate() + " 23:59:59"
        map["startDate"] = view?.getStartDate() + " 00:00:00"
        // The non-null assertion throws if the view is detached or returns no signed map.
        doRequest(service.getMerSettleList(view?.getSignParams(map)!!), needFresh)
    }

    /**
     * 已绑定的商户列表
     */
    override fun getBindMerList() {
        doRequest(service!!.getBindMerList(view?.getSignParams(params)!!), true)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is MerTradeListResponse) {
            val data = response.data
            if (data?.code == "0000") {
                // 没有分页信息时按一页处理
                val totalPage = data.settleInfo?.totalPage ?: 1
                // With totalPage 3 and mPage 1, mPage becomes 2 and false is passed; once mPage
                // reaches 3, true is passed.
                if (totalPage > mPage) {
                    mPage += 1
                    view?.getMerSettleListSuccess(data, false)
                } else if (totalPage == mPage) {
                    view?.getMerSettleListSuccess(data, true)
                } else if (totalPage == 1) {
                    // Reached only when totalPage is below mPage; both remaining branches show the
                    // empty state.
                    view?.showEmpty()
                } else {
                    view?.showEmpty()
                }
            } else {
                // Falls back to the fixed message when the response carries no msg.
                view?.getMerSettleListFail(data?.msg ?: "数据响应异常")
            }
        } else if (response is BindMerListResponse) {
            val data = response.data
            if (data?.code == "0000") {
                view?.getBindMerListSuccess(data)
            } else {
                view?.getBindMerListFail(data?.msg.toString())
            }
        }
    }
}
