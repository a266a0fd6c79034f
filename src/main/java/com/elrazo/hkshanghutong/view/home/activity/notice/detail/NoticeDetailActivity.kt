/*
 * Shows one notice in detail. initData reads the item passed under NOTICE_ITEM_INFO and fills the
 * name, update time and content views, and initView sets the title.
 */
package com.elrazo.hkshanghutong.view.home.activity.notice.detail

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import kotlinx.android.synthetic.main.home_activity_notice_detail.*

/**
 * 通知公告 - 详情
 */
class NoticeDetailActivity : BackBaseActivity<NoticeDetailContract.View, NoticeDetailPresenter>(), NoticeDetailContract.View {

    override fun getLayoutID(): Int {
        return R.layout.home_activity_notice_detail
    }

    override fun getChildPresent(): NoticeDetailPresenter {
        return NoticeDetailPresenter()
    }

    override fun initData() {
        super.initData()
        // The cast requires the caller to pass this item type; if the received data or the key is
        // missing, the cast throws.
        val noticeItemInfo = mReceiverData?.getSerializable("NOTICE_ITEM_INFO") as QueryCltNoticeMagListResponse.NoticeMagListItemInfo
        mName.text = noticeItemInfo.ntsName
        mTime.text = noticeItemInfo.upDate
        mContent.text = noticeItemInfo.ntsCont
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("详情")
    }
}
