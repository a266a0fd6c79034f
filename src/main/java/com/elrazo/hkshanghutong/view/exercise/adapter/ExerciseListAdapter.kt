/*
 * Fills each activity row with its background image, its name and its date range, taking the
 * values from ActiveListResponse.ActivateItemInfo.
 */
package com.elrazo.hkshanghutong.view.exercise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

class ExerciseListAdapter :
    BaseQuickAdapter<ActiveListResponse.ActivateItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_exercise) {


    override fun convert(helper: BaseViewHolder?, item: ActiveListResponse.ActivateItemInfo) {
        helper?.run {
            // A null image URL is passed on as an empty string, so the Fresco view still gets a
            // load call.
            FrescoUtils.loadImage(item.img?:"",getView<SimpleDraweeView>(R.id.mActiveBg))
            setText(R.id.mActiveName,item.activeName)
            // Both dates go through string templates, so a null date shows up as the literal text
            // null on either side of the separator.
            setText(R.id.mActiveDate,"${item.beginDate} 至 ${item.endDate}")
        }
    }
}
