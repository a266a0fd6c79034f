package com.elrazo.hkshanghutong.model.data.exercise

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 活动参与详情的返回 model
 */
class PageOfficeParticipationActiveDetailResponse : BaseResponse<PageOfficeParticipationActiveDetailResponse.PageOfficeParticipationActiveDetailInfo>(){
    /**
     * OfficeCode	营业部代码
    OfficeName	营业部名称
    officeActiveList[0]：
    ActiveName	活动名称
    ActiveReward	活动抽奖总数
    ActiveDate	最近参与日期
    BusName	人员姓名
    TotalCount	总记录数
    TotalPage	页数
    IsFaceAuth	人脸识别开关
     */
    data class PageOfficeParticipationActiveDetailInfo(
            val code: String,
            val isFaceAuth: String,
            val msg: String,
            val officeActiveList: List<OfficeActive>,
            val officeCode: String,
            val officeName: String,
            val totalCount: Int,
            val totalPage: Int
    )

    /**
     * One entry of officeActiveList. Every field is a non-null String, even the draw total
     * activeReward and the date activeDate, so callers parse numbers and dates themselves.
     * createDate is not in the field list above.
     */
    data class OfficeActive(
            //活动名称
            val activeName: String,
            //活动抽奖总数
            val activeReward: String,
            //最近参与日期
            val activeDate: String,
            //人员姓名
            val busName: String,
            //创建时间
            val createDate: String
    )
}
