/*
 * Builds signed request parameters from the view's inputs and sends them through the shared
 * service with doRequest. dealResult then routes each parsed response back to the matching view
 * callback. Every request method starts from getParams(), adds its own keys and signs them through
 * view.getSignParams. The view must therefore be attached when a request method runs, because the
 * signed result is unwrapped with !!. Success is recognised only by the code "0000"; any other
 * code goes to the fail callback with the message.
 */
package com.elrazo.hkshanghutong.view.pos.activity.special

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.statistical.DealStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.MerStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.ProductStatisticsResponse

class PosSpecialAreaPresenter : BasePresenter<PosSpecialAreaContract.View>(), PosSpecialAreaContract.Presenter {
    override fun busOrderStatistics(showLoading: Boolean) {
        val params = getParams()
        params["busCode"] = "8006"
        // Only code "0" is sent unchanged; "1" and "2" swap, and "3" and "4" swap. For example, a
        // view value of "3" is sent as timeType "4". Any other value, or a detached view, leaves
        // timeType out of the parameters.
        when (view?.getTimeType()) {
            "0" ->params["timeType"] ="0"
            "1" ->params["timeType"] ="2"
            "2" ->params["timeType"] ="1"
            "3" ->params["timeType"] ="4"
            "4" ->params["timeType"] ="3"
        }
        // At most one endpoint is called: "0" for deal, "1" for product and "2" for merchant
        // statistics. Any other value sends no request.
        if (view?.getStatisticsType() == "0") {
            doRequest(service.dealStatistics(view?.getSignParams(params)!!), showLoading)
        }
        if (view?.getStatisticsType() == "1") {
            doRequest(service.productStatistics(view?.getSignParams(params)!!), showLoading)
        }
        if (view?.getStatisticsType() == "2") {
            doRequest(service.merStatistics(view?.getSignParams(params)!!), showLoading)
        }
    }

    override fun getMerchantStatus(showLoading: Boolean) {
        // Sends only the base parameters from getParams(), with no extra keys.
        doRequest(service.getMerchantStatus(view?.getSignParams(getParams())!!), showLoading)
    }

    override fun getSonMenuList(showLoading: Boolean) {
        val params = getParams()
        params["parentUid"] = view?.getParentUid()
        doRequest(service.getSonMenuList(view?.getSignParams(params)!!), showLoading)
    }


    override fun bannerMould(showLoading: Boolean) {
        val params = getParams()
        params["confFlag"] = "3"
        doRequest(service.bannerMould(view?.getSignParams(params)!!), showLoading)
    }

    override fun getMerchantInfo() {
        val params = getParams()
        // No showLoading argument is given, so doRequest's own default loading behaviour applies.
        doRequest(service.getMerchantInfo(view?.getSignParams(params)!!))
    }

    /**
     * Receives responses produced by the doRequest calls above and dispatches on their concrete
     * type. In every branch, a response whose data is null is dropped without calling either view
     * callback. Response types not listed here are ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is BannerMouldResponse -> with(response) {
                val info = response.data
                info?.run {
                    // This branch tests the response's own code, while the message passed on
                    // failure comes from the data.
                    if (response.code == "0000") {
                        view?.bannerMouldSuccess(this)
                    } else {
                        view?.bannerMouldFail(this.msg)
                    }
                }
            }

            is MerchantStatusResponse -> with(response) {
                val info = response.data
                info?.run {
                    if (this.code == "0000") {
                        view?.getMerchantStatusSuccess(info)
                    } else {
                        view?.getMerchantStatusFail(this.msg)
                    }
                }
            }

            is CompanyAccountRealNameResponse -> with(response) {
                val info = response.data
                info?.run {
                    if (this.code == "0000") {
                        view?.onCompanyAccountRealNameSuccess(this)
                    } else {
                        view?.onCompanyAccountRealNameFail(this.msg)
                    }
                }
            }

            is SonMenuListResponse -> with(response) {
                val info = response.data
                info?.run {
                    if (this.code == "0000") {
                        // Refresh is always true here, so the view cannot tell an initial load
                        // from a reload.
                        view?.getSonMenuListSuccess(this, true)
                    } else {
                        view?.getSonMenuListFail(this.msg)
                    }
                }
            }
            is ProductStatisticsResponse -> with(response) {
                val info = response.data
                info?.run {
                    if (this.code == "0000") {
                        view?.productStatisticsSuccess(info)
                    } else {
                        view?.productStatisticsFail(this.msg)
                    }
                }
            }
            is DealStatisticsResponse -> with(response) {
                val info = response.data
                info?.run {
                    if (this.code == "0000") {
                        view?.dealStatisticsSuccess(info)
                    } else {
                        view?.dealStatisticsFail(this.msg)
                    }
                }
            }
            is MerStatisticsResponse -> with(response) {
                val info = response.data
                info?.run {
                    if (this.code == "0000") {
                        view?.merStatisticsSuccess(info)
                    } else {
                        view?.merStatisticsFail(this.msg)
                    }
                }
            }
        }
    }
}
