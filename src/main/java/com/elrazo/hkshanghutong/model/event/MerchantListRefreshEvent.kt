package com.elrazo.hkshanghutong.model.event

/**
 * All five filters are Strings defaulting to empty; the times are not parsed here.
 */
class MerchantListRefreshEvent : BaseEvent() {

    /**
     * 商户名
     */
    var merchantName = ""

    /**
     * 手机号
     */
    var phone = ""

    /**
     * 终端号
     */
    var terminalNum = ""

    /**
     * 开始时间
     */
    var startTime = ""

    /**
     * 结束时间
     */
    var endTime = ""

}
