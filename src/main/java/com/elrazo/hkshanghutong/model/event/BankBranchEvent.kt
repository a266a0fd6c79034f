package com.elrazo.hkshanghutong.model.event

/**
 * The bank and branch picked in the bank and branch screens; any of the four may be null.
 */
class BankBranchEvent : BaseEvent() {

    /**
     * 银行代号
     */
    var bankCode: String? = null

    /**
     * 银行名
     */
    var bankName: String? = null

    /**
     * 支行代号
     */
    var subCode: String? = null

    /**
     * 支行名
     */
    var subName: String? = null
}
