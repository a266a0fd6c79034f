package com.elrazo.hkshanghutong.view.mine.activity.area

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.AddrAreaResponse

class AddrAreaPresenter : BasePresenter<AddrAreaContract.View>() , AddrAreaContract.Presenter {

    //分页
    private var mPage = 0
    private var mPageSize = 10

    override fun getAddrAreaList(isMore: Boolean) {
        val mParams = getParams()
        if (view?.getSourceFrom() == "bind") {
            mParams.put("officeCode", view?.getLoginOfficeCode())
            mParams.put("token", view?.getLoginToken())
        }

        mParams.put("areaCode", view?.getAreaCode())
        doRequest(service.getAddrAreaList(view?.getSignParams(mParams)!!))
    }


    override fun dealResult(response: BaseResponse<*>) {
        if (response is AddrAreaResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    val total = response.data?.totalPage ?: 0
                    // mPage counts the responses that reported more pages. With totalPage 2, the
                    // first two responses report more and the third reports the end.
                    if (total > mPage) {
                        mPage++
                        view?.getAddrAreaListSuccess(it, false)
                    } else if (total == mPage) {
                        // A first response with totalPage 0 lands here, not in showEmpty; the view
                        // then shows empty because resultList is empty.
                        view?.getAddrAreaListSuccess(it, true)
                    } else if (total == 0) {
                        view?.showEmpty()
                    } else {

                        view?.showEmpty()
                    }
                } else {
                    view?.getAddrAreaListFail(it.msg)
                }
            }

        }
    }
}
