/*
 * Holds one update flag, which stays false unless the sender sets it to true.
 */
package com.elrazo.hkshanghutong.model.event

class OrderUpdateEvent : BaseEvent() {

    /**
     * 更新
     */
    var update = false
}
