/*
 * Builds and sends the partner statistics requests and routes the replies back to the view.
 * getDevelopOfficeDetail records which count it asks for in isLeftTotalCount, and dealResult reads
 * that field to pick the 1 or 2 callbacks. For that reason only one office-detail request may be
 * in flight at a time. Replies of other types are ignored, and a reply whose data is null triggers
 * no callback.
 */
package com.elrazo.hkshanghutong.view.partner.fragment.partner2

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.model.data.statistical.AllStatisticsResponse
import com.elrazo.hkshanghutong.utils.SPUtils

class Partner2Presenter : BasePresenter<Partner2Contract.View>(), Partner2Contract.Presenter {
    override fun allStatistics(isShowLoading: Boolean) {
        val params = params
        params["timeType"] = "0"
        // The parameters pass through the view's getSignParams before going to the service; the
        // view must be attached, or !! throws.
        doRequest(service.allStatistics(view!!.getSignParams(params)), isShowLoading)
    }

    // true: left count (direct partners / my team), false: right count
    var isLeftTotalCount: Boolean = false

    override fun getDevelopOfficeDetail(leftTotalCount: Boolean) {
        isLeftTotalCount = leftTotalCount
        val params = params
        params["timeType"] = "0"
        params["pageIndex"] = "1"
        params["pageSize"] = "10"
        params["officeBusStatus"] = "0"

        // The role decides the filter. For LOGIN_TYPE "1", both counts use developType "2" and
        // differ by queryOfficeType "0" or "1"; otherwise the left count uses developType "1" and
        // the right uses "2".
        if (SPUtils.getValue("LOGIN_TYPE") == "1") {

            if (leftTotalCount) {
                params["developType"] = "2"
                params["queryOfficeType"] = "0"
            } else if (leftTotalCount == false) {
                params["developType"] = "2"
                params["queryOfficeType"] = "1"
            }

        } else {
            if (leftTotalCount) {
                params["developType"] = "1"
            } else if (leftTotalCount == false) {
                params["developType"] = "2"
            }
        }

        doRequest(service.getDevelopOfficeDetail(view!!.getSignParams(params)), false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is AllStatisticsResponse -> {

                response.data?.let {
                    when (it.code) {
                        "0000" -> {
                            view?.allStatisticsSuccess(it)
                        }
                        else -> {
                            view?.allStatisticsFail(it.msg)
                        }
                    }
                }

            }
            is DevelopOfficeDetailResponse -> {

                response.data?.let {
                    when (it.code) {
                        "0000" -> {

                            // Example: after getDevelopOfficeDetail(true) the field is true, so a
                            // successful reply goes to Success1 and fills the left number.
                            if (isLeftTotalCount) {
                                view?.getDevelopOfficeDetailSuccess1(it)
                            } else {
                                view?.getDevelopOfficeDetailSuccess2(it)
                            }
                        }
                        else -> {
                            if (isLeftTotalCount) {
                                view?.getDevelopOfficeDetailFail1(it.msg)
                            } else {
                                view?.getDevelopOfficeDetailFail2(it.msg)
                            }

                        }
                    }
                }
            }
            else -> {

            }
        }
    }
}
