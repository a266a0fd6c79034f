/*
 * Checks MainActivity's tab shell: the four tab labels, the page each tab shows, and the first
 * back press, which only warns. Next it checks the host switch: it stays hidden until the
 * ISSHOWCHANGE flag is set, and its dialog stores the typed API and picture hosts, clears the user
 * and finishes the screen. Last, the agreement and privacy screens show their titles. shown()
 * finds the page on display by looking up the fragment tagged with the tab host's current tab.
 */
package com.elrazo.hkshanghutong.view.main

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.home.fragment.home2.Home2Fragment
import com.elrazo.hkshanghutong.view.main.activity.agreement.AgreementActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.main.activity.privacy.PrivacyActivity
import com.elrazo.hkshanghutong.view.merService.activity.merServicemanage.MerServicemanageFragment
import com.elrazo.hkshanghutong.view.mine.fragment.mine3.Mine3Fragment
import com.elrazo.hkshanghutong.view.service.fragment.ServiceFragment
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen's tab shell, the hidden host switch and the static text screens. */
class MainShellTest : AppTest() {

    /**
     * The tab host adds each page under its tab's tag, so the current tag finds the fragment on
     * screen.
     */
    private fun FragmentActivity.shown() =
            supportFragmentManager.findFragmentByTag((view(R.id.tabhost) as MyFragmentTabHost).currentTabTag)

    // MN4
    @Test
    fun theFourTabsShowTheirPagesAndBackAsksTwice() {
        signIn()
        val main = launch(MainActivity::class.java)
        val tabs = main.view(R.id.tabhost) as MyFragmentTabHost
        assertTrue(listOf("首页", "增值", "商服", "我的").all { texts(tabs).contains(it) })
        assertTrue(main.shown() is Home2Fragment)
        // back on the home tab asks for a second press
        main.onBackPressed()
        // The first back press only shows a toast, and the screen keeps running.
        assertEquals("再按一次退出程序", lastToast())
        assertFalse(main.isFinishing)
        val pages = listOf(ServiceFragment::class.java, MerServicemanageFragment::class.java, Mine3Fragment::class.java)
        for ((i, page) in pages.withIndex()) {
            // Home is tab 0, so page i sits at tab i + 1, and its tag is that tab's label.
            tabs.currentTab = i + 1
            idle()
            assertEquals(listOf("增值", "商服", "我的")[i], tabs.currentTabTag)
            assertTrue(page.isInstance(main.shown()))
        }
        // (back on another tab is left out: it refreshes the home page at once, before its view is back,
        // which only the test's synchronous requests make fail)
    }

    // MN5
    @Test
    fun theHostSwitchStoresTheTypedHostsAndQuits() {
        signIn()
        // Without the ISSHOWCHANGE flag, the switch button is GONE.
        assertEquals(View.GONE, launch(MainActivity::class.java).findViewById<View>(R.id.iv_change).visibility)
        SPUtils.setValue("ISSHOWCHANGE", true)
        val main = launch(MainActivity::class.java)
        main.click(R.id.iv_change)
        val dialog = latestDialog()!!
        val host = dialog.findViewById<EditText>(R.id.customize)
        // The dialog opens holding the current API host.
        assertEquals(server.baseUrl(), host.text.toString())
        // The spaces around the typed host are trimmed before it is stored, as the check of
        // APIHOST shows.
        host.setText(" http://10.0.2.2:8090/app-api/ ")
        dialog.findViewById<EditText>(R.id.customizepic).setText("http://10.0.2.2:8090/pic/")
        // Confirming stores both hosts, clears the user and finishes the screen, as the checks
        // below show.
        assertTrue(triesToExit { click(dialog.findViewById<View>(R.id.button)) })
        assertEquals("http://10.0.2.2:8090/app-api/", SPUtils.getValue("APIHOST"))
        assertEquals("http://10.0.2.2:8090/pic/", SPUtils.getValue("APIHOSTPIC"))
        assertNull(SPUtils.userInfo)
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
    }

    // MN12
    @Test
    fun theAgreementAndPrivacyScreensShowTheirTitles() {
        // The static text screens need no sign-in.
        assertTrue(launch(AgreementActivity::class.java).texts().contains("用户协议"))
        assertTrue(launch(PrivacyActivity::class.java).texts().contains("隐私政策"))
    }
}
