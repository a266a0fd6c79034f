/*
 * Defines the MVP pair for a paged revenue list. The presenter reads the paging mode, office code
 * and develop type from the view, requests a page, and answers through the view's success, fail or
 * empty callbacks.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.revenue

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse

interface RevenueContract {

    /**
     * Both success callbacks carry isLastPage, so the view can switch load-more off once the final
     * page has arrived.
     */
    interface View : MvpView {
        /** 获取转圈的类型 */
        fun getLoadType(): Int

        /** 查询直属机构商户交易数据列表成功 */
        fun getMerchantTradeSuccess(info: MerchantTradeResponse.MerchantTradeInfo, isLastPage: Boolean)

        /** 查询直属机构商户交易数据列表失败 */
        fun getMerchantTradeFail(msg: String?)

        /** 获取机构code */
        fun getSonOfficeCode(): String?

        /** 获取机构类型 */
        fun getDevelopType(): String?

        /** 分润明细查询失败 */
        fun officeEarnDetailFail(msg: String?)

        /** 分润明细查询成功 */
        fun officeEarnDetailSuccess(info: OfficeEarnDetailResponse.OfficeEarnDetailInfo, isLastPage: Boolean)

        fun showEmpty()
    }

    /**
     * Each request method takes showLoading, which is passed on to the request so the view's
     * loading indicator can be shown or skipped.
     */
    interface Presenter : MvpPresenter<View> {

        /** 查询直属机构商户交易数据列表请求 */
        fun getMerchantTrade(showLoading: Boolean)

        /** 分润明细查询请求 */
        fun officeEarnDetail(showLoading: Boolean)
    }

}
