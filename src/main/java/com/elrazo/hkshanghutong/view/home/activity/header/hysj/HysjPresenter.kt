/*
 * Sends the office-info and member-info requests with signed parameters and routes their responses
 * back to the view. dealResult picks the branch by response class and treats code "0000" as
 * success, passing anything else to the failure callback with its message.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hysj

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

/**
 * desc: p层
 */
class HysjPresenter : BasePresenter<HysjContract.View>(), HysjContract.Presenter {

    override fun officeInfo() {
        // Signing goes through the view, so the view must be attached; a null view makes !! throw
        // before any request is made.
        doRequest(service.officeInfo(view?.getSignParams(params)!!))
    }

    override fun getMemberInfo() {
        doRequest(service.getHysjMemberInfo(view?.getSignParams(params)!!))
    }


    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MemberInfoResponse -> {//会员体系
                // A response with null data reaches no callback at all, so the view then gets
                // neither success nor failure.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getMemberInfoSuccess(it)
                    } else {
                        view?.getMemberInfoFail(it.msg)
                    }
                }
            }

            is OfficeInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.officeInfoSuccess(it)
                    } else {
                        view?.officeInfoFail(it.msg)
                    }
                }
            }


        }
    }

}
