/*
 * Loads the bound-merchant list and unbinds, telling the two replies apart in dealResult by
 * response type. Both requests sign the base parameters through the view.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherMerSelect

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.CurrencyResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse

class OtherMerSelectPresenter : BasePresenter<OtherMerSelectContract.View>(), OtherMerSelectContract.Presenter {
    override fun getBindMerList(showDialog: Boolean) {
        doRequest(getService().getBindMerList(view?.getSignParams(getParams())!!), showDialog)
    }

    override fun unbindMerchant() {
        val params = getParams()
        // officeCode is added from the view before the map goes to getSignParams, so it is part of
        // the parameters handed over.
        params["officeCode"] = view?.getOfficeCode()
        doRequest(getService().unbindMerchant(view?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is BindMerListResponse -> {
                val data = response.data
                // Null data or any code other than "0000" goes to the fail callback. With null
                // data, data?.msg.toString() gives the string "null".
                if (data != null && data.code == "0000") {
                    view?.getBindMerListSuccess(data)
                } else {
                    view?.getBindMerListFail(data?.msg.toString())
                }
            }
            is CurrencyResponse -> {
                // A CurrencyResponse is taken as the unbind result. Null data calls neither
                // callback.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.unbindMerchantSuccess(it.msg.toString())
                    } else {
                        view?.unbindMerchantFail(it.msg.toString())
                    }
                }
            }
        }
    }
}
