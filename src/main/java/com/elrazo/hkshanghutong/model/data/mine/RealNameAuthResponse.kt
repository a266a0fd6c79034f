package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * status is a String, so the real-name state is compared as text; all five fields are
 * non-nullable.
 */
class RealNameAuthResponse : BaseResponse<RealNameAuthResponse.RealNameAuthInfo>() {

    /**
     * code: 返回码
     * msg: 返回信息
     * officeCode: 当前用户账户机构编码
     * status: 实名状态
     * transId: 交易编号
     */
    data class RealNameAuthInfo(
            val code: String,
            val msg: String,
            val officeCode: String,
            val status: String,
            val transId: String)
}
