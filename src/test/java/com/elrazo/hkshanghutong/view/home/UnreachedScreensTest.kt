/*
 * Starts home-module screens directly with launch, because no screen in the app opens them. Each
 * test checks what the screen shows for the test server's demo account or for a fresh one. The
 * partner detail gets a hand-built DevelopDetailItemInfo in its Bundle. The trade tests go from
 * the merchant query list to the trade screen through follow(). The activation test checks the
 * form's rules in order against the server's records. The legacy home pages are swapped into
 * MainActivity's tab container so they can be read.
 */
package com.elrazo.hkshanghutong.view.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse.DevelopDetailItemInfo
import com.elrazo.hkshanghutong.view.home.activity.footer.banner.BannerDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hbxq.HbxqActivity
import com.elrazo.hkshanghutong.view.home.activity.header.jfsc.JfscActivity
import com.elrazo.hkshanghutong.view.home.activity.header.shcx.ShcxActivity
import com.elrazo.hkshanghutong.view.home.activity.header.shjh.ShjhActivity
import com.elrazo.hkshanghutong.view.home.activity.header.shjy.ShjyActivity
import com.elrazo.hkshanghutong.view.home.activity.header.sytj.SytjActivity
import com.elrazo.hkshanghutong.view.home.activity.message.StationMessageActivity
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.home.fragment.footer.FooterItemFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.activate.ActivateFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.revenue.RevenueFragment
import com.google.android.material.tabs.TabLayout
import com.kennyc.view.MultiStateView
import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.view.home.fragment.home.HomeFragment
import com.elrazo.hkshanghutong.view.home.fragment.home3.Home3Fragment
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify.IDVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home module's screens nothing opens (U), started directly: HM25-HM31. */
class UnreachedScreensTest : ScreenTest() {

    // HM25
    @Test
    fun aPartnersActivatedMerchantsAreThoseOfThatPartner() {
        signInDemo()
        // A partner built by hand from its thirteen fields; the list below must show 张三的商户, a
        // merchant the server keeps for this partner.
        val partner = DevelopDetailItemInfo("OC200001", "张三的店", "", "", "张三", "2024-03-01", "2", "已认证", "13300000001", "13300000001", "1", "0", "")
        val page = launch(HbxqActivity::class.java, Bundle().apply {
            putString("Hbgl_DEVELOP_TYPE", "1")
            putSerializable("Hbgl_DIRECT_TEAM", partner)
        })
        assertTrue(page.texts().contains("激活商户"))
        // fragmentView searches every nested fragment manager for the first ActivateFragment with
        // a view, so its depth under the screen does not matter.
        val list = page.fragmentView<ActivateFragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals(1, rows(list))
        assertTrue(texts(row(list, 0)).contains("张三的商户"))
        // 收益详情: that partner's earnings (the account itself has none)
        page.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        // Selecting tab 1 brings up RevenueFragment; idle lets its reply come through the main
        // looper before the rows are read.
        idle()
        val earnings = page.fragmentView<RevenueFragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(earnings))
        // Each earnings row shows its amount in mTv3, read in adapter order: 7.20, then 1.80.
        assertEquals(listOf("7.20", "1.80"), (0 until 2).map { row(earnings, it).findViewById<TextView>(R.id.mTv3).text.toString() })
    }

    @Test
    fun aMerchantsTradesShowTheMonthTotal() {
        signInDemo()
        val query = launch(ShcxActivity::class.java)
        val list = query.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(list))
        // Tapping the first merchant only asks for the trade screen; follow() then launches it
        // with the intent the app built.
        tapRow(list, 0)
        // the trades of my own merchants, this month's summed
        val trades = follow() as ShjyActivity
        assertEquals(3, rows(trades.findViewById(R.id.mRV)))
        // mZsTvValue holds the month total of the account's own merchants' trades: 66.00.
        assertEquals("66.00", trades.findViewById<TextView>(R.id.mZsTvValue).text.toString())
    }

    @Test
    fun aMerchantsTeamTabShowsTheTeamsTrades() {
        signInDemo()
        val query = launch(ShcxActivity::class.java)
        tapRow(query.findViewById<RecyclerView>(R.id.mRV), 0)
        val trades = follow() as ShjyActivity
        // 团队: the trades of my partners' merchants, this month's summed
        trades.click(R.id.mTdLL)
        val list = trades.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(3, rows(list))
        assertTrue(texts(row(list, 0)).contains("张三的商户"))
        assertEquals("800.00", trades.findViewById<TextView>(R.id.mTdTvValue).text.toString())
    }

    @Test
    fun activatingAMerchantChecksTheFormBeforeTheServerKeepsIt() {
        // A fresh account's records start empty, so any merchant record found later was written by
        // this activation.
        val mobile = signInNew()
        val page = launch(ShjhActivity::class.java)
        page.type(R.id.mName, "示例")
        page.type(R.id.mPhone, "13300000031")
        page.type(R.id.mSN, "SN9001")
        page.click(R.id.mConfirm)
        // The name is checked first: the two-character name 示例 fails the 5-to-30 rule even though
        // the phone and SN are valid.
        assertEquals("请输入5～30个字的商户名称", lastToast())
        // While the form fails, nothing reaches the server, so no merchant record exists.
        assertNull(server.records(mobile).get("merchant"))
        page.type(R.id.mName, "示例激活商户")
        // Ten digits, one short of a mobile number, so the phone check fails next.
        page.type(R.id.mPhone, "1330000003")
        // pause clears lastClickTime on the screen and its superclasses, so the app's one-second
        // guard against double taps lets the next click through.
        pause(page)
        page.click(R.id.mConfirm)
        assertEquals("请输入正确的手机号", lastToast())
        page.type(R.id.mPhone, "13300000031")
        pause(page)
        page.click(R.id.mConfirm)
        val kept = server.records(mobile).getAsJsonObject("merchant")
        assertEquals("SN9001", kept["productSN"].asString)
        assertEquals("13300000031", kept["merMobile"].asString)
        // The success text 机具激活成功 is looked for in the views of the screen's top-level fragments.
        assertTrue(page.supportFragmentManager.fragments.any { it.view?.let { v -> texts(v).contains("机具激活成功") } == true })
    }

    @Test
    fun placeholderPagesShowTheirTabsAndEmptyLists() {
        signInDemo()
        val income = launch(SytjActivity::class.java)
        // The screen's whole text is the failure message, so a missing label shows what was there
        // instead.
        assertTrue(income.texts(), listOf("今日收益", "昨日收益", "本月收益", "累计收益").all { income.texts().contains(it) })
        // EMPTY means the income screen loaded no rows.
        assertEquals(MultiStateView.ViewState.EMPTY, income.findViewById<MultiStateView>(R.id.mMSV).viewState)
        val messages = launch(StationMessageActivity::class.java)
        assertTrue(listOf("站内信", "系统", "分润", "奖励", "提现").all { messages.texts().contains(it) })
        val points = launch(JfscActivity::class.java)
        assertTrue(points.texts().contains("积分商城"))
        assertEquals(MultiStateView.ViewState.EMPTY, points.findViewById<MultiStateView>(R.id.mMSV).viewState)
        val banner = launch(BannerDetailActivity::class.java)
        assertTrue(banner.texts().contains("详情"))
    }

    /** A legacy home page, put where the main screen shows its tabs. */
    private fun legacyHome(page: Fragment): String {
        val main = launch(MainActivity::class.java)
        // commitNow attaches the page at once, so its view exists; idle then lets its server
        // replies arrive before the text is read.
        main.supportFragmentManager.beginTransaction().replace(R.id.realtabcontent, page).commitNow()
        idle()
        return texts(page.requireView())
    }

    @Test
    fun theLegacyHomePagesShowTheServerMenus() {
        signInDemo()
        val first = legacyHome(HomeFragment())
        assertTrue(first, first.contains("伙伴管理"))
        val third = legacyHome(Home3Fragment())
        assertTrue(third, third.contains("伙伴管理"))
    }

    @Test
    fun theThirdLegacyHomePageComesBackWhenTheScreenIsRecreated() {
        signInDemo()
        val main = launch(MainActivity::class.java)
        main.supportFragmentManager.beginTransaction().replace(R.id.realtabcontent, Home3Fragment()).commitNow()
        idle()
        // a rotation: the system builds the screen again with the footer pages it held
        main.recreate()
        idle()
        // AppManager's current activity is the rebuilt screen; the identity check below proves it
        // is a new object.
        val again = AppManager.currentActivity() as MainActivity
        assertTrue(again !== main)
        val lists = fragments(again.supportFragmentManager).filterIsInstance<FooterItemFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.mRV) }
        // At least one restored footer list has rows again, so the footer pages reloaded their
        // data after the rebuild.
        assertTrue(lists.any { rows(it) > 0 })
    }

    @Test
    fun theFirstLegacyHomePageShowsItsFourTopButtons() {
        signInDemo()
        val page = HomeFragment()
        val texts = legacyHome(page)
        assertTrue(texts, listOf("付款码", "收款码", "扫一扫", "卡包").all { texts.contains(it) })
        // Drops the screens asked for while the page was built, so nextWithExtras sees only the
        // one the tap asks for.
        forgetStarted()
        // the demo account has no real name yet: a top button asks for it first
        tapRow(page.requireView().findViewById<View>(R.id.mTopRV), "付款码")
        val (screen, extras) = nextWithExtras()
        assertEquals(IDVerifyActivity::class.java.name, screen)
        // The extras name the home fragment as the source of the request.
        assertEquals("HOME_FRAGMENT", extras!!.getString("CASH_COME_SOURCE"))
    }
}
