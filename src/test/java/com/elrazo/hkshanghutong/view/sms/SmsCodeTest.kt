package com.elrazo.hkshanghutong.view.sms

import android.os.Bundle
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.view.order.activity.order.OrderActivity
import com.elrazo.hkshanghutong.view.order.activity.payResult.PayResultActivity
import com.elrazo.hkshanghutong.view.payment.carried
import com.elrazo.hkshanghutong.view.sms.activity.SmsCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** SM1: an account payment of an order, confirmed with the code sent to the user's mobile. */
class SmsCodeTest : AppTest() {

    // SM1
    @Test
    fun anAccountPaymentIsConfirmedWithTheSmsCode() {
        val mobile = server.newAccount()
        server.records(mobile).add("profile", com.google.gson.JsonParser.parseString("""{"useAmount":"300.00"}"""))
        signIn(mobile)
        // an order for two G1 at 50.00, collected in person, as the goods page hands it over
        val goods = arrayListOf(ShoppingResponse.ShoppingItemInfo("", "", "示例品牌", "G1", "示例采购商品", "1", "", "50.00", "台", "2", "100.00", "", "", "", "1", "99", "100", "0", ""))
        val order = launch(OrderActivity::class.java, Bundle().apply { putSerializable("SHOPPING_ORDER_ITEM_INFO", goods); putString("ORDER_SOURCE", "0") })
        order.click(R.id.mConfirm)
        val orderCode = nextStarted()!!.carried.getString("ORDER_VIEW_ORDER_CODE")!!

        // the cashier's account payment opens the code screen
        val sms = launch(SmsCodeActivity::class.java, Bundle().apply {
            putString("Teller_OR_Order_ORDER_CODE", orderCode)
            putString("Teller_OR_Order_PAY_CODE", "1")
            putString("Teller_OR_Order_MBR_CODE", "")
            putString("Teller_OR_Order_SOURCE", "ORDER")
            putString("Teller_OR_Order_AMOUNT", "100.00")
        })
        assertTrue(sms.texts().contains("¥ 100.00"))
        sms.click(R.id.mConfirm)
        assertEquals("请输入验证码！", lastToast())

        sms.click(R.id.mSend)
        val code = server.smsCode(mobile)!!
        idle(1000)
        assertFalse(sms.view(R.id.mSend).isEnabled)
        assertEquals("验证码已发送至: ${mobile.substring(0, 3)}****${mobile.substring(7)}", (sms.view(R.id.mPhone) as TextView).text.toString())

        // a wrong code is refused: the server's message shows and the entry is cleared
        sms.type(R.id.mVCI, if (code == "000000") "111111" else "000000")
        sms.click(R.id.mConfirm)
        assertEquals("验证码错误", lastToast())
        assertEquals("", (sms.view(R.id.mVCI) as TextView).text.toString())

        sms.type(R.id.mVCI, code)
        sms.click(R.id.mConfirm)
        val result = nextStarted()!!
        assertEquals(PayResultActivity::class.java.name, result.component!!.className)
        assertEquals("1", result.carried.getString("PAY_STATUS"))
        assertEquals("支付成功", result.carried.getString("PAY_RESULT"))
        assertTrue(sms.isFinishing)
        // the balance paid it
        assertEquals("200.00", server.records(mobile).getAsJsonObject("profile")["useAmount"].asString)
    }
}
