/*
 * Implements the mine3 presenter. Each request method takes the shared base parameters, has the
 * attached view sign them, and hands the resulting service call to doRequest. Replies come back
 * through dealResult, which picks the callback pair from the response's runtime type. It then
 * chooses success or failure by comparing a code to "0000". The view must be attached when a
 * request starts, because the signed parameters are read through the view with a non-null
 * assertion.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine3

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.AccountIsHaveResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse

class Mine3Presenter : BasePresenter<Mine3Contract.View>(), Mine3Contract.Presenter {


    /**
     * Adds catAgtType="4" to the base parameters before signing, so that field is included in what
     * the view signs. This is the only request here that adds a field of its own.
     */
    override fun catOfficeAgtType() {
        val params = getParams()
        params["catAgtType"] = "4"
        // If the view is detached or getSignParams returns null, the !! throws a
        // NullPointerException and doRequest is never reached.
        doRequest(getService().catOfficeAgtType(getView()?.getSignParams(params)!!), false)
    }

    override fun checkNeedUpdateRealAuthStat() {
        doRequest(getService().checkNeedUpdateRealAuthStat(getView()?.getSignParams(getParams())!!), false)
    }

    override fun queryMerchantServeJumpUrl() {
        doRequest(getService().queryMerchantServeJumpUrl(getView()?.getSignParams(getParams())!!), false)
    }

    override fun queryHaveOfficeType() {
        doRequest(getService().queryHaveOfficeType(getView()?.getSignParams(getParams())!!), false)
    }

    /**
     * Unlike most requests here, the caller decides the dialog flag, and it is passed straight
     * through as doRequest's second argument.
     */
    override fun officeAccount(dialog: Boolean) {
        doRequest(getService().officeAccount(getView()?.getSignParams(getParams())!!), dialog)
    }

    override fun getBusOrderMenuList(dialog: Boolean) {
        doRequest(getService().getBusOrderMenuList(getView()?.getSignParams(getParams())!!), dialog)
    }

    override fun getMerchantStatus(dialog: Boolean) {
        doRequest(getService().getMerchantStatus(getView()?.getSignParams(getParams())!!), dialog)
    }

    override fun payInfo() {
        doRequest(getService().payInfo(getView()?.getSignParams(getParams())!!), false)
    }

    override fun getMerchantInfo() {
        doRequest(getService().getMerchantInfo(getView()?.getSignParams(getParams())!!), false)
    }

    /**
     * Routes each reply to the view. A null data body produces no callback at all, and a detached
     * view drops the result without error. Each branch matches a distinct response class, so
     * branch order has no effect, and a response of any unlisted type is ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeAccountResponse -> {
                response.data?.let {
                    // Success requires the data code to equal "0000" exactly. Any other value,
                    // including null, goes to the failure callback, which here receives the whole
                    // info object rather than its message.
                    when (it.code) {
                        "0000" -> getView()?.officeAccountSuccess(it)
                        else -> getView()?.officeAccountFail(it)
                    }
                }
            }
            is BusOrderMenuListResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0000" -> getView()?.getBusOrderMenuListSuccess(it)
                        else -> getView()?.getBusOrderMenuListFail(it.msg)
                    }
                }
            }
            is AccountIsHaveResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0000" -> getView()?.AccountIsHaveResponseSuccess(it)
                        else -> getView()?.AccountIsHaveResponseFail(it.msg)
                    }
                }
            }
            is UserResponse -> {
                // Any UserResponse is reported through the CatOfficeAgtType callbacks, so it is
                // treated as the reply to catOfficeAgtType.
                response.data?.let {
                    when (it.code) {
                        "0000" -> getView()?.CatOfficeAgtTypeResponseSuccess(it)
                        else -> getView()?.CatOfficeAgtTypeResponseFail(it.msg)
                    }
                }
            }
            is CheckNeedUpdateRealAuthStatResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0000" -> getView()?.onNeedUpdateRealSuccess(it)
                        else -> getView()?.onNeedUpdateRealFail(it.msg)
                    }
                }
            }
            is PayInfoResponse -> {
                response.data?.let {
                    // This branch tests the outer response code rather than the data's code. A
                    // reply whose outer code is "0000" succeeds whatever the inner code is, while
                    // the failure path still reads its message from the data.
                    when (response.code) {
                        "0000" -> getView()?.payInfoSuccess(it)
                        else -> getView()?.payInfoFail(it.msg)
                    }
                }
            }
            is MerchantStatusResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0000" -> getView()?.getMerchantStatusSuccess(it)
                        else -> getView()?.getMerchantStatusFail(it.msg)
                    }
                }
            }
            is CompanyAccountRealNameResponse -> {
                response.data?.let {
                    when (it.code) {
                        "0000" -> getView()?.onCompanyAccountRealNameSuccess(it)
                        else -> getView()?.onCompanyAccountRealNameFail(it.msg)
                    }
                }
            }
            is CreditCardAgentUrlResponse -> {
                // A reply with null data triggers neither callback, so
                // queryMerchantServeJumpUrlSuccess is only ever reached from here with a non-null
                // info object.
                response.data?.let {
                    when (it.code) {
                        "0000" -> getView()?.queryMerchantServeJumpUrlSuccess(it)
                        else -> getView()?.queryMerchantServeJumpUrlFail(it.msg)
                    }
                }
            }
        }


    }
}
