/*
 * Defines the contract between the online application card screen and its presenter. When building
 * requests, the presenter asks the view for the load type, business code and banner category. Each
 * of three requests (a shop list page, a banner and order statistics) is reported back through its
 * own success or fail callback.
 */
package com.elrazo.hkshanghutong.view.home.activity.more.onlineApplicationCard

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse

interface OnlineApplicationCardContract {

    interface View : MvpView {

        /**
         * isEnd is true when the page just delivered is the last page the server reports.
         */
        fun pageBusShopListSuccess(info: PageBusShopListResponse.SonMenuInfo, isEnd: Boolean)

        fun pageBusShopListFail(msg: String?)

        fun bannerMouldSuccess(info:BannerMouldResponse.BannerMouldInfo)

        fun bannerMouldFail(msg: String?)

        fun allStatisticsSuccess(info: BusOrderStatisticsListResponse.BusOrderStatisticsInfo)

        fun allStatisticsFail(msg: String?)

        fun showEmpty()

        /**
         * 加载类型  3.加载更多
         */
        fun getLoadType(): Int

        /**
         * 业务编码
         */
        fun getBusCode() : String?

        /**
         *  广告位类别代码
         */
        fun getConfFlag() : String?
    }

    interface Presenter : MvpPresenter<View> {

        fun pageIsBestList(isShow: Boolean, footBusinessUid: String?, isBest: String?)

        fun bannerMould(isShow: Boolean)

        fun allStatistics( isShow: Boolean)

    }
}
