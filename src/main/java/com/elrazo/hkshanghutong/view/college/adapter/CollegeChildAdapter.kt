/*
 * Binds a class-room entry inside a page section, showing its resource title and registering the
 * row container as a child-click view so the tap reaches CollegeAdapter.onItemChildClick.
 */
package com.elrazo.hkshanghutong.view.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse

/**
 *描述： 课堂资源
 **/
class CollegeChildAdapter :
        BaseQuickAdapter<HomePageInfoResponse.ClassRoomItem, BaseViewHolder>(R.layout.college_layout_rv_item_college_3) {

    override fun convert(helper: BaseViewHolder?, item: HomePageInfoResponse.ClassRoomItem) {
        helper?.run {
            setText(R.id.mQuestionName, item.resourceTitle)
            addOnClickListener(R.id.mCollegeLL)
        }
    }
}
