package com.elrazo.hkshanghutong.model.event

/**
 * All five filters are Strings defaulting to empty; the times are not parsed here.
 */
class MerchantListRefreshEvent : BaseEvent() {

    /**
     * 商户名
     */
    @JvmField
    var merchantName = ""

    /**
     * 手机号
     */
    @JvmField
    var phone = ""

    /**
     * 终端号
     */
    @JvmField
    var terminalNum = ""

    /**
     * 开始时间
     */
    @JvmField
    var startTime = ""

    /**
     * 结束时间
     */
    @JvmField
    var endTime = ""

    // Bean-style getters for the receiver that reads the filters as getX().
    fun getMerchantName() = merchantName
    fun getPhone() = phone
    fun getTerminalNum() = terminalNum
    fun getStartTime() = startTime
    fun getEndTime() = endTime
}
