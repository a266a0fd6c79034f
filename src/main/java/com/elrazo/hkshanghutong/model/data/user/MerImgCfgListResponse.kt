/*
 * Models a reply whose BaseResponse payload lists image configuration items, each holding a code,
 * name, description, example image URL and status, all as nullable strings.
 */
package com.elrazo.hkshanghutong.model.data.user

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class MerImgCfgListResponse : BaseResponse<MerImgCfgListResponse.MerImgCfgListResponseInfo>() {
    /**
     * Unlike its items, this wrapper is not Serializable; resultList itself is non-null.
     */
    class MerImgCfgListResponseInfo(val code: String?, val msg: String?, val resultList: List<MerImgCfgListResponseInfoItem>)

    class MerImgCfgListResponseInfoItem(
        val cameraStatus: String?,
        val channelCode: String?,
        val createDate: String?,
        val delFlag: String?,
        var exampleImgUrl: String?,
        val id: String?,
        val imgCode: String?,
        val imgDesc: String?,
        val imgName: String?,
        val merTypeList: String?,
        val remarks: String?,
        val status: String?,
        val updateDate: String?
    ) : Serializable
}
