/*
 * Models a response whose payload is one office record, which holds its draw limits, parent office
 * details and a list of channel entries.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * Binds BaseResponse's type parameter to OfficeInfo, so the payload is a single OfficeInfo.
 */
class OfficeInfoResponse : BaseResponse<OfficeInfoResponse.OfficeInfo>() {


    /**
     * The amount and count limits are held as Strings; the fields typed with ? may be null.
     */
    data class OfficeInfo(
            val code: String,
            val msg: String,
            val officeCode: String,
            val officeName: String,
            val masterName: String?,
            val mobile: String,
            val address: String,
            val singleDrawAmt: String,
            val dayDrawmaxAmt: String,
            val dayDrawmaxCnt: String,
            val developCode: String,
            val fatherCode: String,
            val fatherName: String,
            val fatherAgtType: String,
            val channelList: List<ChannelInfo>,
            val status: String,
            /*实名认证，法定代表人*/
            val realName: String?,
            /*实名认证，法定代表人身份证*/
            val certNo: String?,
            val fatherOfficeName: String?,
            val updateReferStatus: String?,
            val accountNo: String?
    )


    /**
     * One entry of channelList, which pairs a channel code and name with mbr fields and
     * rgtBackImg.
     */
    data class ChannelInfo(
            val channelCode: String,
            val channelName: String,
            val mbrCode: String,
            val mbrLevel: String,
            val mbrName: String,
            val rgtBackImg: String
    )
}
