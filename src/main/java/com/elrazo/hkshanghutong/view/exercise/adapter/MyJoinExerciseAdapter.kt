/*
 * Fills each row of the user's joined-activity list with five text fields from an OfficeActive
 * record: title, activity date, business name, join time and reward.
 */
package com.elrazo.hkshanghutong.view.exercise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.exercise.PageOfficeParticipationActiveDetailResponse

class MyJoinExerciseAdapter :
    BaseQuickAdapter<PageOfficeParticipationActiveDetailResponse.OfficeActive, BaseViewHolder>(R.layout.item_my_join_exercise) {
    override fun convert(helper: BaseViewHolder?, item: PageOfficeParticipationActiveDetailResponse.OfficeActive) {
        // Each field is set as it comes, so a null value reaches setText unchanged.
        helper?.let {
            helper?.setText(R.id.mTvExerciseTitle, item.activeName)
            helper?.setText(R.id.mTvExerciseDate, item.activeDate)
            helper?.setText(R.id.mTvBusiness, item.busName)
            helper?.setText(R.id.mTvJoinTime, item.createDate)
            helper?.setText(R.id.mTvExerciseReward, item.activeReward)
        }

    }
}
