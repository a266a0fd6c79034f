/*
 * Checks the merchant list screen against the demo data: the direct list, the slide-in filter that
 * narrows it by merchant name or by terminal serial number, and the report button of a rejected
 * merchant. The filter screen is opened from the action bar's right text for each search and
 * finishes itself on search, after which the same list view on the merchant screen is read again.
 * A second test signs in to another account, switches to its second institution and checks that
 * both tabs stop refreshing when their lists come back empty.
 */
package com.elrazo.hkshanghutong.view.home

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.activity.header.merchantList.MerchantListActivity
import com.elrazo.hkshanghutong.view.home.activity.header.merchantList.slide.SlideSlipActivity
import com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.directly.DirectlyFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.team.TeamFragment
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.basic.BasiceBusinessSecondActivity
import com.elrazo.hkshanghutong.view.user.activity.columnsOEM.ColumnsOemActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon

/** HM11 my merchants, filtered. */
class MerchantListTest : ScreenTest() {

    @Test
    fun merchantsAreFilteredByNameAndARejectedOneIsReportedAgain() {
        signInDemo()
        val page = launch(MerchantListActivity::class.java, Bundle().apply { putString("HOME_TITLE", "商户管理") })
        assertTrue(page.texts().contains("直属商户"))
        // The list view is taken once and reused after every filter, so each search must refill
        // this same view rather than a new one.
        val list = page.fragmentView<DirectlyFragment>().findViewById<RecyclerView>(R.id.mRV)
        // The demo account has two direct merchants, and the first row's terminal is SN1001, which
        // the serial-number search below relies on.
        assertEquals(2, rows(list))
        assertEquals("SN1001", row(list, 0).findViewById<TextView>(R.id.mTerminalNumTV).text.toString())

        click(page.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        val filter = follow() as SlideSlipActivity
        // part of a name finds the merchant
        filter.type(R.id.mMerchantName, "商户乙")
        filter.click(R.id.mSearch)
        // Searching closes the filter screen at once; the filtered rows then appear on the list
        // underneath.
        assertTrue(filter.isFinishing)
        assertEquals(1, rows(list))
        val rejected = row(list, 0)
        assertEquals("示例商户乙", rejected.findViewById<TextView>(R.id.mCompanyNameTV).text.toString())
        click(rejected.findViewById(R.id.mReportTV))
        val (report, extras) = nextWithExtras()
        assertEquals(BasiceBusinessSecondActivity::class.java.name, report)
        // The report screen gets the merchant row as a serializable whose text holds
        // merCode=M10002, the code of the rejected merchant 示例商户乙.
        assertTrue(extras!!.getSerializable("fragment_directly").toString().contains("merCode=M10002"))

        // a terminal's serial number finds the merchant it works for; one no merchant has finds none
        click(page.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        val bySn = follow() as SlideSlipActivity
        bySn.type(R.id.mTerminalNum, "SN1001")
        bySn.click(R.id.mSearch)
        assertEquals(1, rows(list))
        assertEquals("示例商户甲", row(list, 0).findViewById<TextView>(R.id.mCompanyNameTV).text.toString())
        click(page.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        val unknown = follow() as SlideSlipActivity
        unknown.type(R.id.mTerminalNum, "SN9999")
        unknown.click(R.id.mSearch)
        // An unknown serial number leaves the list with no rows at all, not the earlier result.
        assertEquals(0, rows(list))
    }

    @Test
    fun emptyMerchantListsStopTheirSpinners() {
        // the account's second institution has no merchants: both lists answer with no pages
        val login = launch(LoginPwdActivity::class.java)
        // This second demo mobile is signed in by hand, because its sign-in leads to the
        // institution chooser, whose started intent is launched directly below.
        login.type(R.id.mPhone, "13312345679")
        login.type(R.id.mPwd, DEMO_PASSWORD)
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        // The second switch in the chooser selects the account's second institution; forgetStarted
        // clears the record of started screens so that later checks do not see the chooser.
        click(all(launch(ColumnsOemActivity::class.java, nextStarted()!!).window.decorView, R.id.mCbColumnsSwitch)[1])
        forgetStarted()
        val page = launch(MerchantListActivity::class.java, Bundle().apply { putString("HOME_TITLE", "商户管理") })
        // Selecting tab 1 makes the team fragment build its view as well, so after idling the
        // refresh state of both lists can be read.
        page.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        idle()
        assertFalse(page.fragmentView<DirectlyFragment>().findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing)
        assertFalse(page.fragmentView<TeamFragment>().findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing)
    }
}
