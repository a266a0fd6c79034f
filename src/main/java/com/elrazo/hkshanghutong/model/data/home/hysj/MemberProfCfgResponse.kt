/*
 * Holds the reply for a region and member level's per-product configuration: a header record whose
 * resultList carries one ProfCfgInfo per product.
 */
package com.elrazo.hkshanghutong.model.data.home.hysj

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MemberProfCfgResponse: BaseResponse<MemberProfCfgResponse.MemberProfCfgInfo>() {
    data class MemberProfCfgInfo(
            val code: String?, //响应码
            val msg: String?, //信息
            val officeCode: String?, //区域代号
            val officeName: String?, //区域名称
            val mbrCode: String?, //等级代号
            val resultList: List<ProfCfgInfo> //规则列表

    )

    /**
     * The fee rate and status stay raw nullable strings, so callers must parse them and handle
     * null.
     */
    data class ProfCfgInfo(
            val productNO: String?, //产品编号
            val productName: String?, //产品名称
            val buyRage: String?, //认购费%
            val status: String? //策略状态
    )
}
