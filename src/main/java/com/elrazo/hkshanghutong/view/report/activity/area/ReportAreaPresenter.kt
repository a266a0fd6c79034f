package com.elrazo.hkshanghutong.view.report.activity.area

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.ReportAreaResponse

/**
 * @Description: 服务区域列表 Presenter
 */
class ReportAreaPresenter : BasePresenter<ReportAreaContract.View>(), ReportAreaContract.Presenter {

    /**
     * The page asked for, and after a response that reports more, the next one. It is compared
     * with totalPage.
     */
    private var mPage = 1
    private var mPageSize = 10
    override fun getAddrAreaList(isShowDialog: Boolean) {
        // Only a load-more asks for the next page; any other load restarts at page 1.
        if (getView()?.getLoadType() != 3) mPage = 1
        val params = getParams()
        // officeCode and token are only sent for the "bind" source.
        if (getView()?.getSourceFrom() == "bind") {
            params.put("officeCode", getView()?.getLoginOfficeCode())
            params.put("token", getView()?.getLoginToken())
        }

        params.put("areaCode", getView()?.getAreaCode())
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        doRequest(
            getService().getReportAddrAreaList(getView()?.getSignParams(params)!!)
        )
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is ReportAreaResponse) {
            // A response with null data gets no callback at all.
            response.data?.let {
                if (it.code == "0000") {
                    val count = response.data?.totalPage ?: 0
                    // With totalPage 3, pages 1 and 2 raise mPage to 3 and report more pages; page
                    // 3 finds count == mPage and reports no more. A totalPage of 0 shows empty.
                    if (count > mPage) {
                        mPage++
                        getView()?.getReportAreaListSuccess(it, false)
                    } else if (count == mPage) {
                        getView()?.getReportAreaListSuccess(it, true)
                    } else if (count == 0) {
                        getView()?.showEmpty()
                    } else {
                        getView()?.showEmpty()
                    }
                } else {
                    // Any code other than "0000" passes the server message to the view.
                    getView()?.getAddrAreaListFail(it.msg)
                }
            }
        }
    }
}
