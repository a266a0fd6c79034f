/*
 * Builds the signed requests behind the mine screen and passes their replies back to it. Each
 * request starts from getParams, is signed by the view and is handed to doRequest. Replies come
 * back through dealResult, which picks the view callback by response type, and a code of "0000"
 * counts as success.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.AccountIsHaveResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse

class MinePresenter : BasePresenter<MineContract.View>(), MineContract.Presenter {

    override fun queryHaveOfficeType() {
        val params = getParams()
        val repository = getService()
        // view!! requires an attached view at the moment the request is made.
        doRequest(repository.queryHaveOfficeType(view!!.getSignParams(params)))
    }

    override fun catOfficeAgtType() {
        val params = getParams()
        params.run {
            // catAgtType is the only extra parameter any of these requests adds.
            put("catAgtType", "1")
        }
        val repository = getService()
        doRequest(repository.catOfficeAgtType(view!!.getSignParams(params)))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is OfficeAccountResponse -> {
                // A null data payload calls no view method, so nothing on the screen stops the
                // spinner from here. Response types not listed in this when are ignored.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.officeAccountSuccess(it)
                    } else {
                        view?.officeAccountFail(it)
                    }
                }
            }

            is UserResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.CatOfficeAgtTypeResponseSuccess(it)//切换成 代理商成功
                    } else {
                        view?.CatOfficeAgtTypeResponseFail(it.msg)//切换成 代理商失败
                    }
                }
            }

            is AccountIsHaveResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.AccountIsHaveResponseSuccess(it)
                    } else {
                        view?.AccountIsHaveResponseFail(it.msg)
                    }
                }
            }
        }
    }

    override fun officeAccount(b: Boolean) {
        val params = getParams()
        val repository = getService()
        // Only this request passes a second argument to doRequest, namely the flag given by the
        // fragment.
        doRequest(repository.officeAccount(view!!.getSignParams(params)), b)
    }

}
