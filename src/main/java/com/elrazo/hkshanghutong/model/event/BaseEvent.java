package com.elrazo.hkshanghutong.model.event;

/**
 * Base of every EventBus payload. Receivers tell events apart by code.
 */
public class BaseEvent {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
