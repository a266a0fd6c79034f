/*
 * Carries filter values: order state and pay type default to "1", while both dates start empty and
 * may be null.
 */
package com.elrazo.hkshanghutong.model.event

class ScreenEvent: BaseEvent() {

    /**
     * 支付状态
     */
    var orderState = "1"

    /**
     * 结束时间
     */
    var endDate: String? = ""

    /**
     * 开始时间
     */
    var startDate: String? = ""

    /**
     * 终端类型
     */
    var payType = "1"



}
