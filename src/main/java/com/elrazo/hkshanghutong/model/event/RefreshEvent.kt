package com.elrazo.hkshanghutong.model.event

/**
 * 刷新首页数据
 */
class RefreshEvent : BaseEvent() {

}
