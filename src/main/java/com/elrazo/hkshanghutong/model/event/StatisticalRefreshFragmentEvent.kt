package com.elrazo.hkshanghutong.model.event

class StatisticalRefreshFragmentEvent : BaseEvent() {

    /**
     * Defaults to false, so the flag is true only when explicitly set.
     */
    var isRefreshFinish = false

}
