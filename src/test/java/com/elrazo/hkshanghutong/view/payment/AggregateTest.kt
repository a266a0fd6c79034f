/*
 * Tests the aggregated-payment hub: the channel tiles it lists and the checks it makes before
 * starting one. Each test signs in an account in a given state, launches AggregateActivity with an
 * empty Bundle and taps a tile by its label. It then checks either the dialog that blocks the
 * channel or the Intent it starts. Two tests change state between taps on the same hub: a card is
 * added, or the server record is edited. The hub is never relaunched, so it must re-check on every
 * tap. The last test feeds a scanner result back to the hub.
 */
package com.elrazo.hkshanghutong.view.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanTextActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.AggregateActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.MobilePosActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.add.AddCardBagActivity
import com.elrazo.hkshanghutong.view.merchantAccess.MerchantAccessActivity
import com.elrazo.hkshanghutong.view.payment.activity.fast.FastPayActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.google.zxing.client.android.Intents
import com.google.zxing.integration.android.IntentIntegrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** PY1: the aggregated-payment hub, its channel tiles and the gates in front of them. */
class AggregateTest : AppTest() {

    // PY1
    @Test
    fun theHubListsTheOpenChannelsAndAsksForRealNameFirst() {
        signIn(server.newAccount())
        val hub = launch(AggregateActivity::class.java, Bundle())
        val shown = hub.texts()
        // Passing `shown` as the message prints every visible text on failure. All seven labels
        // must be present, in any order.
        assertTrue(shown, listOf("快捷支付", "小额闪付", "刷脸付", "手机POS", "支付宝", "扫码付", "身份证付").all { shown.contains(it) })
        // a user without real-name verification is sent to verify before any channel
        tapRow(hub.window.decorView, "快捷支付")
        // The gate must open a dialog and start no screen.
        assertNull(nextStarted())
        click(dialogWith(R.id.mTvRealName)!!.findViewById(R.id.mTvRealName)!!)
        assertEquals(RealNamePhotoActivity::class.java.name, nextScreen())
    }

    // PY1
    @Test
    fun aVerifiedUserNeedsACreditCardForQuickPay() {
        signIn(verifiedAccount())
        val hub = launch(AggregateActivity::class.java, Bundle())
        tapRow(hub.window.decorView, "快捷支付")
        val ask = dialogWith(R.id.mConfirm)!!
        // The refusal text must match one visible text exactly.
        assertTrue(texts(ask.window!!.decorView).contains("您未绑定贷记卡，请先绑定后再进行交易"))
        click(ask.findViewById(R.id.mConfirm)!!)
        assertEquals(AddCardBagActivity::class.java.name, nextScreen())

        addCard("6225880000000001")
        while (nextStarted() != null) continue
        tapRow(hub.window.decorView, "快捷支付")
        val fast = nextStarted()!!
        assertEquals(FastPayActivity::class.java.name, fast.component!!.className)
        // Quick pay passes its business code and title as extras on the started Intent.
        assertEquals("80060010", fast.carried.getString("BUS_CODE"))
        assertEquals("快捷支付", fast.carried.getString("HOME_TITLE"))
    }

    // PY1
    @Test
    fun mobilePosOpensWhenTheMerchantReportIsThrough() {
        // a real-named account is first sent to open a merchant
        val mobile = verifiedAccount("1")
        signIn(mobile)
        val hub = launch(AggregateActivity::class.java, Bundle())
        tapRow(hub.window.decorView, "手机POS")
        assertEquals(MerchantAccessActivity::class.java.name, nextScreen())
        // once its merchant is open, the POS opens
        server.records(mobile)!!.getAsJsonObject("merchant").addProperty("status", "2")
        tapRow(hub.window.decorView, "手机POS")
        val pos = nextStarted()!!
        assertEquals(MobilePosActivity::class.java.name, pos.component!!.className)
        assertEquals("80060050", pos.carried.getString("BUS_CODE"))
    }

    // PY1
    @Test
    fun aCodeScannedFromTheHubOpensWhatTheServerAnswers() {
        signIn(server.newAccount())
        val hub = launch(AggregateActivity::class.java, Bundle())
        // the scanner started as the hub's 扫一扫 starts it reads a plain text
        IntentIntegrator(hub).setRequestCode(Constants.scanToPay.REQUESTCODE).initiateScan()
        // The scanned text goes under the zxing result key with RESULT_OK, as a real scanner
        // returns it.
        shadowOf(hub).receiveResult(nextStarted()!!, Activity.RESULT_OK, Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "门店编号 A-1"))
        // Lets the main looper run the hub's result handling before the next Intent is read.
        idle()
        val text = nextStarted()!!
        assertEquals(ScanTextActivity::class.java.name, text.component!!.className)
        // Text that is not a payment code is forwarded unchanged under "ScannResult".
        assertEquals("门店编号 A-1", text.carried.getString("ScannResult"))
    }
}
