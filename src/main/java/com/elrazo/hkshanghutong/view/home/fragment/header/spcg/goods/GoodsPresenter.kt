/*
 * Fetches the goods list page by page and maps each reply to a view callback, keeping the next
 * page number in mPage across calls.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.goods

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.GoodsResponse

class GoodsPresenter : BasePresenter<GoodsContract.View>(), GoodsContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun getShopList(showLoading: Boolean) {

        // Load-more keeps mPage, which dealResult already advanced after the previous page; any
        // other load restarts at page 1.
        mPage = if (getView()?.getLoadType() == 3) {
            mPage
        } else {
            1
        }
        val params = getParams()
        params["qrCodeFlag"] = "1"
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        this.doRequest(service.getShopList(getView()?.getSignParams(params)!!), showLoading)
    }


    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is GoodsResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0000" -> {
                            // A missing total counts as one page.
                            val totalPage = response.data?.totalPage ?: 1
                            // Example: with totalPage 3, page 1 advances mPage to 2 and reports
                            // more pages, while page 3 reports the last page; when mPage exceeds
                            // totalPage, the empty state is shown instead.
                            when {
                                totalPage > mPage -> {
                                    mPage++
                                    getView()?.getShopListSuccess(it,false)
                                }
                                totalPage == mPage -> {
                                    getView()?.getShopListSuccess(it,true)
                                }
                                totalPage == 1 -> {
                                    getView()?.showEmpty()
                                }
                                else -> {//else 值无效
                                    getView()?.showEmpty()
                                }
                            }
                        }
                        else -> {
                            // Any code other than the success code passes the server message to
                            // the view.
                            getView()?.getShopListFail(it.msg)
                        }
                    }
                }
            }
        }
    }
}
