/*
 * Requests brand pages and turns each BrandInfoResponse into a view callback. mPage is the page to
 * request next. It resets to 1 unless the view reports load type 3, and it advances only after a
 * successful page that is not the last. A failed load-more therefore asks for the same page again.
 */
package com.elrazo.hkshanghutong.view.business.activity.choiceBrand

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.BrandInfoResponse

/**
 * @描述: 选择品牌Presenter
 */

class ChoiceBrandPresenter : BasePresenter<ChoiceBrandContract.View>(), ChoiceBrandContract.Presenter {
    private var mPage: Int = 1
    private var mPageSize: Int = 10
    /**
     *  选择品牌
     */
    override fun getBrandInfo(showLoading: Boolean) {
        //非加载更多时重置页码
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        // Both keys are written on every call, so the signed params always carry the current page.
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.getBrandInfo(view?.getSignParams(params)!!), showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is BrandInfoResponse -> {
                    val data = response.data
                    if (data != null) {
                        // Only code "0000" counts as success, and any other code goes to
                        // getBrandInfoFail. When data is null, no callback is made at all.
                        if (data.code == "0000") {
                            val totalPage = response.data?.totalPage ?: 1
                            // With totalPage 3, page 1 succeeds, mPage becomes 2 and isLastPage is
                            // false. Page 2 moves mPage to 3, and page 3 equals totalPage so it is
                            // reported as last. A missing totalPage counts as 1.
                            if (totalPage > mPage) {
                                mPage += 1
                                view?.getBrandInfoSuccess(data, false)
                            } else if (totalPage == mPage) {
                                view?.getBrandInfoSuccess(data, true)
                            } else {
                                // A totalPage below mPage, such as 0 on the first page, shows the
                                // empty state in both branches.
                                if (totalPage==1){//没有数据
                                    view?.showEmpty()
                                }else{
                                    view?.showEmpty()
                                }
                            }
                        } else {
                            view?.getBrandInfoFail(data.msg)
                        }
                    }
            }
        }
    }
}
