package com.elrazo.hkshanghutong.model.event

class CashAccountEvent : BaseEvent(){

    /**
     * Defaults to false; a receiver sees true only if the sender set it.
     */
    @set:JvmName("updateIsRefresh")
    var isRefresh = false

    /**
     * The same flag under the names some senders use: `refresh = …` and `setRefresh(…)`.
     */
    @set:JvmName("updateRefresh")
    var refresh by ::isRefresh

    fun setRefresh(refresh: Boolean) {
        isRefresh = refresh
    }

}
