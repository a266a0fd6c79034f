/*
 * Builds signed request parameters for the aggregate payment screen and routes the typed replies
 * back to its view. Each request method starts from getParams(), adds its fixed or caller-supplied
 * fields, asks the view to sign the map, and hands the service call to doRequest. Replies come
 * back through dealResult, which picks a branch by response class and calls the matching success
 * or fail method on the view. Every request needs an attached view, because getSignParams is
 * reached through a null-safe call and then forced with !!, which throws if the view is gone.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.CountAmountResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse

/**
 * Implements both the contract's presenter side and BasePresenter, which supplies getParams,
 * getService, doRequest and getView.
 */
class AggregatePresenter: BasePresenter<AggregateContract.View>(), AggregateContract.Presenter{

    /**
     * Signs inline and passes false as doRequest's second argument, like getHomePageMenuList and
     * queryUnion; the methods without that argument use doRequest's one-argument form.
     */
    override fun payPasswdQuery() {

        // Signing is the last step before doRequest in every method here, after all fields have
        // been put into the map.
        val params = getParams()
        //签名
        doRequest(getService().payPasswdQuery(getView()?.getSignParams(params)!!),false)
    }

    /**
     * The caller's groupCode is sent under the key channelCode, while onlinePos sends the same
     * kind of argument as channelBusCode.
     */
    override fun queryOnlineOfficeBankcard(groupCode: String) {
        val params = getParams()
        params["channelCode"] = groupCode

        //签名
        val signParams = getView()?.getSignParams(params)!!

        doRequest(getService().queryOnlineOfficeBankcard(signParams))
    }

    /**
     * Sends only the base parameters from getParams, with no fields of its own.
     */
    override fun checkNeedUpdateRealAuthStat() {
        val params = getParams()

        //签名
        val signParams = getView()?.getSignParams(params)!!

        doRequest(getService().checkNeedUpdateRealAuthStat(signParams))
    }

    /**
     * isShow is forwarded unchanged as doRequest's second argument.
     */
    override fun busOrderStatistics(isShow: Boolean) {
        val params = getParams()
        params["busCode"] = "8006"
        // The view's time type codes differ from the server's timeType codes
        when(view?.getTimeType()){
            "0" -> {
                // View code 0 passes through unchanged. A value outside 0 to 4, or null from a
                // detached view, matches no branch, so the request is signed and sent with no
                // timeType field at all.
                params["timeType"] = "0"
            }
            "1" -> {
                // Codes 1 and 2 are swapped, as are 3 and 4. For example, a view value of 3 is
                // sent as 4, and a view value of 4 is sent as 3.
                params["timeType"] = "2"
            }
            "2" -> {
                params["timeType"] = "1"
            }
            "3" -> {
                params["timeType"] = "4"
            }
            "4" -> {
                params["timeType"] = "3"
            }
        }
        //签名
        val signParams = getView()?.getSignParams(params)!!

        doRequest(getService().busOrderStatistics(signParams),isShow)
    }

    /**
     * Adds a fixed tradeType and puts the caller's groupCode under channelBusCode.
     */
    override fun onlinePos(groupCode: String) {
        val params = getParams()
        params["tradeType"] = "POS_MERCHANT_STATUS"
        params["channelBusCode"] = groupCode
        //签名
        val signParams = getView()?.getSignParams(params)!!
        doRequest(getService().onlinePos(signParams))
    }

    /**
     * Like getMerchantStatus, it signs only the base parameters and forwards isShow.
     */
    override fun countAmount(isShow: Boolean) {
        val params = getParams()
        //签名
        val signParams = getView()?.getSignParams(params)!!
        doRequest(getService().countAmount(signParams) , isShow)
    }

    override fun getMerchantStatus(isShow: Boolean) {
        val params = getParams()
        val signParams = getView()?.getSignParams(params)!!
        doRequest(getService().getMerchantStatus(signParams),isShow)
    }

    /**
     * Its reply is judged by the outer response code in dealResult, not by the inner data code.
     */
    override fun payInfo() {
        val params = getParams()
        doRequest(getService().payInfo(getView()?.getSignParams(params)!!))
    }

    /**
     * confFlag is always sent as the fixed string 1.
     */
    override fun bannerMould(isShow: Boolean) {
        val params = getParams()
        params["confFlag"] = "1"
        //签名
        val signParams = getView()?.getSignParams(params)!!

        doRequest(getService().bannerMould(signParams), isShow)
    }

    /**
     * busFlag is always sent as the fixed string 2.
     */
    override fun getHomePageMenuList() {
        val params = getParams()
        params["busFlag"] = "2"
        //签名
        val signParams = getView()?.getSignParams(params)!!
        doRequest(getService().getHomePageMenuList(signParams),false)
    }

    /**
     * The QR link is read from the view rather than passed in, unlike scanQrCode, which takes it
     * as an argument.
     */
    override fun queryUnion() {

        val params = getParams()

        params["channelBusCode"] = "80060020"

        //扫码二维码二维码链接
        params["qrCodeUrl"] = view?.getQrCodeUrl()

        // The qrCodeUrl above is null if the view is detached, because of the view?. call, and
        // that null goes into the map before signing.
        params["tradeType"] = "PAYMENT_QR_CODE"


        //签名
        val signParams = getView()?.getSignParams(params)!!
        doRequest(getService().queryUnion(signParams) , false)

    }

    /**
     * Signs and sends the base parameters only.
     */
    override fun getMerchantInfo(){

        val params = getParams()

        //签名
        val signParams = getView()?.getSignParams(params)!!

        doRequest(getService().getMerchantInfo(signParams))

    }

    /**
     * The caller's link is stored under qrCodeLink, which is a different key from the qrCodeUrl
     * used by queryUnion.
     */
    override fun scanQrCode(qrCodeLink: String) {
        val params = getParams()
        params["qrCodeLink"] = qrCodeLink

        //签名
        val signParams = getView()?.getSignParams(params)!!

        //扫码二维码链接
        doRequest(getService().scanQrCode(signParams))
    }

    /**
     * The first branch whose class matches the reply wins. A reply of any other class, or one
     * whose data is null, produces no view callback at all, so the view is never told of either
     * outcome.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is HomePageAppMenuInfoResponse -> {
                val data = response.data
                if (data != null) {
                    // Most branches test the inner data.code against 0000. The fail callback
                    // receives data.msg, which can be null.
                    when (data.code) {
                        "0000" -> {
                            getView()?.getHomePageMenuListSuccess(data)
                        }
                        else -> getView()?.getHomePageMenuListFail(data.msg)
                    }
                }
            }
            is BannerMouldResponse -> {
                val data = response.data
                if (data != null) {
                    // Success is decided by the response code here, not the data code
                    when (response.code) {
                        "0000" -> {
                            getView()?.bannerMouldSuccess(data)
                        }
                        else -> getView()?.bannerMouldFail(data.msg)
                    }
                }
            }
            is PayInfoResponse -> {
                val data = response.data
                if (data != null) {
                    // As with banners, the outer response code decides success, while the failure
                    // message comes from the inner data object.
                    when (response.code) {
                        "0000" -> {
                            getView()?.payInfoSuccess(data)
                        }
                        else -> getView()?.payInfoFail(data.msg)
                    }
                }
            }
            is MerchantStatusResponse -> {
                val data = response.data
                if (data != null) {
                    when (data.code) {
                        "0000" -> {
                            getView()?.getMerchantStatusSuccess(data)
                        }
                        else -> getView()?.getMerchantStatusFail(data.msg)
                    }
                }
            }
            is CountAmountResponse -> {
                val data = response.data
                if (data != null) {
                    when (data.code) {
                        "0000" -> {
                            getView()?.countAmountSuccess(data)
                        }
                        else -> getView()?.countAmountFail(data.msg)
                    }
                }
            }
            is QueryUnionResponse -> {
                val data = response.data
                if (data != null) {
                    when (data.code) {
                        "0000" -> {
                            getView()?.onQueryUnionSuccess(data)
                        }
                        else -> getView()?.onQueryUnionFail(data.msg)
                    }
                }
            }
            is OnLinePosResponse -> {
                val data = response.data
                if (data != null) {
                    // Success and failure are reported through onlineSuccess and onLineFail on the
                    // view.
                    when (data.code) {
                        "0000" -> {
                            getView()?.onlineSuccess(data)
                        }
                        else -> getView()?.onLineFail(data.msg)
                    }
                }
            }
            is BusOrderStatisticsListResponse -> {
                val data = response.data
                if (data != null) {
                    when (data.code) {
                        "0000" -> {
                            getView()?.busOrderStatisticsSuccess(data)
                        }
                        else -> getView()?.busOrderStatisticsFail(data.msg)
                    }
                }
            }
            is CompanyAccountRealNameResponse -> {
                val data = response.data
                if (data != null) {
                    // Failure passes the inner msg to onCompanyAccountRealNameFail.
                    when (data.code) {
                        "0000" -> {
                            getView()?.onCompanyAccountRealNameSuccess(data)
                        }
                        else -> getView()?.onCompanyAccountRealNameFail(data.msg)
                    }
                }
            }
            is HomePayPasswdQuery -> {
                val data = response.data
                if (data != null) {
                    // Calls the view methods HomePayPasswdQuerySuccess and HomePayPasswdQueryFail,
                    // whose names start with a capital letter.
                    when (data.code) {
                        "0000" -> {
                            getView()?.HomePayPasswdQuerySuccess(data)
                        }
                        else -> getView()?.HomePayPasswdQueryFail(data.msg)
                    }
                }
            }
            is CheckNeedUpdateRealAuthStatResponse -> {
                val data = response.data
                if (data != null) {
                    // Success calls onNeedUpdateRealSuccess with the whole data object, not just a
                    // flag.
                    when (data.code) {
                        "0000" -> {
                            getView()?.onNeedUpdateRealSuccess(data)
                        }
                        else -> getView()?.onNeedUpdateRealFail(data.msg)
                    }
                }
            }
            is QueryOnlineOfficeBankcardResponse -> {
                val data = response.data
                if (data != null) {
                    // A null data object here leaves the view without any callback.
                    when (data.code) {
                        "0000" -> {
                            getView()?.queryOnlineOfficeBankcardSuccess(data)
                        }
                        else -> getView()?.queryOnlineOfficeBankcardFail(data.msg)
                    }
                }
            }
            is ScanQrCodeResponse -> {
                val data = response.data
                if (data != null) {
                    // Unlike the other branches, a null msg is replaced with an empty string
                    // before scanQrCodeFail is called, so that callback always receives a non-null
                    // value.
                    when (data.code) {
                        "0000" -> {
                            getView()?.scanQrCodeSuccess(data)
                        }
                        else -> getView()?.scanQrCodeFail(data.msg ?: "")
                    }
                }
            }
        }
    }


}
