package com.elrazo.hkshanghutong.listener

import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse

/**
 * Each callback receives a nullable item; implementations must handle null before reading fields.
 */
interface OnCollegeChildItemClickListener {
    fun goToQuestion(questionInfoItem: HomePageInfoResponse.QuestionInfoItem?)
    fun goToSchoolVideo(questionInfoItem: HomePageInfoResponse.GetSchoolVideoItem?)
    fun goToCollege(classRoomItem: HomePageInfoResponse.ClassRoomItem?)
}
