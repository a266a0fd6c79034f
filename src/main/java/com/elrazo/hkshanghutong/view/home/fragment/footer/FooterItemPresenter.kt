/*
 * Builds the requests for the footer list and turns their responses into view callbacks, keeping a
 * page counter between calls. pageBusShopList restarts at page 1 unless the view reports load type
 * 3. Both requests send the view's parentUid. dealResult checks the response code and compares
 * totalPage with the current page to decide whether more pages remain. It advances the counter
 * only when they do, and the sub-menu request reads the same counter.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse

class FooterItemPresenter: BasePresenter<FooterItemContract.View>(),
    FooterItemContract.Presenter {

    //分页
    private var mPage = 1
    private var mPageSize = 10

    override fun pageBusShopList(isFullScreen: Boolean) {
        if (getView()?.loadType != 3) {
            mPage = 1
        }
        val params = getParams()
        params.put("parentUid", getView()?.parentUid)
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        //子项
        params.put("isMainMenu", "1")
        doRequest(getService().pageBusShopList(getView()?.getSignParams(params)!!), isFullScreen)
    }

    /**
     * 获取二级菜单列表
     */
    override fun getSonMenuList(isFullScreen: Boolean) {
        val params = getParams()
        params.put("parentUid", getView()?.parentUid)
        doRequest(getService().getSonMenuList(getView()?.getSignParams(params)!!), isFullScreen)
    }


    override fun dealResult(response: BaseResponse<*>) {
        if (response is SonMenuListResponse) {
            if (response.data != null) {
                // Only code 0000 counts as success. Any other code passes the server message to
                // the fail callback, and a null data object produces no callback at all.
                if (response.data?.code == "0000") {
                    // A missing totalPage counts as 1. Example: totalPage 3 with mPage 1 advances
                    // mPage to 2 and reports more pages. totalPage 3 with mPage 3 reports the end.
                    // totalPage 0 with mPage 1 shows the empty state.
                    val type = response.data?.totalPage ?: 1
                    if (type > mPage) {
                        mPage++
                        getView()?.getSonMenuListSuccess(response.data!!, false)
                    } else if (type == mPage) {
                        getView()?.getSonMenuListSuccess(response.data!!, true)
                    } else {
                        if (type == 1) {
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }
                    }
                } else {
                    getView()?.getSonMenuListFail(response.data?.msg)
                }
            }
        } else if (response is PageBusShopListResponse) {
            if (response.data != null) {
                if (response.data?.code == "0000") {
                    val type = response.data?.totalPage ?: 1
                    if (type > mPage) {
                        mPage++
                        getView()?.pageBusShopListSuccess(response.data!!, false)
                    } else if (type == mPage) {
                        getView()?.pageBusShopListSuccess(response.data!!, true)
                    } else {
                        if (type == 1) {
                            getView()?.showEmpty()
                        } else {
                            getView()?.showEmpty()
                        }
                    }
                } else {
                    getView()?.pageBusShopListFail(response.data?.msg)
                }
            }
        }
    }
}
