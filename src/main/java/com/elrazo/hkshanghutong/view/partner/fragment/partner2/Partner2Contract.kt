/*
 * Defines the MVP pair for the partner statistics screen: the presenter issues the
 * total-statistics and office-detail requests, and it reports each outcome through a matching
 * success or failure callback on the view.
 */
package com.elrazo.hkshanghutong.view.partner.fragment.partner2

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.model.data.statistical.AllStatisticsResponse

interface Partner2Contract {
    interface View : MvpView {
        //获取总统计
        fun allStatisticsSuccess(it: AllStatisticsResponse.AllStatisticsInfo)

        fun allStatisticsFail(msg: String)

        //获取发展办理处详情 直属合伙人
        fun getDevelopOfficeDetailSuccess1(it: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo)

        fun getDevelopOfficeDetailFail1(msg: String?)

        fun getDevelopOfficeDetailSuccess2(it: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo)

        fun getDevelopOfficeDetailFail2(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        //获取总统计
        fun allStatistics(isShowLoading: Boolean)

        fun getDevelopOfficeDetail(leftTotalCount: Boolean)
    }
}
