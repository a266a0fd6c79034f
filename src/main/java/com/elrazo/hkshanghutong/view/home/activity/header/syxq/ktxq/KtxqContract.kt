/*
 * Declares both sides of the merchant-list screen. The View supplies the load type, activity code
 * and time used to build requests and receives the result, and the Presenter runs the paged
 * request.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.syxq.ktxq

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveAllOfficeResponse

interface KtxqContract {
    /**
     * The load type uses 1, 2 and 3 for first load, refresh and load more, as KtxqActivity sets
     * them.
     */
    interface View : MvpView {
        /**
         * 获取当前加载数据类型
         */
        fun getLoadType(): Int

        /**
         * 获取活动下商户列表成功
         */
        fun getActiveAllOfficeSuccess(it: ActiveAllOfficeResponse.ActiveAllOfficeInfo, isLastPage: Boolean)

        /**
         * 获取活动下商户列表失败
         */
        fun getActiveAllOfficeFail(msg: String?)

        /**
         * 加载数据为空
         */
        fun showEmpty()

        /**
         * 获取活动编号
         */
        fun getActiveCode(): String?

        /**
         * 获取活动时间
         */
        fun getActiveTime(): String?
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * 获取活动下商户列表
         */
        fun getActiveAllOffice(showDialog: Boolean)
    }
}
