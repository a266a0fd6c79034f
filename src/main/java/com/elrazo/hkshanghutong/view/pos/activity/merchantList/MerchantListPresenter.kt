/*
 * Builds a signed, paged merchant-list request from the view's filters and turns the response into
 * a page for the view. The page counter lives here. It resets to 1 unless the view reports load
 * type 3, and it advances after each response that has more pages, so the next load-more asks for
 * the following page.
 */
package com.elrazo.hkshanghutong.view.pos.activity.merchantList

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

class MerchantListPresenter : BasePresenter<MerchantListContract.View>(), MerchantListContract.Presenter {
    /**
     * 默认页
     */
    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun getMerchantList(hasLoading: Boolean) {

        // A missing view also resets to page 1, because null differs from 3.
        if (getView()?.loadType != 3) {
            mPage = 1
        }

        val params = getParams()
        params.put("developType", getView()?.developType)
        params.put("merOpenStatus", "2")
        params.put("pageIndex", "$mPage")
        params.put("pageSize", "$mPageSize")
        params.put("merName", getView()?.merName)
        params.put("mobile", getView()?.mobile)
        params.put("productSN", getView()?.productSN)
        params.put("developDateBeg", getView()?.developDateBeg)
        params.put("developDateEnd", getView()?.developDateEnd)
        // The view must be attached here, or the non-null assertion throws.
        doRequest(getService().getMerchantList(getView()?.getSignParams(params)!!), hasLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {

        when (response) {
            is MerchantResponse -> {
                response.data?.run {
                    if (code == "0000") {
                        // A missing total counts as one page.
                        val totalPage = response.data?.totalPage ?: 1
                        // Example: page 1 of 3 advances mPage to 2 and reports not-at-end, while
                        // page 3 of 3 reports the end.
                        if (totalPage > mPage) {
                            /**
                             * 有下一页
                             */
                            mPage += 1
                            getView()?.getMerchantListSuccess(this, false)
                        } else if (totalPage == mPage) {
                            /**
                             * 最后一页
                             */
                            getView()?.getMerchantListSuccess(this, true)
                        } else if (totalPage == 1) {
                            // Reached only when mPage is above 1, and it behaves like the final
                            // branch.
                            getView()?.showEmpty()
                        } else {
                            /**
                             * 说明没有数据了
                             */
                            getView()?.showEmpty()
                        }
                    } else {
                        getView()?.getMerchantListFail(msg)
                    }
                }
            }
        }
    }
}
