package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * Carries only the owning office code beside code and msg.
 */
class BindAliPayResponse : BaseResponse<BindAliPayResponse.BindAliPayInfo>() {

    /**
     * code	String	200	返回码
    msg	String	返回提示信息
    officeCode	String	归属机构号
     */
    data class BindAliPayInfo (
        val code: String?,
        val msg: String?,
        val officeCode: String?
    )

}
