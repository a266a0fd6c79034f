/*
 * Builds each merchant-list request from the view's filters plus a fixed open status and the
 * paging values. It turns the paged response into success, empty or failure calls on the view, and
 * it advances its page counter only while more pages remain.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.team

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

class TeamPresenter :
    BasePresenter<TeamContract.View>(), TeamContract.Presenter {
    /**
     * Page to request next. It goes back to 1 for any load type but 3, and it goes up only after a
     * page that has more pages after it.
     */
    private var mPage = 1
    private var mPageSize = 10
    override fun getMerchantList(showLoadingDialog: Boolean) {

        if (view?.getLoadType() != 3) {
            mPage = 1
        }

        val params = getParams()
        params.put("developType", view?.getDevelopType())
        params.put("merOpenStatus", "2")
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        params.put("merName", view?.getMerName())
        params.put("mobile", view?.getMobile())
        params.put("productSN", view?.getProductSN())
        params.put("developDateBeg", view?.getDevelopDateBeg())
        params.put("developDateEnd", view?.getDevelopDateEnd())
        doRequest(
            service.getMerchantList(view?.getSignParams(params)!!),
            showLoadingDialog
        )
    }

    override fun dealResult(response: BaseResponse<*>) {


        when (response) {

            is MerchantResponse -> {
                response.data?.run {

                    if (code == "0000") {
                        // Example with totalPage 3: page 1 moves mPage to 2 and reports that more
                        // remain, page 2 moves it to 3, and page 3 matches and reports the end.
                        // Any totalPage below mPage, such as 0, falls to showEmpty in both
                        // remaining branches.
                        val totalPage = response.data?.totalPage ?: 1
                        if (totalPage > mPage) { //如果还有下一页数据
                            mPage++
                            view?.getMerchantListSuccess(this, false)
                        } else if (totalPage == mPage) {
                            view?.getMerchantListSuccess(this, true)
                        } else if (totalPage == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }

                    } else {
                        view?.getMerchantListFail(msg)
                    }
                }
            }
        }
    }
}
