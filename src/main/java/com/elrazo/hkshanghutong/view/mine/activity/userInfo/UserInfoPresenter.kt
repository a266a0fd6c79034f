/*
 * Presenter for the user info screen that fetches member info, corporate account info, real-name
 * status and merchant details, and routes each reply to the matching view callback. Each request
 * method gets the base parameters from getParams, has the view sign them with getSignParams, and
 * hands the service call to doRequest. Replies arrive later in dealResult, which picks the branch
 * by the reply's runtime type. A data code of "0000" counts as success. These methods need an
 * attached view, because the `!!` throws when getView() is null.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userInfo

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse

class UserInfoPresenter : BasePresenter<UserInfoContract.View>(), UserInfoContract.Presenter {

    /**
     * 获取会员信息
     */
    override fun getMemberInfo() {
        // The signing runs through the view, so no request is sent unless the view exists at call
        // time.
        doRequest(getService().getHysjMemberInfo(getView()?.getSignParams(getParams())!!))
    }


    /**
     * 获取对公户信息
     */
    override fun officeInfo() {
        doRequest(getService().officeInfo(getView()?.getSignParams(getParams())!!))
    }

    /**
     * 获取实名状态
     */
    override fun getMerchantStatus() {
        val mParams = getParams()

        doRequest(getService().getMerchantStatus(getView()?.getSignParams(mParams)!!))
    }

    /**
     * 获取商户详情
     */
    override fun getMerchantInfo() {

        doRequest(getService().getMerchantInfo(getView()?.getSignParams(getParams())!!))
    }

    /**
     * Reply types other than these four are ignored. In each branch, a null data field means
     * neither callback fires, so the view is never told about that reply.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is OfficeInfoResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.officeInfoSuccess(it)
                } else {
                    getView()?.officeInfoFail(it.msg)
                }
            }
        } else if (response is MemberInfoResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.getMemberInfoSuccess(it)
                } else {
                    getView()?.getMemberInfoFail(it.msg)
                }
            }
        } else if (response is MerchantStatusResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.onRealNameStatusSuccess(it)
                } else {
                    // Unlike the other failure branches, this one passes the whole data object
                    // rather than only its msg.
                    getView()?.onRealNameStatusFail(it)
                }
            }
        } else if (response is CompanyAccountRealNameResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.onCompanyAccountRealNameSuccess(it)
                } else {
                    getView()?.onCompanyAccountRealNameFail(it.msg)
                }
            }
        }
    }


}
