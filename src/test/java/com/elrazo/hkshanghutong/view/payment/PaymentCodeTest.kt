package com.elrazo.hkshanghutong.view.payment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.openHub
import com.elrazo.hkshanghutong.view.home.tapBanner
import com.elrazo.hkshanghutong.view.order.activity.payResult.PayResultActivity
import com.elrazo.hkshanghutong.view.payment.activity.payment.PaymentActivity
import com.elrazo.hkshanghutong.widgets.MyPwdEditText
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** PY2: my payment code, scanned by a merchant, paid with the pay password. */
class PaymentCodeTest : AppTest() {

    // PY2
    @Test
    fun aScannedPaymentCodeIsPaidWithThePayPassword() {
        val mobile = verifiedAccount()
        signIn(mobile)
        addCard("6225880000000001")
        setPayPassword(mobile, "135790")
        // 付款码 is the payment hub's first banner
        val pay = launch(PaymentActivity::class.java, tapBanner(openHub().view(R.id.mBanner) as XBanner, 0)!!)
        assertEquals("80060020", pay.intent.carried.getString("BUS_CODE"))
        // the first card of the wallet is chosen and its code shown as QR and bar code
        assertEquals("招商银行 (0001)", (pay.view(R.id.mAlreadySelectedChard) as TextView).text.toString())
        val code = scan(pay.view(R.id.mIV) as ImageView)
        assertEquals(code, scan(pay.view(R.id.mBarCode) as ImageView))

        // a merchant scans it: the next poll shows the payment details
        assertTrue(server.scanPaymentCode(code, "88.00", "测试便利店"))
        idle(1000)
        val dialog = dialogWith(R.id.mConfirmPayment)!!
        assertEquals("88.00", dialog.text(R.id.mAmount))
        assertEquals("测试便利店", dialog.text(R.id.mMerchantName))
        click(dialog.findViewById<View>(R.id.mConfirmPayment)!!)
        val pwd = dialog.findViewById<MyPwdEditText>(R.id.input_pwd)!!
        assertEquals(View.VISIBLE, pwd.visibility)

        // a wrong password is refused: the message shows, the entry is cleared, the dialog stays
        pwd.setText("246802")
        idle()
        assertEquals("支付密码错误", lastToast())
        assertEquals("", pwd.text.toString())
        assertTrue(dialog.isShowing)

        pwd.setText("135790")
        idle()
        assertFalse(dialog.isShowing)
        idle(1000)
        val result = nextStarted()!!
        assertEquals(PayResultActivity::class.java.name, result.component!!.className)
        val extras = result.getBundleExtra("extra_key")!!
        assertEquals("支付成功", extras.getString("PAY_RESULT"))
        assertEquals("￥88.00", extras.getString("PAY_AMOUNT"))
        assertEquals("招商银行(0001)", extras.getString("PAY_BANK_NAME"))
        assertTrue(pay.isFinishing)
    }

    // PY2
    @Test
    fun withoutACardNoCodeIsAskedFor() {
        signIn(server.newAccount())
        val pay = launch(PaymentActivity::class.java, Bundle().apply { putString("BUS_CODE", "80060020") })
        assertEquals(null, (pay.view(R.id.mIV) as ImageView).drawable)
        // choosing a card lists the wallet with only "add a card", which opens the add-card screen
        pay.click(R.id.mSelectCard)
        val list = dialogWith(R.id.mMultiStateView)!!
        assertTrue(texts(list.window!!.decorView).contains("添加银行卡"))
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
}
