/*
 * Shows channel names as chips and highlights the chip whose uid matches the stored selection.
 * Callers change the selection through setSelectUid, which redraws every row.
 */
package com.elrazo.hkshanghutong.view.order.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse

class ScreenAdapter: BaseQuickAdapter<OfficeBusChannelListResponse.OfficeBusChannelItem, BaseViewHolder>(R.layout.item_screen) {
    /**
     * Uid of the highlighted channel, compared with each item's uid in convert.
     */
    private var selectUid : String = ""
    override fun convert(helper: BaseViewHolder?, item: OfficeBusChannelListResponse.OfficeBusChannelItem?) {
        helper?.apply {
            if (item != null) {
                helper.setText(R.id.mTv,item.channelName)

                // Both branches set the text color and the background, so a recycled row never
                // keeps a highlight from another item.
                if(selectUid == item.uid){
                    helper.setTextColor(R.id.mTv, ContextCompat.getColor(mContext,R.color.common_theme_color))
                    helper.setBackgroundRes(R.id.mTv, R.drawable.bg_screen_1f2_select)
                }else{
                    helper.setTextColor(R.id.mTv, Color.parseColor("#606266"))
                    helper.setBackgroundRes(R.id.mTv, R.drawable.bg_screen_f6f6_4)
                }
            }
        }
    }

    /**
     * Stores the uid and calls notifyDataSetChanged, so the old chip loses the highlight and the
     * new one gains it in one pass.
     */
    fun setSelectUid(uid :String){
        this.selectUid = uid
        notifyDataSetChanged()
    }
}
