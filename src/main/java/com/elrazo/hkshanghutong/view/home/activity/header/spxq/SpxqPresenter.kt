/*
 * Sends the product-detail and add-to-cart requests with parameters signed through the view.
 * dealResult then routes each response by its type: code "0000" calls the matching success method
 * on the view, and any other code passes the message to the fail method.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.spxq

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.OperCartOrderResponse
import com.elrazo.hkshanghutong.model.data.home.SpxqResponse

class SpxqPresenter : BasePresenter<SpxqContract.View>(), SpxqContract.Presenter {

    override fun operCartOrder(actualCnt: String) {

        val params = getParams()
        //操作类型0：新增
        params.put("operType", "0")
        params.put("cartOrderCode", getView()?.getCartOrderCode())
        params.put("productCode", getView()?.getProductCode())
        params.put("actualCnt", actualCnt)
        // Throws if the view is already gone, because the signed-parameter result is asserted
        // non-null.
        doRequest(getService().operCartOrder(getView()?.getSignParams(params)!!))
    }

    override fun getShopDetail() {
        val params = getParams()
        params.put("productCode", getView()?.getProductCode())
        doRequest(getService().getShopDetail(getView()?.getSignParams(params)!!))
    }

    /**
     * A response with null data, a response of another type, or a detached view produces no
     * callback at all.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is SpxqResponse -> {
                response.data?.apply {
                    if (this.code == "0000") {
                        getView()?.getShopDetailSuccess(this)
                    } else {
                        getView()?.getShopDetailFail(this.msg)
                    }
                }
            }
            is OperCartOrderResponse -> {
                response.data?.apply {
                    if (this.code == "0000") {
                        getView()?.operCartOrderSuccess(this)
                    } else {
                        getView()?.operCartOrderFail(this.msg)
                    }
                }
            }
        }
    }

}
