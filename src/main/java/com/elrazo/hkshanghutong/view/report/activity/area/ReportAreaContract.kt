/*
 * Defines the presenter and view pair for the area picker: the presenter pulls the paging type,
 * area code and bound user from the view, then reports back a page, an empty result or a failure
 * message.
 */
package com.elrazo.hkshanghutong.view.report.activity.area

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.ReportAreaResponse

/**
 * @Description: 地区选择接口
 */
interface ReportAreaContract {
    interface Presenter : MvpPresenter<View> {
        fun getAddrAreaList(isShowDialog: Boolean = false)
    }

    interface View : MvpView {
        fun getSourceFrom(): String?

        fun getLoginToken(): String?

        fun getLoginOfficeCode(): String?

        fun getAreaCode(): String?

        fun getLoadType(): Int

        fun showEmpty()

        /**
         * isNoMore tells the view to turn off load-more and show the end footer.
         */
        fun getReportAreaListSuccess(it: ReportAreaResponse.ReportAreaInfo, isNoMore: Boolean)

        fun getAddrAreaListFail(msg: String?)
    }
}
