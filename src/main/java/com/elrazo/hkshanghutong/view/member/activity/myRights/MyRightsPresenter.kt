/*
 * Sends two signed requests and routes each decoded response to the matching view callback. Both
 * request methods sign the shared params through the view and hand the call to doRequest.
 * dealResult later branches on the response class and then on the data code, where "0000" means
 * success.
 */
package com.elrazo.hkshanghutong.view.member.activity.myRights

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.member.OfficeRgtBusListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

class MyRightsPresenter : BasePresenter<MyRightsContract.View>(), MyRightsContract.Presenter {

    /*****
     * 商户信息
     */
    override fun officeInfo() {
        // Requires an attached view, because the !! throws if view is null or if signing returns
        // null.
        doRequest(
            service.officeInfo(
                (view?.getSignParams(params))!!
            )
        )
    }

    override fun getOfficeRgtBusList() {
        doRequest(
            service.getOfficeRgtBusList(
                (view?.getSignParams(params))!!
            )
        )
    }

    /**
     * Responses of any other type fall through both branches and are ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is OfficeInfoResponse) {
            response.data.let {
                // A null data payload produces no callback at all, neither success nor failure.
                if (it != null) {
                    // Only "0000" counts as success, and any other code passes the server message
                    // to the fail callback.
                    if (it.code == "0000") {
                        //商户信息
                        view?.officeInfoSuccess(it)
                    } else {
                        view?.officeInfoFail(it.msg)
                    }
                }
            }
        } else if (response is OfficeRgtBusListResponse) {
            response.data.let {
                if (it != null) {
                    if (it.code == "0000") {
                        //商户权益
                        view?.getOfficeRgtBusListInfoSuccess(it)
                    } else {
                        view?.getOfficeRgtBusListFail(it.msg)
                    }
                }
            }
        }
    }


}
