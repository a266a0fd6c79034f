/*
 * Requests merchant trade pages and hands the results to the view. getMerchantTrade has the view
 * sign the parameter map before doRequest. dealResult advances the shared mPage only while pages
 * remain, so a reset call followed by repeated load-type-3 calls fetches pages 1, 2, 3 in order.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shjy

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse

class ShjyPresenter : BasePresenter<ShjyContract.View>(), ShjyContract.Presenter {

    private var mPage: Int = 1

    private var mPageSize = 10

    override fun getMerchantTrade(isShow: Boolean) {
        // Load types other than 3 restart at page 1.
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val map = params
        map["officeCode"] = view?.getMerOfficeCode()
        map["developType"] = view?.getDevelopType()
        map["pageIndex"] = mPage.toString()
        map["pageSize"] = mPageSize.toString()
        doRequest(service.getMerchantTrade(view?.getSignParams(map)!!), isShow)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerchantTradeResponse -> {
                val data = response.data
                if (data != null) {
                    val code = data.code
                    // Any other code passes msg to getMerchantTradeFail, and null data is dropped.
                    if (code == "0000") {
                        val totalPage = response.data?.totalPage ?: 1
                        // With totalPage 3 and mPage 1, mPage becomes 2 and the flag is false; at
                        // mPage 3 the flag is true, marking the last page; a totalPage below mPage
                        // shows empty.
                        if (totalPage > mPage) {
                            mPage += 1
                            view?.getMerchantTradeSuccess(data, false)
                        } else if (totalPage == mPage) {
                            view?.getMerchantTradeSuccess(data, true)
                        } else if (totalPage == 1) {
                            view?.showEmpty()
                        } else {
                            view?.showEmpty()
                        }
                    } else {
                        view?.getMerchantTradeFail(data.msg)
                    }
                }
            }
        }
    }
}
