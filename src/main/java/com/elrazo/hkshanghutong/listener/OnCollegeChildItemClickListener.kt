package com.elrazo.hkshanghutong.listener

import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse

/**
 * Each callback receives the tapped item; CollegeAdapter casts it to the type before calling.
 */
interface OnCollegeChildItemClickListener {
    fun goToQuestion(questionInfoItem: HomePageInfoResponse.QuestionInfoItem)
    fun goToSchoolVideo(questionInfoItem: HomePageInfoResponse.GetSchoolVideoItem)
    fun goToCollege(classRoomItem: HomePageInfoResponse.ClassRoomItem)
}
