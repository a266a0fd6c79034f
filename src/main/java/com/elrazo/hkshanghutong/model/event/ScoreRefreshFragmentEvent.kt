package com.elrazo.hkshanghutong.model.event

class ScoreRefreshFragmentEvent : BaseEvent() {

    /**
     * Defaults to false, so the flag is true only when explicitly set.
     */
    var isRefreshFinish = false

}
