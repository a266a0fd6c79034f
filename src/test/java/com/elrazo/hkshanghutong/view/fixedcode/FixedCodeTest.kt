/*
 * Walks the fixed collect code flows against the test server: opening the fixed code screen,
 * saving it, scanning and binding a plate, then linking and unlinking devices. No camera runs: a
 * scan is simulated by handing the fixed code screen a RESULT_OK intent that carries the plate's
 * link. bindPlate() builds on scanPlate() and returns the bound plate's result screen, which the
 * linking test then continues from. Each test signs in a verified account first.
 */
package com.elrazo.hkshanghutong.view.fixedcode

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.view.fixedcode.activity.bindEquipment.BindEquipmentScanActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult.BindResltActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult.RelationResltActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.chooseRelationDevice.ChooseRelationDeviceActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.fixedcodecollect.FixedCodeCollectActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.relationDeviceList.RelationDeviceListActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.savefixedcode.SaveFixedCodeActivity
import com.elrazo.hkshanghutong.view.home.openHub
import com.elrazo.hkshanghutong.view.home.tapBanner
import com.elrazo.hkshanghutong.view.payment.activity.collect.CollectActivity
import com.elrazo.hkshanghutong.view.payment.carried
import com.elrazo.hkshanghutong.view.payment.locate
import com.elrazo.hkshanghutong.view.payment.verifiedAccount
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The fixed collect code (FC1), binding a code plate (FC2), linking devices to it (FC3) and unlinking them (FC4). */
class FixedCodeTest : AppTest() {

    /**
     * Builds a plate's link from the server's base URL by replacing /app-api/ with /qr/ and the
     * sn, e.g. sn P0001 gives a link ending in /qr/P0001. The binding test expects this exact link
     * to be stored as the account's qrCode URL.
     */
    private fun plate(sn: String) = server.baseUrl().replace("/app-api/", "/qr/$sn")

    /** FixedCodeCollect → its bind button scans the code of a plate ([sn]). */
    private fun scanPlate(sn: String) {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val fixed = launch(FixedCodeCollectActivity::class.java, Bundle())
        fixed.click(R.id.tvBind)
        // nextStarted()!! throws here if the bind button asked for no scanner screen.
        val camera = nextStarted()!!
        // Returns the scan to the fixed code screen under
        // Constants.scanToPay.INTENT_EXTRA_KEY_QR_SCAN, as if the camera had read the plate's
        // link; idle() lets the screen act on it.
        shadowOf(fixed).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra(Constants.scanToPay.INTENT_EXTRA_KEY_QR_SCAN, plate(sn)))
        idle()
    }

    /** Scan the plate P0001 and bind it: the result screen of the bound plate. */
    private fun bindPlate(): BindResltActivity {
        scanPlate("P0001")
        // The scan of P0001 must have asked for the bind screen, which shows an inactive static
        // plate with that sn.
        val scanned = launch(BindEquipmentScanActivity::class.java, nextStarted()!!)
        assertEquals("静态码牌", scanned.text(R.id.mProductName))
        assertEquals("P0001", scanned.text(R.id.mEqualpmentSN))
        assertEquals("未激活", scanned.text(R.id.mCodeStatus))
        scanned.click(R.id.mBind)
        // Binding first asks for confirmation in a dialog. The dialog's sn text ends with the sn,
        // so only its last five characters, the length of P0001, are compared.
        val confirm = dialogWith(R.id.iv_bind)!!
        assertEquals("P0001", confirm.findViewById<TextView>(R.id.text_sn)!!.text.toString().takeLast(5))
        click(confirm.findViewById<View>(R.id.iv_bind)!!)
        // Confirming closes the scan screen and asks for the result screen, which is launched and
        // returned to the caller.
        assertTrue(scanned.isFinishing)
        return launch(BindResltActivity::class.java, nextStarted()!!)
    }

    // FC1
    @Test
    fun theFixedCodeScreenOpensItsCertificateAndMoreCodes() {
        signIn(verifiedAccount())
        locate()
        // the fixed code is a button of 收款码, the payment hub's second banner
        val collect = launch(CollectActivity::class.java, tapBanner(openHub().view(R.id.mBanner) as XBanner, 1)!!)
        collect.click(R.id.mCollectQrCode)
        val fixed = launch(FixedCodeCollectActivity::class.java, nextStarted()!!)
        fixed.click(R.id.tvWx)
        val cert = nextStarted()!!
        // The certificate button passes on the WeChat auth page under WechatRealAuthUrl, built
        // from the base URL with /h5/wechat-auth.html in place of /app-api/.
        assertEquals(server.baseUrl().replace("/app-api/", "/h5/wechat-auth.html"), cert.carried.getString("WechatRealAuthUrl"))
        fixed.click(R.id.downMore)
        assertEquals(SaveFixedCodeActivity::class.java.name, nextScreen())
    }

    // FC1
    @Test
    fun aCodeWithNoBackgroundsIsNotSaved() {
        val mobile = verifiedAccount()
        signIn(mobile)
        // An empty backgroundUrlList leaves the save screen nothing to save, so the
        // download-complete toast must not appear.
        server.records(mobile).add("qrCode", com.google.gson.JsonParser.parseString("""{"backgroundUrlList":[]}"""))
        val save = launch(SaveFixedCodeActivity::class.java, Bundle())
        save.click(R.id.tvSave)
        assertTrue(lastToast() != "下载完成")
    }

    // FC2
    @Test
    fun aScannedPlateIsBoundAndItsSnCopied() {
        val mobile = verifiedAccount()
        signIn(mobile)
        // a code of no plate is refused
        scanPlate("P9999")
        // An unknown plate only toasts 码牌不存在 and asks for no screen.
        assertEquals("码牌不存在", lastToast())
        assertEquals(null, nextStarted())
        val bound = bindPlate()
        // the account's fixed code is the plate's own link (the app sends only its sn)
        assertEquals(plate("P0001"), server.records(mobile).getAsJsonObject("qrCode")["qrCodeUrl"].asString)
        assertEquals("P0001", bound.text(R.id.mTvSn))
        assertEquals("码牌", bound.text(R.id.mTvType))
        // the account has devices to link, so the screen offers to link them
        assertEquals(View.VISIBLE, bound.view(R.id.llRelation).visibility)
        bound.click(R.id.mTvCopy)
        assertEquals("已复制到剪切板", lastToast())
        assertEquals("P0001", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text.toString())
    }

    // FC3, FC4
    @Test
    fun devicesAreLinkedToThePlateThenUnlinked() {
        signIn(verifiedAccount())
        val bound = bindPlate()
        bound.click(R.id.mRelation)
        val choose = launch(ChooseRelationDeviceActivity::class.java, nextStarted()!!)
        choose.click(R.id.mConfirm)
        // Confirming with no device chosen only toasts a prompt. Choosing SPK0001 sets the counter
        // to one device, and confirming then opens the result screen with a count of 1.
        assertEquals("请选择您要关联的设备", lastToast())
        tapRow(choose.view(R.id.mRvDevice), "SPK0001")
        assertEquals("已选择 1 件设备", choose.text(R.id.mTvChooseNum))
        choose.click(R.id.mConfirm)
        val linked = launch(RelationResltActivity::class.java, nextStarted()!!)
        assertEquals("恭喜您关联设备成功", linked.text(R.id.mTvResult))
        assertEquals("1", linked.text(R.id.mTvNum))

        // Opens the device list for P0001 directly by its SN extra. Unbinding the first row
        // through its dialog must toast success and drop SPK0001 from the screen's texts.
        val list = launch(RelationDeviceListActivity::class.java, Bundle().apply { putString("SN", "P0001") })
        assertTrue(list.texts().contains("SPK0001"))
        click(all(list.window.decorView, R.id.mUnBind)[0])
        click(dialogWith(R.id.mUnbindDevice)!!.findViewById<View>(R.id.mUnbindDevice)!!)
        assertEquals("解除关联成功", lastToast())
        assertTrue(!list.texts().contains("SPK0001"))
    }
}
