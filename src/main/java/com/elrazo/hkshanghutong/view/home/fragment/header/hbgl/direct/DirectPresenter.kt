/*
 * Sends the signed queryCrmOemRgtCfg request and hands the reply to the view. Code "0000" passes
 * on showStatus, and any other code passes on the message. A reply with null data reaches neither
 * callback, which leaves the fragment without tabs.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.direct

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.QueryCrmOemRgtCfgResponse

class DirectPresenter : BasePresenter<DirectContract.View>(),
    DirectContract.Presenter {


    override fun queryCrmOemRgtCfg() {
        //请求
        doRequest(service.queryCrmOemRgtCfg(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is QueryCrmOemRgtCfgResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.QueryCrmOemRgtCfgSuccess(it.showStatus)
                    } else {
                        view?.QueryCrmOemRgtCfgFail(it.msg)
                    }
                }
            }
        }
    }


}
