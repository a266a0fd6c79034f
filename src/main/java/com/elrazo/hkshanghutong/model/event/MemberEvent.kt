/*
 * Holds one refreshData flag, which defaults to false until a sender sets it.
 */
package com.elrazo.hkshanghutong.model.event

class MemberEvent : BaseEvent() {

    /**
     * 刷新
     */
    var refreshData = false
}
