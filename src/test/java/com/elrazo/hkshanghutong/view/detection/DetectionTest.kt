/*
 * Checks the demo shell that the review accounts reach. A password login with one review number,
 * and a stored session of the other read by the splash, both have to start DetectionActivity. Its
 * tab host shows four fixed fragments under text tags. page swaps a demo fragment into the shell's
 * realtabcontent container. Taps are then checked by the simple class name of the screen they
 * start. The 分享 check steps the main looper one task at a time, so two refreshes overlap.
 */
package com.elrazo.hkshanghutong.view.detection

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.detection.activity.detection.DetectionActivity
import com.elrazo.hkshanghutong.view.detection.activity.order.DetectionOrderActivity
import com.elrazo.hkshanghutong.view.detection.fragment.main.DetectionHomeFragment
import com.elrazo.hkshanghutong.view.detection.fragment.me.DetectionMineFragment
import com.elrazo.hkshanghutong.view.home.fragment.home2.Home2Fragment
import com.elrazo.hkshanghutong.view.income.fragment.income.IncomeFragment
import com.elrazo.hkshanghutong.view.main.activity.splash.SplashActivity
import com.elrazo.hkshanghutong.view.mine.fragment.mine3.Mine3Fragment
import com.elrazo.hkshanghutong.view.partner.fragment.partner2.Partner2Fragment
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The review (demo) shell the fixed review accounts get, and its demo pages nothing opens. */
class DetectionTest : AppTest() {

    /**
     * Gives the simple class name of the next started screen, or null when nothing was started.
     */
    private fun next() = nextScreen()?.substringAfterLast('.')

    // DT1
    @Test
    fun theReviewAccountLogsIntoTheDemoShell() {
        val login = launch(LoginPwdActivity::class.java)
        login.type(R.id.mPhone, "13900000000")
        login.type(R.id.mPwd, DEMO_PASSWORD)
        // The check box has to be ticked before the login button is clicked.
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        // The login starts the shell and finishes itself, so back does not return to it.
        assertEquals("DetectionActivity", next())
        assertTrue(login.isFinishing)
        val shell = launch(DetectionActivity::class.java)
        val tabs = shell.view(R.id.tabhost) as MyFragmentTabHost
        val pages = listOf(Home2Fragment::class.java, Partner2Fragment::class.java, IncomeFragment::class.java, Mine3Fragment::class.java)
        // The tabs are selected by index. Each index must match both the tag and the fragment
        // class at the same position in pages.
        for ((i, tag) in listOf("首页", "分享", "收益", "我的").withIndex()) {
            tabs.currentTab = i
            idle()
            assertEquals(tag, tabs.currentTabTag)
            assertTrue(tag, pages[i].isInstance(shell.supportFragmentManager.findFragmentByTag(tag)))
        }
        // 分享: a refresh (the shell's onResume) while the right count is on its way keeps each count in its place
        tabs.currentTab = 1
        idle()
        val partners = shell.supportFragmentManager.findFragmentByTag("分享") as Partner2Fragment
        // The two partner counts are captured before the mine count is blanked. A blank text then
        // marks that a refresh has not yet filled it.
        val counts = listOf(shell.text(R.id.mMinePartnerNum), shell.text(R.id.mTeamPartnerNum))
        (shell.view(R.id.mMinePartnerNum) as TextView).text = ""
        partners.update_partner_fragment_data()
        // Runs main-looper tasks one at a time until the mine count is filled again. The second
        // refresh then starts while the first one's team count may still be pending.
        while (shell.text(R.id.mMinePartnerNum).isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask()
        partners.update_partner_fragment_data()
        idle()
        // After both refreshes settle, each count must equal the value it held before, in its own
        // view.
        assertEquals(counts, listOf(shell.text(R.id.mMinePartnerNum), shell.text(R.id.mTeamPartnerNum)))
        shell.onBackPressed()
        // The first back press only shows the toast, and the shell stays open.
        assertEquals("再按一次退出程序", lastToast())
        assertFalse(shell.isFinishing)
    }

    // DT1: a stored session of the other review number starts in the demo shell
    @Test
    fun aStoredReviewSessionStartsInTheDemoShell() {
        // The signed-in user's stored mobile is changed to the other review number, and the guide
        // is marked as shown. The splash then starts the shell directly.
        signIn()
        SPUtils.userInfo = SPUtils.userInfo!!.also { it.mobile = "13800000000" }
        SPUtils.setValue(SPUtils.HAS_SHOW_GUIDE, true)
        launch(SplashActivity::class.java)
        // Idles 600 before reading which screen the splash started.
        idle(600)
        assertEquals("DetectionActivity", next())
    }

    /** A demo page, put where the shell shows its tabs. */
    private fun page(page: Fragment): View {
        val shell = launch(DetectionActivity::class.java)
        // replace puts the page in place of the tab content. commitNow attaches it at once, so
        // requireView succeeds after idle.
        shell.supportFragmentManager.beginTransaction().replace(R.id.realtabcontent, page).commitNow()
        idle()
        return page.requireView()
    }

    // DT2
    @Test
    fun theDemoPagesListGoodsAndOrdersAndLeadOn() {
        signIn()
        val goods = page(DetectionHomeFragment())
        // the server's one product, a picture a row; a tap opens its detail
        val rows = all(goods, R.id.mSDV)
        assertEquals(1, rows.size)
        // The row is the image's parent, and tapping it opens the product detail.
        val row = rows.first().parent as View
        click(row)
        val detail = nextStarted()!!
        assertEquals("SpxqActivity", detail.component!!.className.substringAfterLast('.'))
        // The detail gets the product code "G1" under "Goods_PRODUCT_CODE" inside the "extra_key"
        // bundle.
        assertEquals("G1", detail.getBundleExtra("extra_key")!!.getString("Goods_PRODUCT_CODE"))
        val mine = page(DetectionMineFragment())
        // the server gave no service phone: no call is placed
        click(mine.findViewById(R.id.mFDV))
        // The mFDV button shows an empty-number toast instead of starting a call.
        assertEquals("电话号码为空请稍后尝试！", lastToast())
        for ((row2, screen) in mapOf(R.id.mAddress to "AddressListActivity", R.id.mSetting to "SettingActivity",
                R.id.mPerson to "PersonInfoActivity", R.id.mOrderRecords to "DetectionOrderActivity")) {
            // Each row is clicked in turn and must start the screen paired with it in the map.
            click(mine.findViewById(row2))
            assertEquals(screen, next())
        }
        // the account has no paid orders: the order list shows its empty state
        val orders = launch(DetectionOrderActivity::class.java)
        assertTrue(orders.texts().contains("订单记录"))
        // With no paid orders, the order list switches to EMPTY rather than CONTENT.
        assertEquals(MultiStateView.ViewState.EMPTY, orders.findViewById<MultiStateView>(R.id.mMSV).viewState)
    }
}
