// Stand-in for the union-pay POS wallet trade request: the fields the app fills in.
package com.pos.wallet.module

class TradeInfo {
    var chMerCode: String? = null
    var orderCode: String? = null
    var orderTime: String? = null
    var tranAmount: String? = null
    var callBackUrl: String? = null
    var orgCode: String? = null
    var deviceSN: String? = null
    var deviceIP: String? = null
    var deviceLocation: String? = null
    var verCode: String? = null
    var busCode: String? = null
    var busRuleCode: String? = null
    var deviceType: String? = null
    var merType: String? = null
}
