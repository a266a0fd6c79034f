/*
 * Builds a signed, paged request for one channel's products and turns the reply into calls on the
 * view. mPage holds the page to request next: any load type other than 3 resets it to 1, and it
 * advances only after a page that is not the last. Replies of another type or with null data are
 * dropped, and a code other than "0000" goes to the fail callback with its message.
 */
package com.elrazo.hkshanghutong.view.business.activity.choiceModel

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.business.BrandProductResponse

class ChoiceModelPresenter : BasePresenter<ChoiceModelContract.View>(), ChoiceModelContract.Presenter {

    private var mPage = 1
    private val mPageSize = 10

    override fun getBrandProductInfo(isShowLoading: Boolean) {
        if (view == null || view?.getLoadType() != 3) {
            mPage = 1
        }

        val params = params
        params["channelCode"] = view?.channelCode
        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()

        doRequest(getService().getBrandProductInfo(view?.getSignParams(params)!!), isShowLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is BrandProductResponse) {
            val info = response.data

            if (info != null) {
                if (info.code == "0000") {
                    // A null totalPage counts as one page. Trace with totalPage 3: page 1 and page
                    // 2 report isEnd false and move mPage to 2 then 3, and page 3 reports isEnd
                    // true; totalPage 0 on page 1 falls through to showEmpty.
                    val totalPage = info.totalPage ?: 1

                    if (totalPage > mPage) {
                        mPage++
                        view?.getBrandProductInfoSuccess(info, false)
                    } else if (totalPage == mPage) {
                        view?.getBrandProductInfoSuccess(info, true)
                    } else if (totalPage == 1) {
                        view?.showEmpty()
                    } else {
                        view?.showEmpty()
                    }
                } else {
                    view?.getBrandProductInfoFail(info.msg)
                }
            }
        }
    }

}
