/*
 * Handles Getui push SDK callbacks. Pass-through payloads are decoded to text and handed to
 * `MyApp` as a `Message` with `what` 0. The client id is saved under "deviceCid" through
 * `SPUtils`, so other code can read it later. Command results are sent by action code to one
 * private handler per message type.
 */
package com.elrazo.hkshanghutong.service

import android.content.Context
import android.os.Message
import android.util.Log
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.utils.SPUtils
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.BindAliasCmdMessage
import com.igexin.sdk.message.FeedbackCmdMessage
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.igexin.sdk.message.SetTagCmdMessage
import com.igexin.sdk.message.UnBindAliasCmdMessage

class PushIntentService : GTIntentService() {

    companion object {
        private val TAG1 = "GetuiSdkDemo"
    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {

    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage) {

        //透传消息的处理
        val payload = msg.payload
        Log.e(TAG1, "ss")
        // A null payload is only logged, and nothing is forwarded.
        if (payload == null) {
            Log.e(TAG1, "receiver payload = null")
        } else {
            // Kotlin's `String(ByteArray)` decodes the bytes as UTF-8.
            val data = String(payload)

            Log.e(TAG1, data)
            sendMessage(data, 0)

        }
    }

    override fun onReceiveClientId(context: Context?, clientid: String) {
        Log.d(TAG1, "onReceiveClientId -> " + clientid)
        // Each new client id overwrites the stored value under the same key.
        SPUtils.setValue("deviceCid", clientid)
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        Log.d(TAG1, "onReceiveOnlineState -> " + online)
    }

    /**
     * Each cast assumes the action code matches the message subclass, so a mismatched pair would
     * throw `ClassCastException`, and codes outside these four are ignored.
     */
    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage) {
        val action = cmdMessage.action

        // 按命令类型分发：设置标签、绑定别名、解绑别名、回执
        if (action == 10009) {
            setTagResult(cmdMessage as SetTagCmdMessage)
        } else if (action == 10010) {
            bindAliasResult(cmdMessage as BindAliasCmdMessage)
        } else if (action == 10011) {
            unbindAliasResult(cmdMessage as UnBindAliasCmdMessage)
        } else if (action == 10006) {
            feedbackResult(cmdMessage as FeedbackCmdMessage)
        }
    }

    override fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage) {

    }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage) {

    }

    private fun sendMessage(data: String, what: Int) {
        // `Message.obtain` reuses a pooled message instead of allocating a new one; the payload
        // text travels in `obj`.
        val msg = Message.obtain()
        msg.what = what
        msg.obj = data
        MyApp.sendMessage(msg, 0)
    }

    private fun setTagResult(setTagCmdMsg: SetTagCmdMessage?) {
    }

    private fun bindAliasResult(bindAliasCmdMessage: BindAliasCmdMessage?) {
    }

    private fun feedbackResult(feedbackCmdMsg: FeedbackCmdMessage?) {
    }

    private fun unbindAliasResult(unBindAliasCmdMessage: UnBindAliasCmdMessage?) {
    }
}
