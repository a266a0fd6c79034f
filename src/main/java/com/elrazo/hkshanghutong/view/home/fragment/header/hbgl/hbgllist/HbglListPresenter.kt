/*
 * Builds the paged office detail request from the view's filters and the stored login type, then
 * turns each response into a page, a last page, an empty state or a failure for the view. mPage is
 * the only paging state: it is reset unless the view is loading more, and it advances after each
 * page that is not the last.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.hbgllist

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.utils.SPUtils

class HbglListPresenter : BasePresenter<HbglListContract.View>(), HbglListContract.Presenter {

    private var mPage: Int = 1
    private var mPageSize: Int = 10

    override fun getDevelopOfficeDetail(isShowDialog: Boolean) {
        if ((getView() == null) || (getView()!!.getLoadType() != 3)) {
            mPage = 1
        }

        // searchType becomes timeType: 1 and 2 swap, 3 and 4 swap, and 0, null or any other value
        // gives 0.
        getParams().apply {
            // searchType 转换为接口的 timeType
            put("timeType", when (getView()?.getSearchType()) {
                "0" -> "0"
                "1" -> "2"
                "2" -> "1"
                "3" -> "4"
                "4" -> "3"
                else -> "0"
            })
            // With LOGIN_TYPE "1", developType is 2 and queryOfficeType is also sent. Otherwise
            // only developType is sent: 2 when queryOfficeType is "1", and 1 otherwise.
            if (SPUtils.getValue("LOGIN_TYPE") == "1") {
                put("developType", "2")
                put("queryOfficeType", getView()?.getQueryOfficeType())
            } else {
                if (getView()?.getQueryOfficeType()=="1") {
                    put("developType", "2")
                } else {
                    put("developType", "1")
                }
            }

            put("officeBusStatus", getView()?.getOfficeBusStatus())
            put("pageIndex", "$mPage")
            put("pageSize", "$mPageSize")
        }.run {
            // Any exception while signing or sending is caught and dropped, so the view gets no
            // callback.
            try {
                doRequest(getService().getDevelopOfficeDetail(getView()?.getSignParams(this)!!), isShowDialog)
            } catch (e: Exception) {

            }
        }
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is DevelopOfficeDetailResponse) {
            response.data?.run {
                when (this.code) {
                    "0000" -> {
                        // A null totalPage counts as 1. For example, with totalPage 3, page 1 and
                        // page 2 report not-end and advance mPage; page 3 reports the end. A
                        // totalPage of 0 leads to showEmpty.
                        val totalCount: Int = (response.data?.totalPage ?: 1)
                        when {
                            totalCount > mPage -> {
                                mPage += 1
                                getView()?.getDevelopOfficeDetailSuccess(this, false)
                            }
                            totalCount == mPage -> getView()?.getDevelopOfficeDetailSuccess(this, true)
                            totalCount == 1 -> getView()?.showEmpty()
                            else -> getView()?.showEmpty()
                        }
                    }
                    else -> {
                        getView()?.getDevelopOfficeDetailFail(this.msg)
                    }
                }
            }
        }
    }

}
