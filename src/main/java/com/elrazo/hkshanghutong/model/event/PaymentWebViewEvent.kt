/*
 * Carries a nullable callback JSON string that defaults to empty rather than null.
 */
package com.elrazo.hkshanghutong.model.event

class PaymentWebViewEvent : BaseEvent() {


    //回调参数
    var callbackJson: String? = ""

}
