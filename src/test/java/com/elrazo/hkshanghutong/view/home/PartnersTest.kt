/*
 * Checks the partner management screen for the demo account: the direct list, masked mobiles that
 * start the dialer, the uncertified tab, and the detail of a direct partner with its monthly
 * volumes. Several HbglListFragment pages exist at once, so lists are found through the activity's
 * fragment manager and the first two with views are taken as the direct and uncertified lists.
 * Further tests recreate the activity and expect the lists to be rebuilt with the same rows. They
 * also force a team list into its empty state before a refresh and expect it to show content
 * again.
 */
package com.elrazo.hkshanghutong.view.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.home.activity.header.directdetail.DirectDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hbgl.HbglActivity
import com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.hbgllist.HbglListFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.hbgllist.HbglTeamListFragment
import com.google.android.material.tabs.TabLayout
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** HM9 my partners (direct and team), HM10 a direct partner's details. */
class PartnersTest : ScreenTest() {

    @Test
    fun directPartnersAreListedAndOpenTheirDetailsOrDialer() {
        signInDemo()
        val page = launch(HbglActivity::class.java, Bundle().apply { putString("HOME_TITLE", "伙伴管理") })
        val texts = page.texts()
        // The collected texts are the failure message, so a miss shows what the screen did hold.
        assertTrue(texts, texts.contains("伙伴管理") && texts.contains("直属伙伴") && texts.contains("团队伙伴"))
        val list = page.fragmentView<HbglListFragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(list))
        val first = row(list, 0)
        assertEquals("张三的店", first.findViewById<TextView>(R.id.mName).text.toString())
        // the mobile is shown masked; tapping it dials the partner
        assertEquals("133****0001", first.findViewById<TextView>(R.id.mPhone).text.toString())
        // The call permission is granted first so that the tap goes straight on to starting the
        // dialer.
        grant(Manifest.permission.CALL_PHONE)
        click(first.findViewById(R.id.mPhone))
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dialer gets the full number 13300000001, while the row shows the middle four digits
        // as ****.
        assertEquals("tel:13300000001", dial.dataString)

        // the 未认证 tab lists the partners not certified yet
        val unverified = fragments(page.supportFragmentManager).filterIsInstance<HbglListFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.mRV) }
        // The direct list has two partners and the uncertified list one, 李四的店.
        assertEquals(listOf(2, 1), unverified.take(2).map { rows(it) })
        assertEquals("李四的店", row(unverified[1], 0).findViewById<TextView>(R.id.mName).text.toString())

        // a certified partner's business opens the detail with last and this month's volume of its team's merchants (HM10)
        click(row(list, 0).findViewById(R.id.mLLTrade))
        val detail = follow() as DirectDetailActivity
        assertEquals("张三的店", detail.findViewById<TextView>(R.id.mTvName).text.toString())
        // Both monthly volumes are shown with two decimals and the 元 suffix.
        assertEquals("1200.00元", detail.findViewById<TextView>(R.id.mTvPreMonth).text.toString())
        assertEquals("800.00元", detail.findViewById<TextView>(R.id.mTvNowMonth).text.toString())
    }

    @Test
    fun thePartnerListsComeBackWhenTheScreenIsRecreated() {
        signInDemo()
        val page = launch(HbglActivity::class.java, Bundle().apply { putString("HOME_TITLE", "伙伴管理") })
        // a rotation: the system builds the screen again with the pages it held
        page.recreate()
        idle()
        val again = AppManager.currentActivity() as HbglActivity
        // A different instance proves the screen really was rebuilt rather than reused.
        assertTrue(again !== page)
        val lists = fragments(again.supportFragmentManager).filterIsInstance<HbglListFragment>().mapNotNull { it.view?.findViewById<RecyclerView>(R.id.mRV) }
        // The restored fragments must load their lists again, with the same counts as before.
        assertEquals(listOf(2, 1), lists.take(2).map { rows(it) })
    }

    @Test
    fun aTeamListThatWasEmptyShowsTheRowsOfARefresh() {
        signInDemo()
        val page = launch(HbglActivity::class.java, Bundle().apply { putString("HOME_TITLE", "伙伴管理") })
        page.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        idle()
        // Only the team fragment whose view was created after selecting tab 1 is used.
        val team = fragments(page.supportFragmentManager).filterIsInstance<HbglTeamListFragment>().first { it.view != null }
        // an earlier load found no partners and showed the empty page; a pull to refresh finds them
        team.showEmpty()
        // Setting the list refreshing starts its refresh, as a pull would.
        team.requireView().findViewById<IRecyclerView>(R.id.mRV).setRefreshing(true)
        idle()
        assertEquals(1, rows(team.requireView().findViewById(R.id.mRV)))
        // The rows arrive but would stay hidden unless the multi-state view switches back from
        // empty to content.
        assertEquals(MultiStateView.ViewState.CONTENT, team.requireView().findViewById<MultiStateView>(R.id.mMSV).viewState)
    }
}
