// Stand-in for the Getui push feedback command result (action 10006, as the app's PushIntentService dispatches it).
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {

    public FeedbackCmdMessage() {
        super(10006);
    }
}
