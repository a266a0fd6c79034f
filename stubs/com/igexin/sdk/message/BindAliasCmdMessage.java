// Stand-in for the Getui push bind-alias command result (action 10010, as the app's PushIntentService dispatches it).
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

    public BindAliasCmdMessage() {
        super(10010);
    }
}
