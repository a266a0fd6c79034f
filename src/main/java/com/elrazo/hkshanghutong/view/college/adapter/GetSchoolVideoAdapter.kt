/*
 * Binds a school-video entry inside a page section, showing its type name and registering the row
 * container as a child-click view, which CollegeAdapter forwards to its listener's
 * goToSchoolVideo.
 */
package com.elrazo.hkshanghutong.view.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse

/**
 *描述： 校园视频
 **/
class GetSchoolVideoAdapter :
        BaseQuickAdapter<HomePageInfoResponse.GetSchoolVideoItem, BaseViewHolder>(R.layout.college_layout_rv_item_quest_1) {

    override fun convert(helper: BaseViewHolder?, item: HomePageInfoResponse.GetSchoolVideoItem) {
        helper?.run {
            setText(R.id.mQuestionName, item.typeName)
            addOnClickListener(R.id.mSchoolVideoLL)
        }
    }
}
