/*
 * Fetches merchant office info, a develop code URL and a share template, passing each service call
 * to doRequest with the view's signed copy of the shared params. Results come back through
 * dealResult, which routes each by response type, and by whether its code is "0000", to the view's
 * success or failure callback.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.yqhb

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.DevelopCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

class YqhbPresenter : BasePresenter<YqhbContract.View>(), YqhbContract.Presenter {

    //商户办公地址信息
    override fun officeInfo() {
        doRequest(
            service.officeInfo(
                view!!.getSignParams(params)
            )
        )
    }

    override fun getdevelopCodeUrl() {
        doRequest(
            service.getdevelopCodeUrl(
                view!!.getSignParams(params)
            )
        )
    }

    /**
     * This is not part of the contract, so callers need a YqhbPresenter reference.
     */
    fun shareMould() {
        doRequest(
            service.shareMould(
                view!!.getSignParams(params)
            )
        )
    }


    override fun dealResult(response: BaseResponse<*>) {
        // Other response types, and responses with null data, produce no callback.
        when (response) {
            is ShareMouldResponse -> response.data?.let {
                // Any other code, including null, goes to the failure callback with the server
                // message.
                when (it.code) {
                    "0000" -> view?.shareMouldSuccess(it)
                    else -> view?.shareMouldFail(it.msg)
                }
            }

            is OfficeInfoResponse -> response.data?.let {
                when (it.code) {
                    "0000" -> view?.officeInfoSuccess(it)
                    else -> view?.officeInfoFail(it.msg)
                }
            }

            is DevelopCodeUrlResponse -> response.data?.let {
                when (it.code) {
                    "0000" -> view?.getdevelopCodeUrlSuccess(it)
                    else -> view?.getdevelopCodeUrlFail(it.msg)
                }
            }
        }
    }
}
