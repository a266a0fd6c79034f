/*
 * Defines the MVP contract for the cash-records screen. The presenter exposes four requests:
 * expenditure records, account info, retrying a withdrawal and withdrawal details. The view
 * receives a success or failure callback for each request, plus showEmpty and getLoadType.
 */
package com.elrazo.hkshanghutong.view.mine.activity.cashRecords

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.ExpenditureRecordResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.ReOfficeDrawResponse

interface CashRecordsContract {
    interface Presenter : MvpPresenter<View> {
        /**
         * The activity passes true on every call shown.
         */
        fun getExpenditureRecord(clearCacheIn24H: Boolean)
        fun getOfficeAccountInfo(orderCode: String?)
        fun reOfficedraw(orderCode: String?)
        fun officeDrawDetail(clearCacheIn24H: Boolean)
    }

    /**
     * Success callbacks carry isEnd so the view can switch load-more off after the final
     * page.
     */
    interface View : MvpView {
        /**
         * 数据加载成功回显
         */
        fun getExpenditureRecordSuccess(info:ExpenditureRecordResponse.ExpenditureRecordInfo,isEnd:Boolean)
        fun getExpenditureRecordFail(msg: String?)
        fun getOfficeAccountInfoSuccess(info:OfficeAccountInfoResponse.OfficeAccountInfo)
        /**
         * The failure callback receives the whole info object rather than only a message, and the
         * activity shows its msg.
         */
        fun getOfficeAccountInfoFail(info:OfficeAccountInfoResponse.OfficeAccountInfo)
        fun reOfficedrawSuccess(info:ReOfficeDrawResponse.ReOfficeDrawInfo)
        fun reOfficedrawFail(msg:String)
        fun officeDrawDetailSuccess(info:OfficeDrawDetailResponse.OfficeDrawDetailInfo,isEnd:Boolean)
        fun officeDrawDetailFail(msg:String?)
        /**
         * 数据加载为空
         */
        fun showEmpty()

        /**
         * 回显加载类型
         */
        fun getLoadType(): Int


    }
}
