/*
 * Models a nested response payload: an office holding channels, each channel holding member
 * entries, with nearly every scalar kept as a nullable String.
 */
package com.elrazo.hkshanghutong.model.data.home.hysj

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * Passes MemberInfo as the type argument of BaseResponse.
 */
class MemberInfoResponse : BaseResponse<MemberInfoResponse.MemberInfo>() {


     /**
      * channelList is non-null, unlike the other fields.
      */
     data class MemberInfo(
            val code: String?,
            val msg: String?,
            val officeCode: String?,
            val officeName: String?,
            val channelList: List<MemberChannelInfo>
    )


    data class MemberChannelInfo(
            val channelCode: String?,
            val channelName: String?,
            val mbrList: List<MemberMbrInfo>
    )


    /**
     * Matches MemberChannelInfo except mbrList holds one MemberMbrInfo, not a list.
     */
    data class MemberChannel2Info(
            val channelCode: String?,
            val channelName: String?,
            val mbrList: MemberMbrInfo
    )

    /**
     * All sixteen fields are nullable Strings, so any numeric use needs parsing and a null check.
     */
    data class MemberMbrInfo(
            val mbrCode: String?,
            val mbrLevel: String?,
            val mbrName: String?,
            val mbrHeadPhoURL: String?,
            val openAmt: String?,
            val qrProfRate: String?,
            val cardProfRate: String?,
            val buyMbrProf: String?,
            val exchangeRate: String?,
            val sonOfficeCnt: String?,
            val status: String?,
            val backImg: String?,
            val detailImg: String?,
            val shopDiscount: String?,
            val leftProfRate: String?,
            val mbrType:String ?
    )

}
