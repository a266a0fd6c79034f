package com.elrazo.hkshanghutong.model.event

class CashAccountEvent : BaseEvent(){

    /**
     * Defaults to false; a receiver sees true only if the sender set it.
     */
    var isRefresh = false

}
