/*
 * Sends the OEM rights configuration query with the view's signed parameters and routes the reply
 * back to TeamContract.View.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.team

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.QueryCrmOemRgtCfgResponse

/**
 * 团队管理
 */
class TeamPresenter : BasePresenter<TeamContract.View>(), TeamContract.Presenter {
    /**
     * 查询该机构的OEM是否拥有权益
     */
    override fun queryCrmOemRgtCfg() {
        // The !! throws a NullPointerException when no view is attached, because the safe call
        // then yields null.
        doRequest(getService().queryCrmOemRgtCfg(getView()?.getSignParams(getParams())!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            //查询该机构的OEM是否拥有权益
            is QueryCrmOemRgtCfgResponse -> {
                val data = response.data
                // A reply without data calls neither callback. Code "0000" passes showStatus on,
                // and any other code passes the message to the failure callback.
                if (data != null) {
                    if (data.code == "0000") {
                        getView()?.QueryCrmOemRgtCfgSuccess(data.showStatus)
                    } else {
                        getView()?.QueryCrmOemRgtCfgFail(data.msg)
                    }
                }
            }
        }
    }
}
