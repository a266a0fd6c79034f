/*
 * Shows one partner's details, read from the "DIRECT_DATA" extra, and asks the presenter for order
 * statistics twice: once with time type "3" and once with "4". Both replies come back through
 * busOrderStatisticsSuccess, which writes the first row's total with a "元" suffix into mTvPreMonth
 * or mTvNowMonth. Failure replies are ignored.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.directdetail

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.activity_direct_detail.*

/**
 * 直属合伙人详情
 */
class DirectDetailActivity :
        BaseActivity<DirectDetailContract.View, DirectDetailPresenter>(), DirectDetailContract.View {

    override fun getLayoutID(): Int = R.layout.activity_direct_detail

    override fun initView() {
        super.initView()
        try {
            // If the extra is missing or of another type, the cast throws before any request is
            // sent. The catch then only sets the title.
            val item = mReceiverData?.getSerializable("DIRECT_DATA") as DevelopOfficeDetailResponse.DevelopDetailItemInfo
            mPresenter?.busOrderStatistics(true, "3", item.sonOfficeCode.toString())
            mPresenter?.busOrderStatistics(true, "4", item.sonOfficeCode.toString())
            mABC.titleTextView.text = "详情"
            mTvName.text = item.sonOfficeName
            mTvPhone.text = StringUtils.maskMobile(item.phone)
            mTvTime.text = item.developDate
            mState.text = item.officeBusStatusValue
        } catch (e: Exception) {
            mABC.titleTextView.text = "详情"
        }
        // This is set outside the try, so the back icon works even when the extra could not be
        // read.
        mABC.leftIconView.setOnClickListener { finish() }
    }

    override fun busOrderStatisticsSuccess(it: BusOrderStatisticsListResponse.BusOrderStatisticsInfo) {

        // Only the first row is read, so an empty or null list leaves both fields unchanged.
        if ((it.resultList?.size ?: 0) > 0) {
            val firstRow = it.resultList!!.get(0)
            // Both requests share one callback, so the row's timeType, not the order the replies
            // arrive in, decides which field is filled. A row with any other type changes nothing.
            if (firstRow.timeType == "3") {
                mTvPreMonth.text = firstRow.totalOrder.toString() + "元"
            } else if (firstRow.timeType == "4") {
                mTvNowMonth.text = firstRow.totalOrder.toString() + "元"
            }
        }
    }

    override fun busOrderStatisticsFail(msg: String?) {
    }

    override fun getChildPresent(): DirectDetailPresenter = DirectDetailPresenter()
}
