// Stand-in for the mobile POS card-reader trade request: the fields the app fills in.
package com.pos.fuyu.module

class TradeModule {
    var additionalInfo: String? = null
    var memberCode: String? = null
    var systrace: String? = null
    var txnDate: String? = null
    var txnTime: String? = null
    var tranAmount: String? = null
    var orderCode: String? = null
    var netCode: String? = null
    var manufacturer: String? = null
    var deviceType: String? = null
    var serialNum: String? = null
    var location: String? = null
    var ip: String? = null
}
