/*
 * Builds signed requests for the service screen and sends them through doRequest. Responses come
 * back in dealResult, which picks the view callback by response class. A payload code of "0000"
 * counts as success, and any other code calls the matching failure callback with its message.
 */
package com.elrazo.hkshanghutong.view.service.fragment

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

class ServicePresenter : BasePresenter<ServiceContract.View>(), ServiceContract.Presenter {

    override fun getHomePageMenuList(showDialog: Boolean) {
        // The shared params map from the base presenter is filled in place, and busFlag is set to
        // "2".
        val params = params.apply {
            put("busFlag", "2")
        }
        // The view signs the parameters. If the view is detached, the !! throws before any request
        // is sent.
        doRequest(service.getHomePageMenuList(view?.getSignParams(params)!!), showDialog)
    }

    override fun bannerMould(showDialog: Boolean) {
        val params = params.apply {
            // The banner configuration is requested with confFlag "6".
            put("confFlag", "6")
        }
        doRequest(service.bannerMould(view?.getSignParams(params)!!), showDialog)
    }

    override fun pageBusShopList(showDialog: Boolean, parentUid: String) {
        val params = params.apply {
            put("parentUid", parentUid)
            // Only the first page is requested, with at most four entries, and isMainMenu is set
            // to "1".
            put("pageIndex", 1.toString())
            put("pageSize", "4")
            put("isMainMenu", "1")
        }
        doRequest(service.pageBusShopList(view?.getSignParams(params)!!), showDialog)
    }

    /**
     * A response whose data is null reaches neither callback. Response types not listed here are
     * ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is HomePageAppMenuInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getHomePageMenuListSuccess(it)
                    } else {
                        view?.getHomePageMenuListFail(it.msg)
                    }
                }
            }
            is BannerMouldResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.bannerMouldSuccess(it)
                    } else {
                        view?.bannerMouldFail(it.msg)
                    }
                }
            }

            is PageBusShopListResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // The first flag is always true, because only page 1 is ever requested.
                        view?.pageBusShopListSuccess(it, true)
                    } else {
                        view?.pageBusShopListFail(it.msg)
                    }
                }
            }
        }
    }
}
