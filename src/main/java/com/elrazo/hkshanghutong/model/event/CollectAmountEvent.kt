/*
 * Carries a collect amount as plain text, empty until set, with no numeric checks.
 */
package com.elrazo.hkshanghutong.model.event

class CollectAmountEvent : BaseEvent() {

    var collectAmount = ""

}
