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
import com.elrazo.hkshanghutong.view.payment.activity.payment.PaymentActivity
import com.elrazo.hkshanghutong.view.payment.activity.paymentWebView.PaymentWebViewActivity
import com.elrazo.hkshanghutong.view.payment.setPayPassword
import com.elrazo.hkshanghutong.view.payment.verifiedAccount
import com.elrazo.hkshanghutong.view.user.activity.register.RegisterActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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
    // reach: neither shows its top row nor calls its valiseRealName for it, and the hub's presenter drops scanQrCode's reply.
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

    // MN8
    @Test
    fun payingAUnionPayCodeRunsToTheAcquirersRefusal() {
        val mobile = server.newAccount()
        server.records(mobile).add("officeCards", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", "C1"); addProperty("cardNumber", "6222020000001234")
                addProperty("bankName", "工商银行"); addProperty("cardType", "0")
            })
        })
        signIn(mobile)
        val code = QueryUnionResponse.QueryUnionInfo("0000", "成功", "0.0", "街角便利店", "0", "1000", "", "T100", "https://qr.95516.com/00010000/1")
        val pay = launch(ScanResultActivity::class.java, Bundle().apply { putSerializable("HOME_GOTO_SCAN_PAYMENT", code) })
        assertTrue(pay.texts().contains("街角便利店"))
        assertEquals("工商银行 (1234)", (pay.view(R.id.mPaymentMethod) as TextView).text.toString())
        pay.click(R.id.mPayment)
        assertEquals("请输入付款金额！", lastToast())
        (pay.view(R.id.mPaymentAmount) as EditText).setText("12.50")
        pay.click(R.id.mPayment)
        // under the password-free limit the details are confirmed without a password
        val dialog = latestDialog()!!
        assertTrue(texts(dialog.window!!.decorView).contains("付款详情"))
        click(dialog.findViewById<View>(R.id.mConfirmPayment))
        assertEquals("收单机构暂不可用，请稍后再试", lastToast())
        assertNull(nextScreen())
        assertFalse(pay.isFinishing)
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
