/*
 * Drives the product sub-menu end to end. The test signs in the demo account and opens the POS
 * zone from the more-menu. It follows that zone's first banner into SecondaryMenuActivity, pages
 * the product list until its footer reads THE_END, then taps the last product and checks the
 * promotion screen it asks for.
 */
package com.elrazo.hkshanghutong.view.home

import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.view.home.activity.increment.spread.SpreadActivity
import com.elrazo.hkshanghutong.view.home.activity.more.level.SecondaryMenuActivity
import com.elrazo.hkshanghutong.view.pos.activity.special.PosSpecialAreaActivity
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** HM4 a service's sub-menu of products, paged. */
class SecondaryMenuTest : ScreenTest() {

    @Test
    fun productsArePagedToTheLastPageAndOpenTheirPromotion() {
        signInDemo()
        // POS专区's first banner names its sub-menu of devices
        val zone = launch(PosSpecialAreaActivity::class.java, tapMoreMenu("POS专区")!!)
        val page = launch(SecondaryMenuActivity::class.java, tapBanner(zone.findViewById(R.id.mHomeXBanner), 0)!!)
        // The banner's intent carries the menu item under extra_key, so its uid shows which
        // sub-menu the banner chose.
        assertEquals("SUB8001", (page.intent.getBundleExtra("extra_key")!!.getSerializable("HOME_APP_MENU_INFO_ITEM") as HomePageMenuInfo).uid)
        val list = page.findViewById<RecyclerView>(R.id.mRV)
        // the server's name for the parent menu replaces the title
        assertTrue(page.texts().contains("POS机具"))
        scrollToEnd(list)
        // page 2 of 2 follows page 1, and the list ends there
        assertEquals(3, rows(list))
        assertEquals(Status.THE_END, footer(list))
        // A second scroll past the end asks for nothing more: the count stays at 3 once the footer
        // reads THE_END.
        scrollToEnd(list)
        assertEquals(3, rows(list))
        tapRow(list, 2)
        val (spread, extras) = nextWithExtras()
        assertEquals(SpreadActivity::class.java.name, spread)
        // The product travels as a Serializable, and its string form is searched for the product's
        // name.
        assertTrue(extras!!.getSerializable("HOME_BUSINESS_ITEM_INFO").toString().contains("电签机丙"))
    }
}
