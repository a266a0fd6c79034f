/*
 * Builds the paged develop-office query from the view's state and turns each reply into a view
 * callback. mPage holds the next page to ask for: it is reset to 1 for any load that is not type
 * 3, and it advances when a reply reports more pages. The request carries developType 1, an
 * optional phone, pageIndex and pageSize, and the view signs it before the service call.
 */
package com.elrazo.hkshanghutong.view.business.activity.target

import android.text.TextUtils
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse

class TargetPresenter : BasePresenter<TargetContract.View>(), TargetContract.Presenter {



    private var mPage = 1

    private var mPageSize = 20

    override fun getDevelopOfficeDetail(isHeavyLoad: Boolean) {
        // Example: after a first reply with totalPage 3, mPage is 2, so a load more asks for
        // pageIndex 2 while a refresh goes back to 1.
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = getParams()
        params["developType"] = "1"

        // With a non-empty phone the request is sent only if the phone is exactly 11 characters.
        // Otherwise a toast is shown, the view's loading state (refresh, load more) is ended as a
        // reply would end it, and nothing is sent.
        if (!TextUtils.isEmpty(view?.getPhone())) {
            if (view == null || view == null || view!!.getPhone().length != 11) {
                view?.showToast("请输入正确的手机号")
                view?.closeLoadingDialog()
                return
            }
            params["phone"] = view!!.getPhone()
        }

        params["pageIndex"] = mPage.toString()
        params["pageSize"] = mPageSize.toString()
        doRequest(service.getDevelopOfficeDetail(view!!.getSignParams(params)))
    }


    override fun dealResult(response: BaseResponse<*>) {

        when (response) {
            is DevelopOfficeDetailResponse -> {
                val developOfficeDetailInfo = response.data
                // A reply with null data makes no view call in dealResult.
                if (developOfficeDetailInfo != null) {
                    if (developOfficeDetailInfo.code == "0000") {

                        developOfficeDetailInfo.run {
                            // 判断总页数是否比当前页数大
                            val totalPage = response.data?.totalPage ?: 1
                            // With totalPage 3 and mPage 1, the page advances to 2 and noMore is
                            // false. When totalPage equals mPage, this is the last page. A smaller
                            // totalPage, such as 0, shows the empty state.
                            if (totalPage > mPage) {
                                mPage++
                                view?.getDevelopOfficeDetailSuccess(this, false)
                            } else if (totalPage == mPage) {
                                view?.getDevelopOfficeDetailSuccess(this, true)
                            } else if (totalPage == 1) {
                                view?.showEmpty()
                            } else {
                                view?.showEmpty()
                            }
                        }

                    } else {
                        view?.getDevelopOfficeDetailFail(developOfficeDetailInfo.msg)
                    }
                }
            }
        }

    }

}
