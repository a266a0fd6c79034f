/*
 * Requests the order-menu list with signed parameters and routes the parsed response to the view
 * according to its result code.
 */
package com.elrazo.hkshanghutong.view.business.fragment.business2

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse

class Business2Presenter : BasePresenter<Business2Contract.View>(), Business2Contract.Presenter {

    override fun getBusOrderMenuList(b: Boolean) {
        doRequest(service.getBusOrderMenuList(view?.getSignParams(params)!!), b)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is BusOrderMenuListResponse -> {
                response.data?.let {
                    // "0000" means success and passes the page info on; any other code sends its
                    // msg to the failure callback. A null data field calls neither.
                    if (it.code == "0000") {
                        view?.getBusOrderMenuListSuccess(it)
                    } else {
                        view?.getBusOrderMenuListFail(it.msg)
                    }
                }
            }
        }
    }

    override fun doOtherResult(response: BaseResponse<*>) {
        view?.exceptionHandlingLayout()
    }
}
