package com.elrazo.hkshanghutong.view.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.view.fixedcode.activity.bindEquipment.BindEquipmentScanActivity
import com.elrazo.hkshanghutong.view.home.openHub
import com.elrazo.hkshanghutong.view.home.tapBanner
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanItActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanTextActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.SweepActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.equipmentScan.EquipmentScanActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult.ScanResultActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult.payResult.ScanResultCallbackActivity
import com.elrazo.hkshanghutong.view.mine.activity.securitySettings.SecuritySettingsActivity
import com.elrazo.hkshanghutong.view.payment.activity.payment.PaymentActivity
import com.elrazo.hkshanghutong.view.payment.activity.paymentWebView.PaymentWebViewActivity
import com.elrazo.hkshanghutong.view.payment.addCard
import com.elrazo.hkshanghutong.view.payment.openSmallAmountSwitch
import com.elrazo.hkshanghutong.view.payment.setPayPassword
import com.elrazo.hkshanghutong.view.payment.verifiedAccount
import com.elrazo.hkshanghutong.view.user.activity.register.RegisterActivity
import com.elrazo.hkshanghutong.widgets.MyPwdEditText
import com.google.zxing.client.android.Intents
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Scanning: what the app does with a scanned text, a picked picture, a payment code, an invite code and a device SN. */
class ScanTest : AppTest() {

    private val camera = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** The scanner's answer to the screen that started it, as the capture screen returns a decoded code. */
    private fun Activity.scanned(scan: Intent, text: String) {
        shadowOf(this).receiveResult(scan, Activity.RESULT_OK, Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, text))
        idle()
    }

    // MN7: the payment code's 扫一扫. The hub's and the home's 扫一扫 (scanQrCode -> text screen / browser) are out of
    // reach: neither shows its top row nor calls its valiseRealName for it.
    @Test
    fun aCodeScannedOnThePaymentCodeIsLookedUp() {
        val mobile = verifiedAccount()
        signIn(mobile)
        setPayPassword(mobile, "135790")
        shadowOf(app).grantPermissions(*camera)
        // 聚合支付 › 付款码 (the hub's first banner)
        val payment = launch(PaymentActivity::class.java, tapBanner(openHub().view(R.id.mBanner) as XBanner, 0)!!)
        // 扫一扫 › 关闭: no code is read, the payment code stays open and nothing is looked up
        payment.click(R.id.mPaymentSweep)
        val closed = nextStarted()!!
        val scanner = launch(ScanItActivity::class.java, closed)
        scanner.click(R.id.mIvClose)
        assertTrue(scanner.isFinishing)
        shadowOf(payment).receiveResult(closed, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        idle()
        assertFalse(payment.isFinishing)
        assertNull(nextStarted())
        payment.click(R.id.mPaymentSweep)
        val scan = nextStarted()!!
        assertEquals(ScanItActivity::class.java.name, scan.component!!.className)
        // a UnionPay merchant code is paid in the app
        payment.scanned(scan, "https://qr.95516.com/00010000/01234567")
        val pay = nextStarted()!!
        assertEquals(ScanResultActivity::class.java.name, pay.component!!.className)
        val code = pay.getBundleExtra("extra_key")!!.getSerializable("HOME_GOTO_SCAN_PAYMENT") as QueryUnionResponse.QueryUnionInfo
        assertEquals("银联测试商户", code.merchantName)
        assertEquals("https://qr.95516.com/00010000/01234567", code.qrCodeUrl)
        // any other code opens the page the server names
        payment.click(R.id.mPaymentSweep)
        payment.scanned(nextStarted()!!, "https://pay.example/h5?id=7")
        val web = nextStarted()!!
        assertEquals(PaymentWebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getBundleExtra("extra_key")!!.getString("REDIRECT_URL")!!.endsWith("/h5/union-pay.html"))
    }

    // MN7: the text screen a scanned text opens, launched directly (its openers are out of reach, see above)
    @Test
    fun theTextScreenShowsAScannedText() {
        val shown = launch(ScanTextActivity::class.java, Bundle().apply { putString("ScannResult", "门店编号 A-1") })
        assertEquals("门店编号 A-1", (shown.view(R.id.mTvContent) as TextView).text.toString())
        shown.click(R.id.iv_close)
        assertTrue(shown.isFinishing)
    }

    // MN7
    @Test
    fun aPickedPictureWithoutACodeIsReported() {
        val scanner = launch(ScanItActivity::class.java)
        scanner.click(R.id.mPhotoAlbum)
        val pick = nextStarted()!!
        assertEquals(Intent.ACTION_PICK, pick.action)
        val picture = File.createTempFile("plain", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = java.awt.Color.WHITE; fillRect(0, 0, 64, 64) }
        }, "png", picture)
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        awaitMain { lastToast() == "识别失败！" }
        assertFalse(scanner.isFinishing)
        // the payment-code button hands over to the payment code and closes the scanner
        scanner.click(R.id.mQrCode)
        assertEquals(PaymentActivity::class.java.name, nextScreen())
        assertTrue(scanner.isFinishing)
    }

    /** 付款码 (the payment hub's first banner) scans [code]: the pay screen the server's answer opens. */
    private fun scanOnThePaymentCode(code: String): ScanResultActivity {
        shadowOf(app).grantPermissions(*camera)
        val payment = launch(PaymentActivity::class.java, tapBanner(openHub().view(R.id.mBanner) as XBanner, 0)!!)
        while (nextStarted() != null) continue
        payment.click(R.id.mPaymentSweep)
        payment.scanned(nextStarted()!!, code)
        val pay = nextStarted()!!
        assertEquals(ScanResultActivity::class.java.name, pay.component!!.className)
        return launch(ScanResultActivity::class.java, pay)
    }

    /** The result page the payment opened: its texts. */
    private fun paid(pay: Activity): String {
        val done = nextStarted()!!
        assertEquals(ScanResultCallbackActivity::class.java.name, done.component!!.className)
        assertTrue(pay.isFinishing)
        return launch(ScanResultCallbackActivity::class.java, done).texts()
    }

    // MN7, MN8: a merchant's code that leaves the amount to the payer; with the small-amount switch closed it asks the pay password
    @Test
    fun aUnionPayCodeWithoutAnAmountIsPaidWithThePayPassword() {
        val mobile = verifiedAccount()
        signIn(mobile)
        addCard("6225880000000001")
        setPayPassword(mobile, "135790")
        val pay = scanOnThePaymentCode("https://qr.95516.com/00010000/01234567")
        assertEquals("银联测试商户", pay.text(R.id.mPayee))
        assertEquals("招商银行 (0001)", pay.text(R.id.mPaymentMethod))
        pay.click(R.id.mPayment)
        assertEquals("请输入付款金额！", lastToast())
        pay.type(R.id.mPaymentAmount, "12.50")
        pay.click(R.id.mPayment)
        val dialog = dialogWith(R.id.mConfirmPayment)!!
        assertTrue(texts(dialog.window!!.decorView).contains("付款详情"))
        click(dialog.findViewById<View>(R.id.mConfirmPayment))
        val pwd = dialog.findViewById<MyPwdEditText>(R.id.input_pwd)
        assertEquals(View.VISIBLE, pwd.visibility)
        pwd.setText("246802")
        idle()
        assertEquals("支付密码错误", lastToast())
        assertNull(nextStarted())
        pwd.setText("135790")
        idle()
        val result = paid(pay)
        listOf("成功", "￥12.50", "银联测试商户", "招商银行(0001)").forEach { assertTrue(result, result.contains(it)) }
    }

    // MN7, MN8: a code that fixes the amount; under the small-amount limit (小额免密 open) it is paid without the password
    @Test
    fun aUnionPayCodeForAnAmountIsPaidWithoutThePasswordUnderTheLimit() {
        val mobile = verifiedAccount()
        signIn(mobile)
        addCard("6225880000000001")
        setPayPassword(mobile, "135790")
        assertNull(openSmallAmountSwitch(launch(SecuritySettingsActivity::class.java), "135790"))
        val pay = scanOnThePaymentCode("https://qr.95516.com/00010000/62880088")
        assertEquals("银联示例餐厅", pay.text(R.id.mPayee))
        assertEquals("¥88.00", pay.text(R.id.mPaymentAmount))
        assertFalse(pay.view(R.id.mPaymentAmount).isEnabled)
        pay.click(R.id.mPayment)
        val dialog = dialogWith(R.id.mConfirmPayment)!!
        assertTrue(texts(dialog.window!!.decorView).contains("88.00"))
        click(dialog.findViewById<View>(R.id.mConfirmPayment))
        val result = paid(pay)
        listOf("成功", "￥88.00", "银联示例餐厅", "招商银行(0001)").forEach { assertTrue(result, result.contains(it)) }
    }

    // MN7, MN8: a code whose amount the server leaves blank: the payer types it, and the whole typed amount is paid
    @Test
    fun aUnionPayCodeWithABlankAmountPaysTheTypedAmount() {
        val mobile = verifiedAccount()
        signIn(mobile)
        addCard("6225880000000001")
        setPayPassword(mobile, "135790")
        val link = "https://qr.95516.com/00010000/01234567"
        server.records(mobile).add("unionTrades", com.google.gson.JsonParser.parseString(
            """[{"tradeNum":"UT9001","qrCodeUrl":"$link","merchantName":"银联测试商户","amount":"","tranStatus":"1"}]"""))
        val pay = launch(ScanResultActivity::class.java, Bundle().apply {
            putSerializable("HOME_GOTO_SCAN_PAYMENT", QueryUnionResponse.QueryUnionInfo("0000", "成功", "", "银联测试商户", "0", "0", "", "UT9001", link))
        })
        assertTrue(pay.view(R.id.mPaymentAmount).isEnabled)
        pay.type(R.id.mPaymentAmount, "12.50")
        pay.click(R.id.mPayment)
        val dialog = dialogWith(R.id.mConfirmPayment)!!
        click(dialog.findViewById<View>(R.id.mConfirmPayment))
        dialog.findViewById<MyPwdEditText>(R.id.input_pwd).setText("135790")
        idle()
        val result = paid(pay)
        assertTrue(result, result.contains("￥12.50"))
    }

    // MN9
    @Test
    fun aScannedInviteLinkFillsTheInviteCode() {
        shadowOf(app).grantPermissions(*camera)
        val register = launch(RegisterActivity::class.java)
        register.click(R.id.mSweep)
        val scan = nextStarted()!!
        assertEquals(SweepActivity::class.java.name, scan.component!!.className)
        register.scanned(scan, "https://reg.example/register?code=AB12&from=qr")
        assertEquals("AB12", (register.view(R.id.mInvite) as TextView).text.toString())
        register.click(R.id.mSweep)
        register.scanned(nextStarted()!!, "AB12")
        assertEquals("链接格式有误，请手动进行输入", lastToast())
        // the scanner itself closes on its close button
        val sweep = launch(SweepActivity::class.java, scan)
        sweep.click(R.id.mIvClose)
        assertTrue(sweep.isFinishing)
    }

    // MN11
    @Test
    fun aDeviceSnTypedByHandOpensTheBindScreen() {
        signIn()
        val scan = launch(EquipmentScanActivity::class.java)
        assertEquals(View.GONE, scan.findViewById<View>(R.id.llInput).visibility)
        idle(5000)
        assertEquals(View.VISIBLE, scan.view(R.id.llInput).visibility)
        scan.click(R.id.unAutoScan)
        val dialog = latestDialog()!!
        click(dialog.findViewById<View>(R.id.mConfirm))
        assertEquals("请输入有效的sn号", lastToast())
        // the server knows no plate of that sn
        dialog.findViewById<EditText>(R.id.mCetSn).setText("SN20230001")
        click(dialog.findViewById<View>(R.id.mConfirm))
        assertEquals("码牌不存在", lastToast())
        assertEquals(null, nextScreen())
        dialog.findViewById<EditText>(R.id.mCetSn).setText("P0001")
        click(dialog.findViewById<View>(R.id.mConfirm))
        val bind = nextStarted()!!
        assertEquals(BindEquipmentScanActivity::class.java.name, bind.component!!.className)
        assertEquals("P0001", bind.getBundleExtra("extra_key")!!.getString("QRCODE_URL"))
        assertTrue(scan.isFinishing)
    }
}
