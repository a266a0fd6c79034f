/*
 * Binds one class-room resource item per row of a single-layout list, putting the resource title
 * in the description view and the creation date in the resource view.
 */
package com.elrazo.hkshanghutong.view.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.ClassRoomInfoResponse

/**
 *描述： 课堂资源
 **/
class ClassRoomAdapter : BaseQuickAdapter<ClassRoomInfoResponse.ClassRoomItemInfo, BaseViewHolder>(R.layout.college_layout_rv_item_class_room_1) {

    override fun convert(helper: BaseViewHolder?, item: ClassRoomInfoResponse.ClassRoomItemInfo) {
        helper?.run {
            setText(R.id.mClassRoomDesc, item.resourceTitle)
            // The time view is blanked on every bind, so a recycled row never keeps text from the
            // item it showed before.
            setText(R.id.mClassRoomTime, "")
            setText(R.id.mClassResource, item.createDate)
        }
    }
}
