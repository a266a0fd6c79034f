/*
 * Carries a rate code plus separate credit-card and debit-card remark strings, all initially
 * empty.
 */
package com.elrazo.hkshanghutong.model.event

class ReportFeeEvent: BaseEvent(){

    /**
     * 游离费率详情
     */
    var rateCode = ""

    /**
     * 判断返回时是否是信用卡返回的飘费备注字段信息
     */
    var remarks = ""

    /**
     * 判断返回时是否是借记卡返回的飘费备注字段信息
     */
    var lendRemarks = ""

}
