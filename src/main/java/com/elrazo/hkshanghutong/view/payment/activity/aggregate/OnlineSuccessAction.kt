/*
 * A shared callback whose invocation does nothing at all.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate

object OnlineSuccessAction: () -> Unit {
    override fun invoke() {
    }
}
