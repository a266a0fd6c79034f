package com.elrazo.hkshanghutong.service

import com.igexin.sdk.PushService

/**
 * 用于接收个推消息
 */
class GeTuiPushService : PushService() {

}
