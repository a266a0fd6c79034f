package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Response whose payload is BindMerInfo. MerList rows implement Serializable so they can be
 * written out whole. Their fields are all String or Int, so they need no extra handling.
 */
class BindMerListResponse : BaseResponse<BindMerListResponse.BindMerInfo>() {
    /**
     * All payload fields are non-null, and isFaceAuth is a String rather than a Boolean.
     * BindMerInfo itself is not Serializable; only its MerList rows are.
     */
    data class BindMerInfo(
        val code: String,
        val isFaceAuth: String,
        val list: List<MerList>,
        val msg: String
    )

    /**
     * merCode	商户编号
     * mercIdNum	商户注册人身份证号
     * createBy	创建者
     * createDate	创建时间
     * delFlag	删除标记
     * isFlag	是否最后一条，“1”为最后一条，其他则不是最后一条
     * merName	商户名称
     * merPlatform	商户平台
     * oemUid	代理商编号
     * officeUid	登录下级平台编号
     * remarks	备注
     * updateBy	更新者
     * updateDate	更新时间
     * legalPhone	手机号
     * provinceNo	省份编号	String
     * provinceName	省份名称	String
     * agentNum	虚拟服务机构	String
     */
    data class MerList(

        var createBy: Int?,
        var createDate: String? = "",
        var delFlag: String? = "",
        var id: Int?,
        var isFlag: String? = "",
        var merCode: String? = "",
        var merName: String? = "",
        var merPlatform: String? = "",
        var oemUid: String? = "",
        var officeUid: String? = "",
        var remarks: String?,
        var updateBy: Int?,
        var updateDate: String?,
        var legalPhone: String?,
        var agentNum: String?,
        var provinceNo: String?,
        var provinceName: String?,
        var mercIdNum: String?

    ) : Serializable
}
