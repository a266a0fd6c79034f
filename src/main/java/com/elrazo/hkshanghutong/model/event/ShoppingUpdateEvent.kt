package com.elrazo.hkshanghutong.model.event

/**
 * update defaults to false and reads true only once the sender sets it.
 */
class ShoppingUpdateEvent : BaseEvent() {

    /**
     * 更新
     */
    var update = false

    /**
     * The same flag under the name the sender uses.
     */
    @set:JvmName("updateIsUpdate")
    var isUpdate by ::update
}
