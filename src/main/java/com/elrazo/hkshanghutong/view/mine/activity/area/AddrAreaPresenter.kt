package com.elrazo.hkshanghutong.view.mine.activity.area

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.AddrAreaResponse

class AddrAreaPresenter : BasePresenter<AddrAreaContract.View>() , AddrAreaContract.Presenter {

    //分页
    private var mPage = 1
    private var mPageSize = 10

    override fun getAddrAreaList(isMore: Boolean) {
        // Only a load-more asks for the next page; any other load restarts at page 1.
        if (view?.getLoadType() != 3) mPage = 1
        val mParams = getParams()
        if (view?.getSourceFrom() == "bind") {
            mParams.put("officeCode", view?.getLoginOfficeCode())
            mParams.put("token", view?.getLoginToken())
        }

        mParams.put("areaCode", view?.getAreaCode())
        mParams.put("pageIndex", mPage.toString())
        mParams.put("pageSize", mPageSize.toString())
        doRequest(service.getAddrAreaList(view?.getSignParams(mParams)!!))
    }


    override fun dealResult(response: BaseResponse<*>) {
        if (response is AddrAreaResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    val total = response.data?.totalPage ?: 0
                    // mPage names the page asked for, and then the next one. With totalPage 2,
                    // page 1 reports more and page 2 the end; totalPage 0 shows the empty state.
                    if (total > mPage) {
                        mPage++
                        view?.getAddrAreaListSuccess(it, false)
                    } else if (total == mPage) {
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
