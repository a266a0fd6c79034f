// Stand-in for the Getui push unbind-alias command result (action 10011, as the app's PushIntentService dispatches it).
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    public UnBindAliasCmdMessage() {
        super(10011);
    }
}
