/*
 * Checks the value-added tab of the main screen, the service list it opens, and the list fragment
 * on its own, signed in to the demo account. The tab tests switch the main TabHost to index 1 and
 * wait for loading. They then read rows of the section list and capture the next started screen
 * with its extras. cardMenu carries the card service line into the list screen and into
 * ServiceListFragment's constructor. The last test recreates the activity to show that the
 * fragment the system rebuilds still loads the same two rows.
 */
package com.elrazo.hkshanghutong.view.service

import android.os.Bundle
import android.widget.TabHost
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.common.activity.rise.detailStatus.RiseDetailStatusActivity
import com.elrazo.hkshanghutong.view.home.ScreenTest
import com.elrazo.hkshanghutong.view.home.activity.increment.spread.SpreadActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.service.fragment.ServiceFragment
import com.elrazo.hkshanghutong.view.service.fragment.serviceList.ServiceListActivity
import com.elrazo.hkshanghutong.view.service.fragment.serviceList.ServiceListFragment
import com.elrazo.hkshanghutong.view.service.fragment.trimPage.TrimPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon

/** SV1 the value-added tab (增值), SV2 a service list, SV3 the service list fragment and trim page (U). */
class ServiceTest : ScreenTest() {

    /**
     * The card service line's menu entry; its code 8002 is what the list screen passes on to the
     * orders screen.
     */
    private val cardMenu = HomePageMenuInfo("B8002", "", "0", "8002", "0", "0", "办卡服务", "16", "", "办卡服务", 0, "0")

    @Test
    fun theValueAddedTabShowsCardsAndLoansAndOpensThem() {
        signInDemo()
        val main = launch(MainActivity::class.java)
        // Index 1 is the value-added tab; idle lets its fragment attach and its sections load.
        main.findViewById<TabHost>(R.id.tabhost).currentTab = 1
        idle()
        val tab = main.fragmentView<ServiceFragment>()
        val sections = tab.findViewById<RecyclerView>(R.id.mRVService)
        // Two sections come back: the cards and the loans.
        assertEquals(2, rows(sections))
        // the cards, the loans, and a tab for the members' repayment
        val card = row(sections, 0)
        assertTrue(texts(card).contains("办卡服务") && texts(card).contains("示例银行信用卡"))
        assertTrue(texts(row(sections, 1)).contains("精选贷款"))
        assertTrue(texts(tab).contains("会员专属服务"))
        // a card opens its promotion page
        tapRow(card.findViewById(R.id.rvService), 0)
        val (spread, extras) = nextWithExtras()
        assertEquals(SpreadActivity::class.java.name, spread)
        // The serialized item's text holds its code, CARD1, which shows the tapped card was handed
        // over.
        assertTrue(extras!!.getSerializable("HOME_BUSINESS_ITEM_INFO").toString().contains("CARD1"))
        // a section opens the whole list of its service
        click(row(sections, 0))
        val (list, listExtras) = nextWithExtras()
        assertEquals(ServiceListActivity::class.java.name, list)
        assertTrue(listExtras!!.getSerializable("SERVICE_ITEM_INFO").toString().contains("busCode=8002"))
    }

    @Test
    fun theValueAddedTabsOrderButtonOpensTheCardOrders() {
        signInDemo()
        val main = launch(MainActivity::class.java)
        main.findViewById<TabHost>(R.id.tabhost).currentTab = 1
        idle()
        val orders = main.fragmentView<ServiceFragment>().findViewById<ActionBarCommon>(R.id.mABC).rightTextView
        assertEquals("办卡订单", orders.text.toString())
        click(orders)
        val (screen, extras) = nextWithExtras()
        assertEquals(RiseDetailStatusActivity::class.java.name, screen)
        assertEquals("8002", extras!!.getString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE"))
    }

    @Test
    fun aServiceListOpensItsItemsAndOrders() {
        signInDemo()
        // cardMenu is sent under the same extra key a section's click uses.
        val page = launch(ServiceListActivity::class.java, Bundle().apply { putSerializable("SERVICE_ITEM_INFO", cardMenu) })
        assertTrue(page.texts().contains("办卡服务"))
        val list = page.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(list))
        assertEquals("示例商业银行信用卡", row(list, 1).findViewById<TextView>(R.id.goodsNameDesc).text.toString())
        tapRow(list, 1)
        assertEquals(SpreadActivity::class.java.name, nextScreen())
        click(page.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        // The orders screen reads its arguments from the bundle under extra_key.
        val orders = follow() as RiseDetailStatusActivity
        assertEquals("8002", orders.intent.getBundleExtra("extra_key")!!.getString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE"))
        // the card applications of this line, not those of the credit-card line
        val shown = orders.texts()
        // The screen's texts are passed as the failure message, so a failing check prints what was
        // shown.
        assertTrue(shown, shown.contains("示例银行信用卡 申请") && shown.contains("孙**"))
        assertFalse(shown, shown.contains("示例信用卡甲 申请"))
    }

    @Test
    fun theUnusedServiceFragmentsShowTheirContent() {
        signInDemo()
        val main = launch(MainActivity::class.java)
        val list = ServiceListFragment(cardMenu)
        // No tab shows ServiceListFragment, so it is put into the tab content directly; commitNow
        // attaches it before idle lets it load.
        main.supportFragmentManager.beginTransaction().replace(R.id.realtabcontent, list).commitNow()
        idle()
        assertEquals(2, rows(list.requireView().findViewById(R.id.mRV)))
        val trim = TrimPageFragment()
        main.supportFragmentManager.beginTransaction().replace(R.id.realtabcontent, trim).commitNow()
        // TrimPageFragment only has to reach the resumed state.
        assertTrue(trim.isResumed)
    }

    @Test
    fun aServiceListFragmentKeepsItsListWhenTheScreenIsRecreated() {
        signInDemo()
        val main = launch(MainActivity::class.java)
        main.supportFragmentManager.beginTransaction().replace(R.id.realtabcontent, ServiceListFragment(cardMenu)).commitNow()
        idle()
        // a rotation: the system builds the fragment again through its no-argument constructor
        main.recreate()
        idle()
        // The current activity is read again because recreate swaps in a new instance; the
        // identity check proves it was swapped.
        val again = AppManager.currentActivity() as MainActivity
        assertTrue(again !== main)
        // single() fails if no ServiceListFragment, or more than one, was restored.
        val list = fragments(again.supportFragmentManager).filterIsInstance<ServiceListFragment>().single().requireView().findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(list))
        assertEquals("示例商业银行", row(list, 1).findViewById<TextView>(R.id.mBusName).text.toString())
    }
}
