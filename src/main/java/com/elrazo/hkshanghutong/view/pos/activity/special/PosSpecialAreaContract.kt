/*
 * Declares the MVP contract for the POS special area screen. The presenter's methods start
 * requests for banners, merchant status, child menus, merchant info and order statistics. The view
 * receives each outcome through a paired success or fail callback. The view also supplies the
 * inputs the presenter reads while building requests: the parent uid, the time type and the
 * statistics type.
 */
package com.elrazo.hkshanghutong.view.pos.activity.special

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.statistical.DealStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.MerStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.ProductStatisticsResponse

interface PosSpecialAreaContract {

    interface View : MvpView {
        //banner图
        fun bannerMouldSuccess(info: BannerMouldResponse.BannerMouldInfo)

        fun bannerMouldFail(msg: String?)

        fun getMerchantStatusSuccess(info: MerchantStatusResponse.MerchantStatusInfo)

        fun getMerchantStatusFail(msg: String?)

        fun onCompanyAccountRealNameSuccess(result: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        fun onCompanyAccountRealNameFail(msg: String?)

        /**
         * The shown presenter always passes true for refresh.
         */
        fun getSonMenuListSuccess(info: SonMenuListResponse.SonMenuInfo, refresh: Boolean)

        fun getSonMenuListFail(msg: String?)

        /**
         * Read by getSonMenuList and sent as the parentUid parameter, so a null here sends a null
         * parentUid.
         */
        fun getParentUid(): String?

        fun dealStatisticsSuccess(result: DealStatisticsResponse.DealStatisticsInfo)
        fun dealStatisticsFail(msg: String )

        fun productStatisticsSuccess(result: ProductStatisticsResponse.ProductStatisticsInfo)
        fun productStatisticsFail(msg: String )

        fun merStatisticsSuccess(result: MerStatisticsResponse.MerStatisticsInfo)
        fun merStatisticsFail(msg: String )

        /**
         * Both this and getStatisticsType return codes that the presenter reads at request time.
         * Time type codes "0" to "4" are remapped before sending. Statistics type "0", "1" or "2"
         * selects the deal, product or merchant statistics endpoint.
         */
        fun getTimeType():String?

        fun getStatisticsType():String?
    }

    /**
     * Each showLoading flag is passed through to doRequest along with the signed request.
     */
    interface Presenter : MvpPresenter<View> {
        //banner图
        fun bannerMould(showLoading: Boolean)

        fun getMerchantStatus(showLoading: Boolean)

        fun getSonMenuList(showLoading: Boolean)

        fun getMerchantInfo()

        fun busOrderStatistics(showLoading: Boolean)
    }
}
