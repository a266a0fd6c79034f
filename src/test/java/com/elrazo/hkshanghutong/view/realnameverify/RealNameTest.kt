/*
 * Drives the real-name verification screens against the `server` object from AppTest, each test
 * starting from a newly created account. The first test sends the ID side to a scanner screen and
 * the card side to DistinguishActivity, and shows that both come back empty-handed, so the next
 * step stays refused. The second fills the settlement form from a prepared
 * CompanyAccountRealNameItem and sends the SMS code to the phone typed there. It rejects a wrong
 * code and accepts the right one, then checks the server's merchant record and the icon on the 我的
 * tab. The third checks that a form left with mPrevious is filled in again on the next launch.
 */
package com.elrazo.hkshanghutong.view.realnameverify

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse.CompanyAccountRealNameItem
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.merchantAccess.takePhoto
import com.elrazo.hkshanghutong.view.payment.pickArea
import com.elrazo.hkshanghutong.view.realnameverify.distinguishphoto.DistinguishActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamesettlement.RealNameSettlementActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Real-name verification: the ID and card photos (RN1), then the settlement card (RN2), after which 我的 shows the account verified. */
class RealNameTest : AppTest() {

    // RN1
    @Test
    fun theIdGoesToTheScannerAndTheCardToRecognition() {
        signIn(server.newAccount())
        val photo = launch(RealNamePhotoActivity::class.java, Bundle().apply { putString("CASH_COME_SOURCE", "HOME_FRAGMENT") })
        // Tapping next with no photos is refused with a toast asking for the ID portrait side. The
        // same toast at the end of this test shows that neither capture attempt filled that slot.
        photo.click(R.id.mTvNext)
        assertEquals("请上传身份证人像面照片", lastToast())
        // an ID side goes to the ID scanner, whose licence the stand-in refuses: the scanner says so and returns nothing
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Granting the permissions first lets the tap reach the scanner instead of stopping at a
        // denial.
        photo.click(R.id.ll_id_card_font)
        var scan = nextStarted()!!
        // nextStarted yields the started intents in order. Permission requests have no component,
        // so they are skipped until the scanner's explicit intent appears. The `!!` fails the test
        // if the queue runs out first.
        while (scan.component == null) scan = nextStarted()!! // the permission request first
        // The default of 0 given to getIntExtra means a match on 1 also proves the extra was sent.
        assertEquals(1, scan.getIntExtra("type", 0))
        // The scanner class is looked up by name from the intent, so this file needs no import of
        // it. Launching with that same intent hands the scanner the photo screen's extras.
        launch(Class.forName(scan.component!!.className).asSubclass(android.app.Activity::class.java), scan)
        assertEquals("授权无效，无法扫描", lastToast())

        // the card photo goes to recognition, which reads no number here: the error panel and its retry
        takePhoto(photo, R.id.ll_bank_card_back)
        val check = nextStarted()!!
        assertEquals(DistinguishActivity::class.java.name, check.component!!.className)
        // The photo screen passes its arguments in a bundle stored under "extra_key", with
        // contentType set to "bankCard" for the card side.
        assertEquals("bankCard", check.getBundleExtra("extra_key")!!.getString("contentType"))
        val distinguish = launch(DistinguishActivity::class.java, check)
        // A visible ll_error panel is how the recognition screen shows that it read no number.
        assertEquals(View.VISIBLE, distinguish.view(R.id.ll_error).visibility)
        distinguish.click(R.id.err_again)
        assertTrue(distinguish.isFinishing)
        // The two activities were launched separately, so the recognition screen's result code and
        // intent are delivered to the photo screen by hand. idle then runs whatever the photo
        // screen posts in response.
        shadowOf(photo).receiveResult(check, shadowOf(distinguish).resultCode, shadowOf(distinguish).resultIntent)
        idle()
        // The dialog holding mCenter, the camera choice, opens again after the retry.
        assertNotNull("the camera choice again", dialogWith(R.id.mCenter))
        photo.click(R.id.mTvNext)
        assertEquals("请上传身份证人像面照片", lastToast())
    }

    // RN2
    @Test
    fun theSettlementCardFinishesTheRealName() {
        val mobile = server.newAccount()
        signIn(mobile)
        val base = server.baseUrl().replace("/app-api/", "")
        // what the photo screen hands on: the recognised holder, card and the uploaded pictures
        val item = CompanyAccountRealNameItem().apply {
            realName = "张三"; certNo = "110101199001011234"; certStime = "2020-01-01"; certEtime = "2040-01-01"
            accountNo = "6222020000000002"; certFace = "$base/static/f.png"; certBack = "$base/static/b.png"
            certBody = "$base/static/h.png"; bankImg = "$base/static/c.png"
        }
        val form = launch(RealNameSettlementActivity::class.java, Bundle().apply {
            // The form gets the item under REAL_NAME_INFO, along with the same source extra the
            // photo screen uses.
            putSerializable("REAL_NAME_INFO", item); putString("CASH_COME_SOURCE", "HOME_FRAGMENT"); putBoolean("ELECTRONIC_ACCOUNT_ATTEST", false)
        })
        assertEquals("张三", (form.view(R.id.mName) as TextView).text.toString())
        // the card number finds its bank
        assertEquals("中国工商银行", (form.view(R.id.mBankTV) as TextView).text.toString())
        pickArea(form, R.id.mAreaLL, "浙江省", "杭州市", "西湖区")
        form.type(R.id.mPhone, "13800001111")
        form.click(R.id.mConfirm)
        // A confirm with area and phone filled in but no code is refused before anything reaches
        // the server.
        assertEquals("请输入验证码", lastToast())
        // the code goes to the phone typed
        form.click(R.id.mSend)
        // A null for the signed-in number, together with a code for the typed phone, shows the
        // code went only to the typed phone.
        assertEquals(null, server.smsCode(mobile))
        val code = server.smsCode("13800001111")!!
        // A wrong code is made by reversing the real one, so "123456" becomes "654321". A
        // palindrome such as "123321" reverses to itself, so the fixed "000001" is used instead.
        form.type(R.id.mCode, code.reversed().let { if (it == code) "000001" else it })
        form.click(R.id.mConfirm)
        assertEquals("验证码错误", lastToast())
        // The rejected code left no merchant record on the account.
        assertEquals(null, server.records(mobile).getAsJsonObject("merchant"))

        form.type(R.id.mCode, code)
        form.click(R.id.mConfirm)
        // single() fails on zero or several CommonDialogFragments, so exactly one success dialog
        // must be shown.
        val done = form.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single().requireView()
        assertEquals("认证成功！", done.findViewById<TextView>(R.id.mContent)!!.text.toString())
        click(done.findViewById<View>(R.id.mConfirm)!!)
        assertTrue(form.isFinishing)
        val merchant = server.records(mobile).getAsJsonObject("merchant")
        // Confirming stores the merchant with status "1", the card number from the item, and the
        // typed phone as reservedMobile.
        assertEquals("1", merchant.get("status").asString)
        assertEquals("6222020000000002", merchant.get("accountNo").asString)
        assertEquals("13800001111", merchant.get("reservedMobile").asString)
        // 我的 shows the account verified
        val main = launch(MainActivity::class.java)
        // Tab 3 is 我的. idle lets its fragment load the account state before the icon is read.
        main.findViewById<MyFragmentTabHost>(R.id.tabhost).setCurrentTab(3)
        idle()
        // createdFromResId names the resource the drawable was made from, so this checks which
        // icon was set rather than how it looks.
        assertEquals(R.drawable.mine_icon_real_name, shadowOf((main.view(R.id.mRealNameIV) as ImageView).drawable).createdFromResId)
    }

    // RN2
    @Test
    fun theSettlementFormLeftByPreviousIsFilledAgainOnReturn() {
        signIn(server.newAccount())
        // what the photo screen hands on, each time its next step is tapped
        val extras = {
            Bundle().apply {
                putSerializable("REAL_NAME_INFO", CompanyAccountRealNameItem().apply {
                    realName = "张三"; certNo = "110101199001011234"; certStime = "2020-01-01"; certEtime = "2040-01-01"; accountNo = "6222020000000002"
                })
                // extras is a function, so each launch gets a new Bundle and a new item. The phone
                // and area seen on the second launch therefore can't come through the bundle.
                putString("CASH_COME_SOURCE", "HOME_FRAGMENT"); putBoolean("ELECTRONIC_ACCOUNT_ATTEST", false)
            }
        }
        val form = launch(RealNameSettlementActivity::class.java, extras())
        pickArea(form, R.id.mAreaLL, "浙江省", "杭州市", "西湖区")
        form.type(R.id.mPhone, "13800001111")
        form.click(R.id.mPrevious)
        // mPrevious closes the form at once, with nothing submitted.
        assertTrue(form.isFinishing)
        val again = launch(RealNameSettlementActivity::class.java, extras())
        assertEquals("13800001111", (again.view(R.id.mPhone) as TextView).text.toString())
        // The restored area shows province, city and county joined by single spaces.
        assertEquals("浙江省 杭州市 西湖区", (again.view(R.id.mAreaTV) as TextView).text.toString())
    }
}
