/*
 * Fetches the receipt image for the view's order: queryOrderPic sends the signed order id and
 * platform, and dealResult passes the outcome back to the view.
 */
package com.elrazo.hkshanghutong.view.merService.activity.transactionReceipt

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.ReceiptResponse

/**
 * 查看小票
 */
class TransactionReceiptPresenter : BasePresenter<TransactionReceiptContract.View>(), TransactionReceiptContract.Presenter {

    override fun queryOrderPic() {
        val params: MutableMap<String, String?> = getParams()
        params["orderId"] = getView()?.getOrderId()
        params["platform"] = getView()?.getPlatform()

        doRequest(getService().queryOrderPic(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Only a ReceiptResponse with non-null data reaches the view. Code "0000" delivers the
        // inner data string, any other code delivers its msg, and other responses are ignored.
        if (response is ReceiptResponse) {

            val data = response.data
            data?.let {
                if (data.code == "0000") {

                    getView()?.queryOrderPicSuccess(it.data)
                } else {

                    getView()?.queryOrderPicFail(data.msg)
                }
            }
        }
    }
}
