/*
 * Sends the office-info and address-list requests with parameters signed by the view, and routes
 * each result back to the view by response type.
 */
package com.elrazo.hkshanghutong.view.mine.activity.personInfo

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

class PersonInfoPresenter: BasePresenter<PersonInfoContract.View>(), PersonInfoContract.Presenter {
    override fun officeInfo() {
        // The !! throws if no view is attached or signing returns null, so these requests must
        // only start while the view is live.
        doRequest(service.officeInfo(getView()?.getSignParams(params)!!))
    }

    override fun getAddrList() {
        doRequest(service.getAddrList(getView()?.getSignParams(params)!!))
    }

    /**
     * A response whose data is null produces no callback at all; otherwise code "0000" goes to the
     * success method and any other code goes to the failure method with its msg.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when(response) {
            is OfficeInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.officeInfoSuccess(it)
                    } else {
                        getView()?.officeInfoFail(it.msg)
                    }
                }

            }
            is ReceiveAddressResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.getAddrListSuccess(it)
                    } else {
                        getView()?.getAddrListFail(it.msg)
                    }
                }
            }
        }
    }
}
