/*
 * Drives the merchant-query screens as a signed-in user with sample merchants bound. It checks
 * what each screen shows, which screen it starts next and what the test server holds afterwards.
 * Most steps follow one cycle: act on a launched activity, read the intent it started with
 * nextStarted, assert that intent's target class, then launch that class with the same intent so
 * its extras carry over. merSelect and detailsOf build the shared path from the query list to one
 * merchant's details. Server data is seeded through records and read back through held, so
 * assertions check what the screens sent rather than only what they display.
 */
package com.elrazo.hkshanghutong.view.merService

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.activity.increment.spread.WeiMiWebViewActivity
import com.elrazo.hkshanghutong.view.home.tapHomeMenu
import com.elrazo.hkshanghutong.view.main.activity.splash.SplashActivity
import com.elrazo.hkshanghutong.view.merService.activity.merDetail.MerDetailActivity
import com.elrazo.hkshanghutong.view.merService.activity.merNameUpdate.MerNameUpdateActivity
import com.elrazo.hkshanghutong.view.merService.activity.merSelect.MerSelectActivity
import com.elrazo.hkshanghutong.view.merService.activity.ownMerSelect.OwnMerDetailActivity
import com.elrazo.hkshanghutong.view.merService.fragment.merSelect.MerSelectFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** MS2 merchant query and details, MS3 name change with photos, MS4 cancel by face check, MS11 points ad, MS13 own merchant. */
class MerQueryTest : MerAppTest() {

    /**
     * Opens the query in selection mode for ID_NO. The source extra is put only when a value is
     * given, so the default call leaves it absent. MS11 reaches the same activity through the home
     * menu's own intent, which carries source "points".
     */
    private fun merSelect(source: String? = null): MerSelectActivity = launch(MerSelectActivity::class.java, Bundle().apply {
        putString("title", "商户查询"); putBoolean("isSelect", true); putString("certNum", ID_NO); source?.let { putString("source", it) }
    })

    /** Opens the details of the bound merchant [name] from the merchant query. */
    private fun detailsOf(name: String): MerDetailActivity {
        // Clicks the row by its name and requires that the started intent targets
        // MerDetailActivity before launching it. The !! calls make a missing start or component
        // fail the test at that point.
        merSelect().clickText(name)
        val next = nextStarted()!!
        assertEquals(MerDetailActivity::class.java.name, next.component!!.className)
        return launch(MerDetailActivity::class.java, next)
    }

    // MS2
    @Test
    fun queryingMyMerchantsAndMakingOneTheDefault() {
        signIn()
        bindSampleMerchants()
        val list = merSelect()
        // The name and its code sit on consecutive lines, so this checks that they are shown as
        // one pair.
        assertTrue(list.texts().contains("示例便利店\nM10001"))
        assertTrue(list.texts().contains("示例餐饮店\nM10002"))
        // This is the second merchant, M10002, which starts out as not the default.
        val detail = detailsOf("示例餐饮店")
        val shown = detail.texts()
        // the merchant's record as the account holds it: basic, settlement and terminal information
        listOf("示例餐饮店", "M10002", "张三", "正常", "北京市-北京市-东城区", "东城区示例路2号", "示例银行东城支行", "北京市-北京市-东城区", "SN0002").forEach { assertTrue(it, shown.contains(it)) }
        // the second merchant is not the default: the user makes it so
        assertEquals(View.VISIBLE, detail.view(R.id.mTvChangeMer).visibility)
        // Tapping makes this merchant the default. The button then hides, because the merchant it
        // offers to change to is already the default.
        detail.tap(R.id.mTvChangeMer)
        assertEquals("设置成功", lastToast())
        assertEquals(View.GONE, detail.view(R.id.mTvChangeMer).visibility)
        // After the tap, the server's flags read M10002 "1" and M10001 "0", so only one of the two
        // is marked.
        assertEquals(mapOf("M10001" to "0", "M10002" to "1"), held("boundMerchants").associate { it["merCode"].asString to it["isFlag"].asString })
    }

    // MS3
    @Test
    fun changingTheMerchantNameNeedsTheNameAndThreePhotos() {
        signIn()
        bindSampleMerchants()
        grantPermissions()
        // Details of the first merchant, M10001, whose code the update must carry.
        detailsOf("示例便利店").clickText("修改")
        val next = nextStarted()!!
        assertEquals(MerNameUpdateActivity::class.java.name, next.component!!.className)
        val update = launch(MerNameUpdateActivity::class.java, next)
        // An empty form is refused on the name first. Each later refusal names the next missing
        // item, in the order name, door photo, cashier photo.
        update.tap(R.id.mConfirm)
        assertEquals("请输入商户名称", lastToast())
        update.type(R.id.mMerName, "示例新名称店")
        update.tap(R.id.mConfirm)
        assertEquals("请上传门头照", lastToast())
        // Only the door and store photos are filled here, each through the dialog's album option.
        // The cashier photo is left out so its own refusal can be seen.
        for (photo in listOf(R.id.ll_door, R.id.ll_store)) {
            update.tap(photo)
            latestDialog()!!.clickText("相册")
            update.pickPhoto()
        }
        update.tap(R.id.mConfirm)
        assertEquals("请上传收银台照", lastToast())
        // None of the refused submits has reached the server.
        assertTrue(held("merInfoUpdates").isEmpty())
        update.tap(R.id.ll_cashier)
        latestDialog()!!.clickText("相册")
        update.pickPhoto()
        update.tap(R.id.mConfirm)
        assertEquals("修改成功", lastToast())
        assertTrue(update.isFinishing)
        // single() fails unless exactly one update was sent.
        val sent = held("merInfoUpdates").single()
        assertEquals("示例新名称店", sent["mercName"].asString)
        assertEquals("M10001", sent["mercNum"].asString)
        assertEquals("mpos", sent["merPlatform"].asString)
        // The three photo paths are checked by suffix only, so the server's base address does not
        // affect the test.
        listOf("doorImgPath", "storeImgPath", "cashierImgPath").forEach { assertTrue(sent[it].asString.endsWith("/static/mer-photo.png")) }
    }

    // MS4
    @Test
    fun cancellingAMerchantGoesToTheFaceCheckPage() {
        signIn()
        bindSampleMerchants()
        grantPermissions()
        val detail = detailsOf("示例便利店")
        // Cancelling first asks in a dialog, and its mTvRealName button confirms.
        detail.clickText("注销")
        click(latestDialog()!!.findViewById(R.id.mTvRealName))
        // the face check is an H5 page of an outside service: the app opens the page the server handed out
        val next = nextStarted()!!
        assertEquals(WeiMiWebViewActivity::class.java.name, next.component!!.className)
        val extras = next.getBundleExtra("extra_key")!!
        assertEquals("商户注销", extras.getString("web_title"))
        // The expected URL is the server root, that is, the base URL with its trailing app-api/
        // removed, followed by h5/face-auth.html.
        assertEquals(server.baseUrl().removeSuffix("app-api/") + "h5/face-auth.html", extras.getString("web_url"))
    }

    // MS11
    @Test
    fun pickingAMerchantForAPointsAdShowsTheAdServicesAnswer() {
        // the ad SDK starts when the user agrees to the policy in this session
        com.elrazo.hkshanghutong.utils.SPUtils.setValue(com.elrazo.hkshanghutong.utils.SPUtils.AGREE_POLICY_RESULT, false)
        // The splash screen shows the policy dialog because agreement was cleared above. The box
        // must be checked before agreeing.
        launch(SplashActivity::class.java)
        click(latestDialog()!!.findViewById(R.id.mCheckIv))
        click(latestDialog()!!.findViewById(R.id.mAgree))
        signIn()
        realNameVerified()
        // A merchant record with status "1" is seeded before binding, along with real-name
        // verification.
        records.add("merchant", JsonParser.parseString("""{"status":"1"}"""))
        bindSampleMerchants()
        // the home grid's 绑定商户 (the server's 9018 menu): merchants bound already, so the pick among them
        val pick = tapHomeMenu("绑定商户")!!
        assertEquals("points", pick.getBundleExtra("extra_key")!!.getString("source"))
        val list = launch(MerSelectActivity::class.java, pick)
        // no qualification check or unbinding here
        assertFalse(list.texts().contains("资质核验"))
        assertFalse(list.texts().contains("解绑"))
        list.clickText("示例餐饮店")
        // The test server has no ad for this merchant, and its answer shows as this toast.
        assertEquals("暂无广告", lastToast())
        // This passes when nothing was started, or when what was started is not the details
        // screen. Picking a merchant for points must not open its details.
        assertEquals(null, nextScreen()?.takeIf { it == MerDetailActivity::class.java.name })
    }

    // MS13
    @Test
    fun myOwnMerchantAndItsDetails() {
        signIn()
        // A bare FragmentActivity hosts the fragment, so no other screen's state takes part.
        val host = launch(FragmentActivity::class.java)
        // Each call adds a new fragment instance, so the second call loads again after the record
        // is seeded. commitNow and idle let its loading finish before the view is read.
        fun show(): View {
            val f = MerSelectFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
            idle()
            return f.requireView()
        }
        // no merchant registered yet: nothing to show
        assertFalse(texts(show()).contains("M"))
        records.add("merchant", JsonParser.parseString("""{"merCode":"M20001","merName":"我的小店","realName":"张三","reservedMobile":"13312345678","bankName":"示例银行","accountNo":"$CARD_NO","status":"1"}"""))
        val own = show()
        assertTrue(texts(own).contains("我的小店\nM20001"))
        // Tapping the row background opens the own-merchant details with the seeded record.
        tap(own.findViewById(R.id.flBg))
        val next = nextStarted()!!
        assertEquals(OwnMerDetailActivity::class.java.name, next.component!!.className)
        val detail = launch(OwnMerDetailActivity::class.java, next)
        listOf("商户名称：我的小店", "商户编号：M20001", "姓名：张三", "结算银行：示例银行", "结算卡号：$CARD_NO").forEach { assertTrue(it, detail.texts().contains(it)) }
    }
}
