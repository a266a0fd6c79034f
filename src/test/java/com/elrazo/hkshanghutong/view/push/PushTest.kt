package com.elrazo.hkshanghutong.view.push

import android.content.Intent
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.push.activity.jump.PushJumpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A tapped push notification, as its PendingIntent starts the jump screen with type, payload and msgId. */
class PushTest : AppTest() {

    private fun open(vararg extras: Pair<String, String>): PushJumpActivity {
        val intent = Intent(app, PushJumpActivity::class.java)
        for ((k, v) in extras) intent.putExtra(k, v)
        return launch(PushJumpActivity::class.java, intent)
    }

    // PU1
    @Test
    fun aRedPacketPushOpensItsPageWithTheTokenAndIsMarkedRead() {
        signIn()
        val jump = open("type" to "0", "payload" to "${server.baseUrl()}h5/red.html?id=7", "msgId" to "MSG77")
        assertTrue(jump.isFinishing)
        val red = nextStarted()!!
        assertEquals("RedWebViewActivity", red.component!!.className.substringAfterLast('.'))
        val extras = red.getBundleExtra("extra_key")!!
        assertEquals("${server.baseUrl()}h5/red.html?id=7&token=${SPUtils.userInfo!!.token}", extras.getString("webUrl"))
        assertEquals("0", extras.getString("source"))
        val read = server.records(DEMO_MOBILE).getAsJsonArray("readMsgs")
        assertEquals("MSG77", read.last().asJsonObject.get("msgId").asString)
    }

    // PU1: the other push types go to the main screen; no type, or a red packet without its page, opens nothing
    @Test
    fun otherPushesOpenTheMainScreenOrNothing() {
        signIn()
        for (type in listOf("1", "2")) {
            assertTrue(open("type" to type).isFinishing)
            assertEquals("MainActivity", nextScreen()?.substringAfterLast('.'))
        }
        assertTrue(open().isFinishing)
        assertTrue(open("type" to "0", "msgId" to "MSG78").isFinishing)
        assertNull(nextScreen())
    }
}
