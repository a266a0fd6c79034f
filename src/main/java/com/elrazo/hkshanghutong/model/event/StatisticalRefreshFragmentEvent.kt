package com.elrazo.hkshanghutong.model.event

class StatisticalRefreshFragmentEvent : BaseEvent() {

    /**
     * Defaults to false, so the flag is true only when explicitly set.
     */
    @get:JvmName("readIsRefreshFinish")
    @set:JvmName("updateIsRefreshFinish")
    var isRefreshFinish = false

    /**
     * The same flag under the names some senders and receivers use: `refreshFinish = …`,
     * `setRefreshFinish(…)` and `isRefreshFinish()`.
     */
    var refreshFinish: Boolean
        get() = isRefreshFinish
        @JvmName("updateRefreshFinish") set(value) {
            isRefreshFinish = value
        }

    fun setRefreshFinish(refreshFinish: Boolean) {
        isRefreshFinish = refreshFinish
    }

    fun isRefreshFinish() = isRefreshFinish

}
