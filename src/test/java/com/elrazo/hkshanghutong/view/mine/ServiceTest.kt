/*
 * Drives the Mine tab's service screens under Robolectric: each test reaches a screen as the user
 * would (a Mine row, the service centre, or a direct launch), types into fields, taps buttons,
 * then checks the toast and what the server recorded for that mobile. serviceCenter opens the
 * centre, item taps one of its rows by label, and the activity each tap starts is picked up with
 * follow before the next step. lastOffer reads back the newest entry of the server's "offers"
 * array, so each submit is checked by what actually arrived rather than only by the screen.
 */
package com.elrazo.hkshanghutong.view.mine

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.mine.activity.area.AddrAreaActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.OnLineWebViewActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.ServiceCenterActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.cooperation.CooperationActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.feedback.FeedbackActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.machines.MachinesActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.thePublic.WXThePublicNumActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import per.goweii.actionbarex.common.ActionBarCommon

/** MI21 customer service, MI22 feedback with a picture, MI23 cooperation, MI24 POS machines, MI25 the area picker. */
class ServiceTest : MineTest() {

    /**
     * Signs in as mobile through openMine and taps the centre's row; follow then picks up the
     * ServiceCenterActivity that tap started, so it must come right after the tap.
     */
    private fun serviceCenter(mobile: String): ServiceCenterActivity {
        openMine(mobile).row("客户服务")
        return follow(ServiceCenterActivity::class.java)
    }

    /**
     * Extension so a test can tap a centre entry by its label; rowOf finds the row holding that
     * text.
     */
    private fun ServiceCenterActivity.item(name: String) = tap(rowOf(name))

    /** The last offer the server holds for [mobile] (saveCltClientOfferInfo). */
    private fun lastOffer(mobile: String): JsonObject? =
        server.records(mobile)!!.getAsJsonArray("offers")?.let { it[it.size() - 1].asJsonObject }

    // MI21
    @Test
    fun customerServiceOpensTheOnlineChatAndTheOfficialAccount() {
        val center = serviceCenter(M1)
        // All five entries are shown before anything is tapped.
        assertShows(center.texts(), "在线客服", "意见反馈", "关注公众号", "机具申请", "帮助中心")
        center.item("在线客服")
        val chat = follow(OnLineWebViewActivity::class.java)
        // The address the chat screen loads is the one it was given under REDIRECT_URL; `!!` fails
        // the test if the extra is missing.
        val url = chat.intent.extras().getString("REDIRECT_URL")!!
        // the chat page is an outside service: the app hands its address to the web view
        assertEquals(url, shadowOf(chat.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The centre stays under the chat screen, so its row can be tapped again without reopening
        // it.
        center.item("关注公众号")
        val wx = follow(WXThePublicNumActivity::class.java)
        // The action bar's right text saves the account picture; idle(600) lets the delayed work
        // finish before the toast is read.
        tap((wx.view(R.id.mABC) as ActionBarCommon).rightTextView)
        idle(600)
        assertEquals("图片下载成功", lastToast())
    }

    // MI22
    @Test
    fun feedbackNeedsTheUsersNameAndText() {
        // Launched directly, so no real-name record fills the name and phone fields and the form
        // starts empty.
        openMain(DEMO_MOBILE)
        val feedback = launch(FeedbackActivity::class.java)
        feedback.type(R.id.et_content, "建议")
        feedback.tap(R.id.mConfirmFeedback)
        // Checks run in order: name first, even though text was typed.
        assertEquals("请输入您的姓名", lastToast())
        feedback.type(R.id.mTvName, "王五")
        feedback.tap(R.id.mConfirmFeedback)
        assertEquals("请输入您的手机号", lastToast())
        feedback.type(R.id.mTvPhone, "13312345678")
        // Content of only spaces is refused like empty content.
        feedback.type(R.id.et_content, "  ")
        feedback.tap(R.id.mConfirmFeedback)
        assertEquals("请输入你的反馈意见", lastToast())
        // Every refused submit left the server untouched: the "offers" array was never created, so
        // it reads as null rather than empty.
        assertEquals(null, server.records(DEMO_MOBILE)!!.getAsJsonArray("offers"))
    }

    // MI22
    @Test
    fun feedbackIsSentWithAnUploadedPicture() {
        val center = serviceCenter(M1)
        center.item("意见反馈")
        val feedback = follow(FeedbackActivity::class.java)
        // the server's real-name record fills the contact name and the masked phone
        assertShows(feedback.texts(), "张三", "133****0001")
        // The add button opens a dialog; mTop picks the picture source and pickPicture supplies
        // the image, after which exactly one upload is recorded.
        feedback.tap(R.id.mAddFeedback)
        click(latestDialog()!!.findViewById(R.id.mTop))
        pickPicture(feedback)
        val uploads = server.records(M1)!!.getAsJsonArray("uploads")
        assertEquals(1, uploads.size())
        feedback.type(R.id.et_content, "付款码页面打开较慢")
        feedback.tap(R.id.mConfirmFeedback)
        assertEquals("提交成功", lastToast())
        // A successful submit finishes the form as well as showing the toast.
        assertTrue(feedback.isFinishing)
        val offer = lastOffer(M1)!!
        // Feedback is sent as cltType "4", set apart from cooperation ("2") and machine requests
        // ("3") in the tests below.
        assertEquals("4", offer["cltType"].asString)
        assertEquals("付款码页面打开较慢", offer["cltText"].asString)
        // The picture is linked by the path the upload returned, not by a local file.
        assertEquals(uploads[0].asJsonObject["filePath"].asString, offer["filePath"].asString)
        assertEquals("张三", offer["linkName"].asString)
        // the unmasked phone and ID number of that record go out, not the masked texts
        assertEquals("13312340001", offer["linkPhone"].asString)
        assertEquals("110101199001011234", offer["certNbr"].asString)
    }

    /** Picks [label] from the drop-down list the screen shows last. */
    private fun choose(label: String) {
        // latestPopupWindow is the drop-down the last tap opened; `!!` fails if none was shown.
        val popup = shadowOf(app).latestPopupWindow!!
        // Lets the popup's list lay out, so the row to tap exists.
        idle()
        tap(row(popup.contentView, label))
    }

    // MI23
    @Test
    fun aCooperationRequestWantsAValidPhoneAndIsKept() {
        openMine(M8).row("合作加盟")
        val coop = follow(CooperationActivity::class.java)
        coop.type(R.id.mTvName, "赵六")
        // Ten digits: refused with the phone-format toast, so nothing is sent.
        coop.type(R.id.mTvPhone, "1391234567")
        coop.type(R.id.et_content, "想代理电签")
        coop.tap(R.id.mCommit)
        assertEquals("请输入正确手机号", lastToast())
        coop.type(R.id.mTvPhone, "13912345678")
        // the terminal types come from the server's dictionary
        coop.tap(R.id.llterminal)
        // The product type can only be picked from the popup filled by the server's dictionary.
        choose("码牌")
        coop.tap(R.id.mCommit)
        assertEquals("提交成功", lastToast())
        val offer = lastOffer(M8)!!
        assertEquals("2", offer["cltType"].asString)
        // productType carries the chosen label itself.
        assertEquals("码牌", offer["productType"].asString)
        assertEquals("13912345678", offer["linkPhone"].asString)
    }

    // MI24, MI25
    @Test
    fun aMachineRequestTakesItsCityFromTheAreaPicker() {
        val center = serviceCenter(M8)
        center.item("机具申请")
        val machines = follow(MachinesActivity::class.java)
        machines.type(R.id.mTvName, "赵六")
        machines.type(R.id.mTvPhone, "13912345678")
        // Name and phone are set but no city, so the submit is refused at the city check.
        machines.tap(R.id.mCommit)
        assertEquals("请选择城市", lastToast())
        machines.tap(R.id.llterminal)
        choose("电签")
        machines.tap(R.id.llCity)
        // Each level of the picker is its own AddrAreaActivity: provinces, then cities, then
        // districts, each followed in turn.
        val provinces = follow(AddrAreaActivity::class.java)
        assertShows(provinces.texts(), "选择省", "北京市", "广东省")
        tap(provinces.rowOf("广东省"))
        val cities = follow(AddrAreaActivity::class.java)
        assertShows(cities.texts(), "选择市", "深圳市")
        tap(cities.rowOf("深圳市"))
        val districts = follow(AddrAreaActivity::class.java)
        assertShows(districts.texts(), "选择区", "南山区", "宝安区")
        tap(districts.rowOf("南山区"))
        // Picking a district closes all three levels at once, handing the result back to the
        // machines form.
        assertTrue(provinces.isFinishing && cities.isFinishing && districts.isFinishing)
        // The three names are joined with single spaces, and the same string goes to the server as
        // city.
        assertShows(machines.texts(), "广东省 深圳市 南山区")
        machines.tap(R.id.mCommit)
        assertEquals("提交成功", lastToast())
        val offer = lastOffer(M8)!!
        assertEquals("3", offer["cltType"].asString)
        assertEquals("电签", offer["machinesType"].asString)
        assertEquals("广东省 深圳市 南山区", offer["city"].asString)
    }

    // MI25
    @Test
    fun theAreaPickerShowsAOnePageListOnceWithNothingMoreToLoad() {
        signIn()
        // Launched on its own after signIn, showing the province level.
        val provinces = launch(AddrAreaActivity::class.java)
        val list = provinces.view(R.id.mRV) as com.aspsine.irecyclerview.IRecyclerView
        // its last row is in view, as the end of a list is when the user scrolls there
        assertEquals(3, list.iAdapter.itemCount)
        // Load-more is off, so the single page is the whole list and nothing further is requested.
        assertEquals(false, list.isLoadMoreEnabled)
    }
}
