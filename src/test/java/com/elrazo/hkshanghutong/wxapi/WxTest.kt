package com.elrazo.hkshanghutong.wxapi

import android.app.Activity
import com.elrazo.hkshanghutong.AppTest
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * The screens WeChat starts with a share or pay result. WeChat is not on this device: the screens are
 * started as WeChat starts them, and WeChat's answer is handed to their handler as its SDK does.
 */
class WxTest : AppTest() {

    private fun <T : Activity> answer(cls: Class<T>, resp: BaseResp, code: Int, handle: T.(BaseResp) -> Unit): T {
        ShadowToast.reset()
        val screen = launch(cls)
        resp.errCode = code
        screen.handle(resp)
        idle()
        return screen
    }

    // WX1
    @Test
    fun aShareResultIsReportedAndTheScreenCloses() {
        for ((code, toast) in listOf(0 to null, -2 to "取消分享", -4 to "分享失败", -3 to "不支持错误")) {
            val screen = answer(WXEntryActivity::class.java, SendMessageToWX.Resp(), code) { onResp(it) }
            assertEquals("$code", toast, lastToast())
            assertTrue(screen.isFinishing)
        }
        assertNull(nextScreen())
    }

    // WX2
    @Test
    fun aPaidOrderOpensThePayResultAndACancelIsReported() {
        val paid = answer(WXPayEntryActivity::class.java, PayResp(), 0) { onResp(it) }
        assertEquals("CommonPayResultActivity", nextScreen()?.substringAfterLast('.'))
        assertTrue(paid.isFinishing)
        val cancelled = answer(WXPayEntryActivity::class.java, PayResp(), -2) { onResp(it) }
        assertEquals("取消支付", lastToast())
        assertTrue(cancelled.isFinishing)
        // a failed payment leaves the screen open and opens nothing
        val failed = answer(WXPayEntryActivity::class.java, PayResp(), -1) { onResp(it) }
        assertFalse(failed.isFinishing)
        assertNull(nextScreen())
    }
}
