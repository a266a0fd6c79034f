package com.elrazo.hkshanghutong.view.newUserVerify

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalvavex.sdk.autoscan.AutoScanAcitivty
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse.CompanyAccountRealNameItem
import com.elrazo.hkshanghutong.view.merchantAccess.realNamedAccount
import com.elrazo.hkshanghutong.view.mine.activity.bank.branch.BankBranchActivity
import com.elrazo.hkshanghutong.view.newUserVerify.userBankCard.UserBankCardActivity
import com.elrazo.hkshanghutong.view.newUserVerify.userverify.UserVerifyActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.AggregateActivity
import com.elrazo.hkshanghutong.view.payment.carried
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** Supplementing the identity (NV1) and updating the settlement card (NV2) when the server asks for it. */
class UserVerifyTest : AppTest() {

    /** A real-named account the server asks to bring its real-name up to date ([status] 1: may, 2: must). */
    private fun accountToUpdate(status: String) = realNamedAccount().also {
        server.records(it).add("realAuthCheck", JsonObject().apply { addProperty("status", status); addProperty("centerUid", "CU100") })
    }

    /** The identity screen as the payment hub opens it (its 手机POS asks whether the real-name must be updated). */
    private fun identityFromHub(): Intent {
        val hub = launch(AggregateActivity::class.java, Bundle())
        tapRow(hub.window.decorView, "手机POS")
        return nextStarted()!!
    }

    private fun FragmentActivity.commonDialog() = supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().last().requireView()

    // NV1
    @Test
    fun theHubSendsToTheIdentityCheckWhichHandsItOnToTheCard() {
        val mobile = accountToUpdate("2")
        signIn(mobile)
        // "must": straight to the identity screen, filled from the real-name record
        val open = identityFromHub()
        assertEquals(UserVerifyActivity::class.java.name, open.component!!.className)
        assertEquals("CU100", open.carried.getString("centerUid"))
        val identity = launch(UserVerifyActivity::class.java, open)
        assertEquals("2020-01-01", (identity.view(R.id.mLegalStartTime) as TextView).text.toString())
        assertEquals("2040-01-01", (identity.view(R.id.mLegalEndTime) as TextView).text.toString())
        identity.click(R.id.mConfirm)
        val card = nextStarted()!!
        assertEquals(UserBankCardActivity::class.java.name, card.component!!.className)
        val info = card.carried.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameItem
        assertEquals("110101199001011234", info.certNo)
        assertEquals(server.baseUrl().replace("/app-api/", "/static/cert-body.png"), info.certBody)

        // a record without the hand-held photo has to be completed first
        server.records(mobile).getAsJsonObject("merchant").remove("certBody")
        val again = launch(UserVerifyActivity::class.java, open)
        again.click(R.id.mConfirm)
        assertEquals("请上传手持身份证照片", lastToast())
    }

    // NV1
    @Test
    fun aScannedIdFrontIsRecognisedAndUploaded() {
        val mobile = accountToUpdate("2")
        server.records(mobile).getAsJsonObject("merchant").remove("certFace")
        signIn(mobile)
        val identity = launch(UserVerifyActivity::class.java, identityFromHub())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        identity.click(R.id.mUploadFaceFront)
        var scan = nextStarted()!!
        while (scan.component == null) scan = nextStarted()!! // the permission request first
        // the scanner finds the card and hands back its picture
        AutoScanAcitivty.findCardData = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        shadowOf(identity).receiveResult(scan, 1, null)
        awaitMain { server.records(mobile).getAsJsonArray("uploads") != null }
        identity.click(R.id.mConfirm)
        val card = nextStarted()!!
        assertEquals(UserBankCardActivity::class.java.name, card.component!!.className)
        val uploaded = server.records(mobile).getAsJsonArray("uploads").last().asJsonObject.get("filePath").asString
        assertEquals(uploaded, (card.carried.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameItem).certFace)
    }

    /** The card screen as the identity screen hands it on. */
    private fun cardScreen(): UserBankCardActivity {
        val identity = launch(UserVerifyActivity::class.java, identityFromHub())
        identity.click(R.id.mConfirm)
        return launch(UserBankCardActivity::class.java, nextStarted()!!)
    }

    // NV2
    @Test
    fun theKeptCardIsConfirmedAsItIs() {
        val mobile = accountToUpdate("2")
        signIn(mobile)
        val card = cardScreen()
        assertEquals("中国工商银行", (card.view(R.id.mOpen) as TextView).text.toString())
        assertEquals("中国工商银行杭州西湖支行", (card.view(R.id.mSubbranchBankTV) as TextView).text.toString())
        assertEquals("138****1111", (card.view(R.id.mPhone) as TextView).text.toString())
        server.records(mobile).getAsJsonObject("merchant").apply { addProperty("accountNo", ""); addProperty("reservedMobile", "") }
        card.click(R.id.mConfirm)
        val done = card.commonDialog()
        assertEquals("认证成功！", done.findViewById<TextView>(R.id.mContent)!!.text.toString())
        // the full card number and mobile go back, not the masked ones shown
        assertEquals("6222020000000002", server.records(mobile).getAsJsonObject("merchant").get("accountNo").asString)
        assertEquals("13800001111", server.records(mobile).getAsJsonObject("merchant").get("reservedMobile").asString)
        click(done.findViewById<View>(R.id.mConfirm)!!)
        assertTrue(card.isFinishing)
    }

    // NV2
    @Test
    fun aLongTermIdCardKeepsItsDateCode() {
        val mobile = accountToUpdate("2")
        server.records(mobile).getAsJsonObject("merchant").addProperty("certEtime", "00000000")
        signIn(mobile)
        val card = cardScreen()
        card.click(R.id.mConfirm)
        assertEquals("认证成功！", card.commonDialog().findViewById<TextView>(R.id.mContent)!!.text.toString())
        assertEquals("00000000", server.records(mobile).getAsJsonObject("merchant").get("certEtime").asString)
    }

    // NV2
    @Test
    fun anAccountAskedToReEnterItsCardTypesItAndConfirmsItWithAnSmsCode() {
        // the server asks this account to bring its real-name up to date (may) and its merchant to re-enter the card
        val mobile = "13312345680"
        signIn(mobile)
        // "may": the hub asks first; staying leaves the user on the hub, 前去补充 opens the identity check
        val hub = launch(AggregateActivity::class.java, Bundle())
        tapRow(hub.window.decorView, "手机POS")
        val ask = hub.commonDialog()
        assertEquals("您有资质未补充!", ask.findViewById<TextView>(R.id.mContent)!!.text.toString())
        click(ask.findViewById<View>(R.id.mCancel)!!)
        assertNull(nextStarted())
        tapRow(hub.window.decorView, "手机POS")
        click(hub.commonDialog().findViewById<View>(R.id.mConfirm)!!)
        val identity = launch(UserVerifyActivity::class.java, nextStarted()!!)
        identity.click(R.id.mConfirm)
        val card = launch(UserBankCardActivity::class.java, nextStarted()!!)
        // the card and branch the server holds, open to change
        assertEquals("6222********3456", card.text(R.id.mCard))
        assertEquals("测试银行杭州西湖支行", card.text(R.id.mSubbranchBankTV))
        card.type(R.id.mCard, "6222020200007890")
        assertEquals("测试银行", card.text(R.id.mOpen))
        // the branch from the bank's branches in the card's city
        card.click(R.id.mSubbranchBankLL)
        tapRow(launch(BankBranchActivity::class.java, nextStarted()!!).window.decorView, "测试银行杭州西湖支行")
        card.type(R.id.mPhone, mobile)
        card.click(R.id.mConfirm)
        assertEquals("请输入验证码", lastToast())
        card.click(R.id.tvSendMsg)
        assertEquals("验证码已发送，请注意查收", lastToast())
        card.type(R.id.mMsg, server.smsCode(mobile)!!)
        card.click(R.id.mConfirm)
        assertEquals("认证成功！", card.commonDialog().findViewById<TextView>(R.id.mContent)!!.text.toString())
        val merchant = server.records(mobile).getAsJsonObject("merchant")
        assertEquals("6222020200007890", merchant.get("accountNo").asString)
        assertEquals("B00102", merchant.get("subCode").asString)
    }
}
