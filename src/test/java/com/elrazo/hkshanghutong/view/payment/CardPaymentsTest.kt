package com.elrazo.hkshanghutong.view.payment

import android.os.Bundle
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.payment.activity.face.FacePayActivity
import com.elrazo.hkshanghutong.view.payment.activity.fast.FastPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.idPay.IdPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.chooseBank.ChooseBankActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.web.ScanPayWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Paying with a wallet card: quick pay (PY4), face pay (PY5), ID-card pay (PY6), a scanned bank QR (PY9). */
class CardPaymentsTest : AppTest() {

    private fun withCard() {
        signIn(server.newAccount())
        addCard("6225880000000001")
        while (nextStarted() != null) continue
    }

    private fun allowCamera() = org.robolectric.Shadows.shadowOf(app).grantPermissions(
        android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO
    )

    private fun extras(vararg kv: Pair<String, String>) = Bundle().apply { kv.forEach { putString(it.first, it.second) } }

    // PY4
    @Test
    fun quickPayChecksTheAmountThenOpensTheCashierPage() {
        withCard()
        val fast = launch(FastPayActivity::class.java, extras("BUS_CODE" to "80060010", "HOME_TITLE" to "快捷支付"))
        assertEquals("招商银行 (0001)", (fast.view(R.id.mChoiceCard) as TextView).text.toString())
        fast.click(R.id.mConfirm)
        assertEquals("请输入正确交易金额", lastToast())
        fast.type(R.id.mAmount, "123456")
        fast.click(R.id.mConfirm)
        assertEquals("金额超出限制", lastToast())
        assertNull(nextStarted())

        fast.type(R.id.mAmount, "100")
        fast.click(R.id.mConfirm)
        assertEquals("100.00", (fast.view(R.id.mAmount) as TextView).text.toString())
        val web = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // the cashier page of the order the server made for that amount
        val page = web.carried.getString("web_url")!!
        assertTrue(page, Regex(Regex.escape(server.baseUrl().replace("/app-api/", "/h5/quick-pay.html?tradeNum=")) + "CT\\d+&amount=100.00").matches(page))
        assertTrue(fast.isFinishing)
    }

    // PY5
    @Test
    fun facePayEndsAtTheFaceCheckAndShowsItsFailure() {
        withCard()
        allowCamera()
        val face = launch(FacePayActivity::class.java, extras("BUS_CODE" to "80060030"))
        face.type(R.id.mAmount, "50")
        face.click(R.id.mConfirm)
        val ask = dialogWith(R.id.mConfirm)!!
        assertTrue(texts(ask.window!!.decorView).contains("您即将开启刷脸流程,点击开启继续！"))
        click(ask.findViewById(R.id.mConfirm)!!)
        // there is no face verifier here: the app reports the unreachable service and stays
        assertEquals("网络异常", lastToast())
        assertNull(nextStarted())
        assertFalse(face.isFinishing)
    }

    // PY6
    @Test
    fun idCardPayNeedsThePositionThenTheFaceCheck() {
        withCard()
        val id = launch(IdPayActivity::class.java, extras("BUS_CODE" to "80060090"))
        id.type(R.id.mAmount, "20")
        // without a position fix the payment is not sent
        allowLocation()
        allowCamera()
        id.click(R.id.mConfirm)
        idle(20_000)
        assertEquals("定位超时，请稍后重试", lastToast())
        assertNull(dialogWith(R.id.mConfirm))

        locate()
        id.click(R.id.mConfirm)
        click(dialogWith(R.id.mConfirm)!!.findViewById(R.id.mConfirm)!!)
        assertEquals("网络异常", lastToast())
        assertFalse(id.isFinishing)
    }

    // PY9
    @Test
    fun aScannedBankQrIsPaidWithAChosenCard() {
        withCard()
        // what the scan of a bank's QR answered (Home / Aggregate 扫一扫, actionType 1)
        val detail = ScanQrCodeResponse.ScanQrCodeResDateInfo("62.50", "测试餐厅", "80060010", "SC100001")
        allowLocation()
        val choose = launch(ChooseBankActivity::class.java, Bundle().apply { putSerializable("OrderDetail", detail) })
        val shown = choose.texts()
        assertTrue(shown, shown.contains("商户名称：测试餐厅") && shown.contains("62.50") && shown.contains("招商银行"))
        choose.click(R.id.mConfirm)
        idle(20_000)
        assertEquals("定位超时，请稍后重试", lastToast())
        assertNull(nextStarted())
        locate()
        choose.click(R.id.mConfirm)
        val web = nextStarted()!!
        assertEquals(ScanPayWebViewActivity::class.java.name, web.component!!.className)
        val page = web.carried.getString("web_url")!!
        assertTrue(page, page.startsWith(server.baseUrl().replace("/app-api/", "/h5/scan-pay.html?orderCode=")) && page.endsWith("&serialCode=SC100001&amount=62.50"))
    }
}
