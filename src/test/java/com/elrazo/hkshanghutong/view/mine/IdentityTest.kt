/*
 * Drives the identity check for a verified account. Both outcomes are covered: a name and ID
 * number the server does not hold are handed on to the full verification screen, and the account's
 * own identity is accepted in a success dialog. It also checks that the scan button starts a
 * camera capture, and that the bound-card screen shows the account's stored record. Each test
 * signs in again through the shared Mine-tab steps, so no screen carries over between tests.
 */
package com.elrazo.hkshanghutong.view.mine

import android.Manifest
import android.os.Bundle
import android.provider.MediaStore
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify.IDVerifyActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.showInfo.ShowInfoActivity
import com.elrazo.hkshanghutong.view.newUserVerify.userverify.UserVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** MI15 the identity check (name and ID number) and the bound card's information. */
class IdentityTest : MineTest() {

    /**
     * Signs in as M1 and loads the main screen first, then opens a fresh check screen with the
     * source extra set to MINE_FRAGMENT.
     */
    private fun idVerify(): IDVerifyActivity {
        openMain(M1)
        return launch(IDVerifyActivity::class.java, Bundle().apply { putString("CASH_COME_SOURCE", "MINE_FRAGMENT") })
    }

    // MI15
    @Test
    fun theIdentityIsCheckedAgainstTheServersRecord() {
        val verify = idVerify()
        // With both fields empty, the name check runs first and stops the request on the client.
        verify.tap(R.id.mConfirm)
        assertEquals("请输入真实姓名", lastToast())
        // A one-character name gets past the empty check but fails the second name check, which
        // gives a different toast.
        verify.type(R.id.mName, "张")
        verify.tap(R.id.mConfirm)
        assertEquals("请输入正确的姓名", lastToast())
        // a name and number the server does not hold for this account call for the full verification
        verify.type(R.id.mName, "张三")
        verify.type(R.id.mID, "11010519491231002X")
        verify.tap(R.id.mConfirm)
        // The `!!` fails the test at once if the mismatch started no screen.
        val next = nextStarted()!!
        assertEquals(UserVerifyActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.extras().getString("status"))
        assertEquals("11010519491231002X", next.extras().getString("ID_VERIFY_CERT_NBR"))
        // The check screen closes itself after handing off to the full verification screen.
        assertTrue(verify.isFinishing)
        // the account's own identity passes
        val again = idVerify()
        again.type(R.id.mName, "张三")
        again.type(R.id.mID, "110101199001011234")
        again.tap(R.id.mConfirm)
        // Success opens a dialog rather than a new screen, and only its confirm button finishes
        // the check screen.
        val done = latestDialog()!!
        assertShows(texts(done.window!!.decorView), "认证成功")
        click(done.findViewById(R.id.mConfirm))
        assertTrue(again.isFinishing)
    }

    // MI15
    @Test
    fun theScanButtonOpensTheCamera() {
        val verify = idVerify()
        // The permissions are granted before the tap, so the app can go straight on to the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        verify.tap(R.id.mBankCardOCR)
        var started = nextStarted()
        // Other intents may be queued before the capture intent, so they are skipped. If the queue
        // runs out, `started` becomes null and the next assertion reports the mismatch.
        while (started != null && started.action != MediaStore.ACTION_IMAGE_CAPTURE) started = nextStarted()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started?.action)
    }

    // MI15
    @Test
    fun theBoundCardsInformationIsShown() {
        openMain(M1)
        val info = launch(ShowInfoActivity::class.java, Bundle().apply { putString("CASH_COME_SOURCE", "MINE_FRAGMENT") })
        assertShows(info.texts(), "张三", "110101199001011234", "6222020000001234", "广东省深圳市", "测试银行")
    }
}
