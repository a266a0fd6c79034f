/*
 * Builds signed request maps for scan payment, bank card lookup and payment status queries,
 * filling them from the view's getters. dealResult then sends each typed response to the view's
 * success or failure callback. All three requests use the fixed channel code 80060020. A response
 * with null data gets no callback.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery

class ScanResultPresenter : BasePresenter<ScanResultContact.View>(), ScanResultContact.Presenter {

    /**
     * Combines the QR URL and trade number from it with bind, merchant, amount and, only for tag
     * "0", password values from the view.
     */
    override fun onScanCodePay(it : QueryUnionResponse.QueryUnionInfo,tag:String) {

        val params = getParams()
        params["bindUid"] = getView()?.getBindUid()

        params["channelBusCode"] = "80060020"

        params["qrCodeUrl"] = it.qrCodeUrl

        params["tradeNum"] = it.tradeNum

        params["merchantName"] = getView()?.getMerchantName()

        if(tag =="0"){
            params["payPassword"] = decrypt(getView()?.getPwd())
        }


        params["tradeType"] = "PAYMENT_SCAN"

        params["amount"] = getView()?.getAmount()

        // The view signs the map, so the !! throws if the view is detached or returns null.
        doRequest(getService().onScanCodePay(getView()?.getSignParams(params)!!), showLoading = true)
    }

    override fun queryOnlineOfficeBankcard() {
        val params = getParams()
        params["channelCode"] = "80060020"
        doRequest(getService().queryOnlineOfficeBankcard(getView()?.getSignParams(params)!!))
    }

    /**
     * Passes the view's bind HTML to showHtml; a null value is appended as the text "null".
     */
    override fun loadHtml() {
        val sb = StringBuilder()
        sb.append(getView()?.getBindHtml())
        getView()?.showHtml(sb.toString())
    }

    override fun onlineQuery() {
        val params = getParams()
        params["tradeNum"] = getView()?.getTradeNum()
        params["tradeType"] = "PAYMENT_QUERY"
        params["channelBusCode"] = "80060020"
        // Status polling runs without the loading indicator, unlike the payment request.
        doRequest(getService().onlineQuery(getView()?.getSignParams(params)!!), showLoading = false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if(response is ScanCodePayResponse){
            response.data?.let {
                // Codes 0000 and P0005 both go to the success callback with the same info; any
                // other code sends its msg as a failure.
                if(it.code == "0000"){
                    getView()?.onScanCodePaySuccess(it)
                }else if(it.code == "P0005"){
                    getView()?.onScanCodePaySuccess(it)
                }else{
                    getView()?.onScanCodePayFail(it.msg)
                }
            }
        }else if( response is QueryOnlineOfficeBankcardResponse){
            response.data?.let {
                if(it.code == "0000"){
                    getView()?.queryOnlineOfficeBankcardSuccess(it)
                }else{
                    getView()?.queryOnlineOfficeBankcardFail(it.msg)
                }
            }
        }else if( response is ScanCodePayResultQuery){
            response.data?.let {
                // Here success is judged by the outer response code rather than the data's code,
                // and a null msg becomes an empty string.
                if(response.code == "0000"){
                    getView()?.onlineQuerySuccess(it)
                }else{
                    getView()?.onlineQueryFail(it.msg ?: "")

                }

            }
        }

    }
}
