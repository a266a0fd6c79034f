/*
 * Builds a paged merchant list request and turns each response into a view callback. mPage holds
 * the page to fetch next. It is reset to 1 unless the view reports load type 3, and it is advanced
 * only when more pages remain.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shcx

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

class ShcxPresenter : BasePresenter<ShcxContract.View>(), ShcxContract.Presenter {

    private var mPage: Int = 1
    /**
     * Fixed at 10 rows per request.
     */
    private var mPageSize = 10

    /**
     * b is passed unchanged to doRequest.
     */
    override fun getMerchantList(b: Boolean) {
        // 非加载更多时从第一页开始
        mPage = if (!(getView()?.getLoadType() == 3)) 1 else mPage
        val params = getParams()
        params.run {
            put("developType", getView()?.getDevelopType())
            put("merOpenStatus", "2")
            put("pageIndex", mPage.toString())
            put("pageSize", mPageSize.toString())
        }


        doRequest(getService().getMerchantList(getView()?.getSignParams(params)!!), b)

    }

    /**
     * Worked case: with totalPage 3 and mPage 1, mPage becomes 2 and success is reported with
     * false; once mPage reaches 3, success is reported with true. A totalPage of 0 with mPage 1
     * falls through to showEmpty.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerchantResponse -> {
                response.data?.run {
                    // "0000" marks success. Any other code passes msg to getMerchantListFail.
                    if (code == "0000") {
                        // A missing totalPage counts as 1, so a single page is treated as the last
                        // one.
                        val totalPage = response.data?.totalPage ?: 1
                        when {
                        //有数据，但没有拉到最后一页
                            totalPage > mPage -> {
                                mPage++
                                getView()?.getMerchantListSuccess(this, false)
                            }
                        //最后一页数据
                            totalPage == mPage -> {
                                getView()?.getMerchantListSuccess(this, true)

                            }
                            totalPage == 1 -> {
                                getView()?.showEmpty()
                            }
                            else -> {
                                getView()?.showEmpty()
                            }
                        }
                    } else {
                        getView()?.getMerchantListFail(msg)
                    }
                }
            }
        }
    }


}
