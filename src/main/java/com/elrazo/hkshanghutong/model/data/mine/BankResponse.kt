package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * bankCardType takes CMB, WX or ALI per the field table.
 */
class BankResponse : BaseResponse<BankResponse.BankInfo>() {

    /**
     * code	String	200	返回码
    msg	String	| 提示消息
    resultList	List	结果集
    bankCode	String	行号
    bankName	String	银行名称
    bankLevel	String	双清只返回银行级别为1的(分公司或者一级支行)
    bankCardType	String	CMB(招行) | WX(招行额微信收到款项) | ALI(招行卡收支付宝)
     */
    data class BankInfo (
        val code: String?,
        val msg: String?,
        val resultList: List<BankItemInfo>,
        val bankCode: String?,
        val bankName: String?,
        val bankCardType: String?
    )

    /**
     * Only list items carry bankLevel; level 1 is a branch or first-level sub-branch.
     */
    data class BankItemInfo (
        val bankCode: String?,
        val bankName: String?,
        val bankLevel: String?
    )

}
