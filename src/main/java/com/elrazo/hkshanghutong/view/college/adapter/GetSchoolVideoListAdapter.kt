/*
 * Binds one school-video item per row, writing its type name into the description view of the same
 * row layout CommonQuestionAdapter uses; no click views are registered.
 */
package com.elrazo.hkshanghutong.view.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.SchoolVideoInfoResponse

/**
 *描述： 校园视频集合
 **/
class GetSchoolVideoListAdapter : BaseQuickAdapter<SchoolVideoInfoResponse.SchoolVideoItemInfo, BaseViewHolder>(R.layout.college_layout_rv_item_common_question_1) {

    override fun convert(helper: BaseViewHolder?, item: SchoolVideoInfoResponse.SchoolVideoItemInfo) {
        helper?.setText(R.id.mClassRoomDesc, item.typeName)
    }

}
