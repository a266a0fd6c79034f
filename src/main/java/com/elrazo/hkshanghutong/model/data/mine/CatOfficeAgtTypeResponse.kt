package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Every field but isService is non-null. status: 1 joined, 0 not joined, 2 closed. isService: 1
 * means no, 2 means yes. appTag is normal, mineHold, cloudHold or channel.
 */
class CatOfficeAgtTypeResponse : BaseResponse<CatOfficeAgtTypeResponse.CatOfficeAgtTypeInfo>() {

    /**
     * code	String	200	返回码
    msg	String	提示消息
    appTag	String	登录用户标志( normal:普通代理 mineHold:一级子母 cloudHold:平台代理 channel:渠道)
    developCode	String	平台代理所属的拓展方机构号
    masterName	String	主体名称
    oemUid	String	OEM代码
    officeCode	String	机构号
    officeName	String	机构名称
    status	String	状态（ 1 入网 0 未入网  2 注销）
    token	String	token
    userId	String	用户登录名
    isService	String	是否成为服务商：否，1 是，2
     */
    data class CatOfficeAgtTypeInfo (
        val code: String,
        val msg: String,
        val appTag: String,
        val developCode: String,
        val masterName: String,
        val oemUid: String,
        val officeCode: String,
        val officeName: String,
        val status: String,
        val token: String,
        val userId: String,
        val isService: String?
    ): Serializable

}
