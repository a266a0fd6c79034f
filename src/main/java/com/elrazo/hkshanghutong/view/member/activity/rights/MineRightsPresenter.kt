/*
 * Sends the office-info and member-info requests through the shared service with signed
 * parameters, and routes each parsed reply back to the view according to its response type.
 */
package com.elrazo.hkshanghutong.view.member.activity.rights

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

class MineRightsPresenter : BasePresenter<MineRightsContract.View>(), MineRightsContract.Presenter {

    override fun officeInfo() {
        // getView()!! needs an attached view when the request is made, because the view signs the
        // parameters.
        doRequest(getService().officeInfo(getView()!!.getSignParams(getParams())))
    }

    override fun getMemberInfo() {
        doRequest(getService().getMemberInfo(getView()!!.getSignParams(getParams())))
    }

    /**
     * A reply with null data triggers no callback at all; otherwise only code "0000" reaches the
     * success callback, and every other code passes its msg to the matching failure callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MemberRightsResponse ->
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getMemberInfoSuccess(it)
                    } else {
                        getView()?.getMemberInfoFail(it.msg)
                    }
                }
            is OfficeInfoResponse ->
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.officeInfoSuccess(it)
                    } else {
                        getView()?.officeInfoFail(it.msg)
                    }
                }

        }

    }
}
