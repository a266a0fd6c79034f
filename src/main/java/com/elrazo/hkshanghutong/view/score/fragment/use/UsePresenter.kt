/*
 * Sends the signed base parameters without paging fields, and passes the response data to the
 * view, or its message when the code is not "0000".
 */
package com.elrazo.hkshanghutong.view.score.fragment.use

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.score.ScoActiveOemInfoListResponse

/**
 *   desc   : 我的积分页Presenter
 */
class UsePresenter : BasePresenter<UseContract.View>(), UseContract.Presenter {

    override fun dealResult(result: BaseResponse<*>) {

        (result as? ScoActiveOemInfoListResponse)?.let {
            it.data?.let {
                if (it.code == "0000") {
                    view?.getScoActiveOemInfoListSuccess(it)
                } else {
                    view?.getScoActiveOemInfoListFail(it.msg)
                }
            }
        }

    }

    override fun getScoActiveOemInfoList() {
        val params = this.params
        doRequest(service.getScoActiveOemInfoList(view?.getSignParams(params)!!))
    }

}
