/*
 * Holds one isRefreshFinish flag, which stays false until a sender marks the refresh finished.
 */
package com.elrazo.hkshanghutong.model.event

class ScoreRefreshEvent : BaseEvent() {

    /**
     * 刷新完成
     */
    var isRefreshFinish = false

}
