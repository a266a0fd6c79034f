// Stand-in for the Getui push set-tag command result (action 10009, as the app's PushIntentService dispatches it).
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    public SetTagCmdMessage() {
        super(10009);
    }
}
