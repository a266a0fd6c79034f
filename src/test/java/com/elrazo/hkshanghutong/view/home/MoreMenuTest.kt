/*
 * Opens the more-functions menu from the home grid and checks that its two sections hold every
 * menu the server sends, 8 businesses and 15 functions. It then taps entries in either section to
 * see which screen each starts and with which extras.
 */
package com.elrazo.hkshanghutong.view.home

import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.activity.more.MoreMenuActivity
import com.elrazo.hkshanghutong.view.home.activity.more.onlineApplicationCard.OnlineApplicationCardActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.voucher.activity.RedEnvelopesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** HM3 the full function list (更多功能). */
class MoreMenuTest : ScreenTest() {

    /** The menu grid of section [section] (0 特色 businesses, 1 功能 functions). */
    private fun section(more: MoreMenuActivity, section: Int): RecyclerView =
        row(more.findViewById(R.id.mRV), section).findViewById(R.id.mFootRV)

    @Test
    fun allMenusAreListedAndOpenTheirScreens() {
        signInDemo()
        val main = launch(MainActivity::class.java)
        // Position 7 of the home centre grid is the entry that opens the more-functions menu.
        tapRow(main.findViewById(R.id.mCenterRV), 7)
        val more = follow() as MoreMenuActivity
        assertEquals("更多功能", more.texts().lines().first { it == "更多功能" })
        // busFlag 0 menus are 特色, the others 功能: every server menu is here
        assertEquals(8, section(more, 0).adapter!!.itemCount - 4)
        assertEquals(15, section(more, 1).adapter!!.itemCount - 4)

        tapRow(section(more, 1), 9)
        assertEquals(RedEnvelopesActivity::class.java.name, nextScreen())
        tapRow(section(more, 0), 5)
        val (card, extras) = nextWithExtras()
        assertEquals(OnlineApplicationCardActivity::class.java.name, card)
        // The card application screen receives the tapped menu item, whose text holds
        // busCode=8010.
        assertTrue(extras!!.getSerializable("HOME_APP_MENU_INFO_ITEM").toString().contains("busCode=8010"))
        // 9014 asks the server for the repayment page
        tapRow(section(more, 1), 11)
        val (web, webExtras) = nextWithExtras()
        assertEquals(WebViewActivity::class.java.name, web)
        assertTrue(webExtras!!.getString("web_url")!!.endsWith("/h5/repayment.html"))
    }
}
