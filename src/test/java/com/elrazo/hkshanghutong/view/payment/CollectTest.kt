package com.elrazo.hkshanghutong.view.payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.openHub
import com.elrazo.hkshanghutong.view.home.tapBanner
import com.elrazo.hkshanghutong.view.payment.activity.collect.CollectActivity
import com.elrazo.hkshanghutong.view.payment.activity.collect.record.CollectRecordActivity
import com.elrazo.hkshanghutong.view.payment.activity.collect.set.CollectSetAmountActivity
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** PY3: my receive code for an amount, paid by a payer, then listed in the records. */
class CollectTest : AppTest() {

    // PY3
    @Test
    fun aCollectCodeForAnAmountIsPaidAndListed() {
        signIn(verifiedAccount())
        locate()
        // 收款码 is the payment hub's second banner
        val collect = launch(CollectActivity::class.java, tapBanner(openHub().view(R.id.mBanner) as XBanner, 1)!!)
        assertEquals("80060040", collect.intent.carried.getString("BUS_CODE"))
        collect.click(R.id.mSetting)
        val set = launch(CollectSetAmountActivity::class.java, nextStarted()!!)
        set.click(R.id.mConfirm)
        assertEquals("请输入金额！", lastToast())
        set.type(R.id.mAmount, "1234567")
        set.click(R.id.mConfirm)
        assertEquals("金额超出限制", lastToast())
        set.type(R.id.mAmount, "66.6")
        set.click(R.id.mConfirm)
        assertTrue(set.isFinishing)

        // the code for that amount is shown; a payer scans and pays it, the next poll confirms it
        assertEquals("¥66.60", (collect.view(R.id.mAmount) as TextView).text.toString())
        val code = scan(collect.view(R.id.mIV) as ImageView)
        assertTrue(server.payScannedCode(code))
        idle(2000)
        val done = dialogWith(R.id.mCollectAmount)!!
        assertEquals("成功收款 ¥66.60", done.findViewById<TextView>(R.id.mCollectAmount)!!.text.toString())
        assertEquals(View.VISIBLE, collect.view(R.id.llHint).visibility)
        // the button reads 设置金额 again, and a tap opens the amount screen
        collect.click(R.id.mSetting)
        assertEquals(CollectSetAmountActivity::class.java.name, nextScreen())

        collect.click(R.id.mCollectRecord)
        val records = launch(CollectRecordActivity::class.java, nextStarted()!!)
        val rows = records.texts()
        assertTrue(rows, rows.contains("66.60元") && rows.contains("成功"))
        // the hub's figure of my trades counts it with my merchants' (server-data.json)
        val hub = openHub()
        (hub.view(R.id.mRV) as androidx.recyclerview.widget.RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        idle()
        assertEquals("3132.60", (hub.view(R.id.mAmountMine) as TextView).text.toString())
    }
}
