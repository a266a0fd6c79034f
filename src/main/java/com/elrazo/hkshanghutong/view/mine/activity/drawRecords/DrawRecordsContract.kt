/*
 * Defines the two sides of the withdrawal records screen. The presenter fetches paged records,
 * retries a withdrawal or looks up account info by order code. The view gets a success or failure
 * callback for each of these.
 */
package com.elrazo.hkshanghutong.view.mine.activity.drawRecords

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.ReOfficeDrawResponse

/**
 *@description : 提现记录主页面pv层基类
 */
interface DrawRecordsContract {

    interface Presenter : MvpPresenter<View> {
        fun officeDrawDetail(isPayPsw: Boolean)
        fun reOfficedraw(orderCode: String?)
        fun getOfficeAccountInfo(orderCode: String)
    }

    interface View : MvpView {
        fun showEmpty()
        fun getOfficeAccountInfoSuccess(it: OfficeAccountInfoResponse.OfficeAccountInfo)
        fun getOfficeAccountInfoFail(it: OfficeAccountInfoResponse.OfficeAccountInfo)
        fun reOfficedrawSuccess(it: ReOfficeDrawResponse.ReOfficeDrawInfo)
        fun reOfficedrawFail(msg: String)
        /**
         * isNormalType is true when the returned page is the last one.
         */
        fun officeDrawDetailSuccess(it: OfficeDrawDetailResponse.OfficeDrawDetailInfo, isNormalType: Boolean)
        fun officeDrawDetailFail(msg: String?)
        /**
         * Returns 1, 2 or 3 for initial load, refresh or load-more, and the presenter resets to
         * page one unless it is 3.
         */
        fun getLoadType(): Int


    }
}
