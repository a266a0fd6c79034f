/*
 * Binds one official message row with its title, date and text, read and unread markers, and an
 * image card loaded through GlideUtils for messages of type "1".
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.PageCltOfficeMsgListResponse
import com.elrazo.hkshanghutong.utils.GlideUtils

class NoticeAdapter : BaseQuickAdapter<PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_notice) {
    override fun convert(helper: BaseViewHolder, item: PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo) {
        helper.setText(R.id.tv_title, item.msgTitle)
        helper.setText(R.id.tv_time, item.createDate)
        helper.setText(R.id.tv_detail, item.msgText)
        // setGone(id, true) shows a view and false hides it, so status "0" shows tv_read and hides
        // v_no_read, "1" does the reverse, and any other status hides both.
        helper.setGone(R.id.tv_read, item.msgStatus == "0")
        helper.setGone(R.id.v_no_read, item.msgStatus == "1")
        helper.setGone(R.id.cv_detail, item.msgType == "1")
        if (item.msgType == "1") {
            GlideUtils.loadImage(mContext, item.imgUrl.toString(), helper.getView<ImageView>(R.id.iv_detail))
        }
    }
}
