package com.elrazo.hkshanghutong.model.event

class ScoreRefreshFragmentEvent : BaseEvent() {

    /**
     * Defaults to false, so the flag is true only when explicitly set.
     */
    var isRefreshFinish = false

    /**
     * The same flag under the name the senders use.
     */
    @set:JvmName("updateRefreshFinish")
    var refreshFinish by ::isRefreshFinish

}
