/*
 * Fetches notices page by page. Each query sends pageIndex and pageSize through the base request,
 * and dealResult advances the page on success and tells the view whether more pages remain.
 */
package com.elrazo.hkshanghutong.view.home.fragment.announcement

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse

class AnnouncementPresenter : BasePresenter<AnnouncementContract.View>(), AnnouncementContract.Presenter {

    /**
     * 上拉刷新后开始加载的页数
     */
    private var mPage: Int = 1

    /**
     * 上拉加载每页展示的数量
     */
    private var mPageSize: Int = 10


    override fun queryCltNoticeMagList(isShowLoading: Boolean) {
        //非加载更多时从第一页开始
        if (view?.getLoadType() != 3){
            mPage = 1
        }
        val params = getParams()
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        // Params are signed through the view's getSignParams before doRequest, which also receives
        // the loading flag.
        doRequest(service.queryCltNoticeMagList(view?.getSignParams(params)!!), isShowLoading)
    }


    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is QueryCltNoticeMagListResponse -> {
                response.data?.let {
                    // "0000" is the only code treated as success; anything else passes msg to the
                    // fail callback. A page shorter than mPageSize is the last one.
                    if (it.code == "0000") {
                        // mPage grows only on success, so a failed load-more asks for the same
                        // page again.
                        mPage++
                        mView?.queryCltNoticeMagListSuccess(it, it.cltNoticeMagLists.size < mPageSize)
                    } else {
                        mView?.queryCltNoticeMagListFail(it.msg)
                    }
                }
            }
        }
    }
}
