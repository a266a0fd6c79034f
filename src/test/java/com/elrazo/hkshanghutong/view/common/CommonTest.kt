/*
 * Checks shared screens, each test signed in to a fresh server account. statistics builds the
 * extras that the order-list and dashboard screens read. The pay tests start from a fast-pay
 * screen or open the result page directly. Assertions go through visible texts, tab views and
 * started intents.
 */
package com.elrazo.hkshanghutong.view.common

import android.os.Bundle
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.common.activity.payExplanation.PayExplanationImageActivity
import com.elrazo.hkshanghutong.view.common.activity.payResult.CommonPayResultActivity
import com.elrazo.hkshanghutong.view.common.activity.rise.detail.RiseDetailActivity
import com.elrazo.hkshanghutong.view.common.activity.rise.detailStatus.RiseDetailStatusActivity
import com.elrazo.hkshanghutong.view.payment.activity.fast.FastPayActivity
import com.elrazo.hkshanghutong.view.payment.carried
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Business-order lists (CO1), the payment result page (CO2), a bank's limits (CO3), the follower dashboard (CO4). */
class CommonTest : AppTest() {

    /**
     * Builds fixed extras: code "8010" and title "信用卡办理". "COMMON_VIEW_SOURCE" is added only when
     * viewSource is given; with null the key is absent rather than null.
     */
    private fun statistics(viewSource: String? = null) = Bundle().apply {
        putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE", "8010")
        putString("COMMON_STATISTICAL_FRAGMENT_TITLE", "信用卡办理")
        if (viewSource != null) putString("COMMON_VIEW_SOURCE", viewSource)
    }

    // CO1
    @Test
    fun businessOrdersAreListedByStatus() {
        // server.newAccount gives the test its own account, so no other test's data shows up here.
        signIn(server.newAccount())
        val orders = launch(RiseDetailStatusActivity::class.java, statistics())
        val all = orders.texts()
        // The first tab shows the title and both sample orders. On failure, the message is the
        // page's full text.
        assertTrue(all, all.contains("信用卡办理") && all.contains("示例信用卡甲 申请") && all.contains("示例信用卡乙 申请"))
        // the applicant and the steps reached show under each order
        assertTrue(all.contains("客户姓名:") && all.contains("李**"))
        // The third tab (index 2) is clicked through its tab view. It keeps order 乙 and drops
        // order 甲.
        click((orders.view(R.id.mTabLayout) as TabLayout).getTabAt(2)!!.view)
        val passed = orders.texts()
        assertTrue(passed, passed.contains("示例信用卡乙 申请"))
        assertFalse(passed.contains("示例信用卡甲 申请"))
    }

    // CO4
    @Test
    fun theFollowerDashboardShowsMineAndMyTeams() {
        signIn(server.newAccount())
        // View source "0" opens the dashboard with its two tabs, mine and team.
        val dashboard = launch(RiseDetailActivity::class.java, statistics("0"))
        val tabs = dashboard.view(R.id.mTabLayout) as TabLayout
        assertEquals("我的推广", tabs.getTabAt(0)!!.text.toString())
        assertEquals("团队推广", tabs.getTabAt(1)!!.text.toString())
        assertTrue(dashboard.texts().contains("示例信用卡乙 申请"))
        // Switching to the team tab shows the team's own order line.
        click(tabs.getTabAt(1)!!.view)
        assertTrue(dashboard.texts().contains("团队 示例信用卡甲 申请"))
    }

    // CO3
    @Test
    fun aPayScreenOpensItsBanksLimits() {
        signIn(server.newAccount())
        // The fast-pay screen is launched with BUS_CODE "80060010".
        val fast = launch(FastPayActivity::class.java, Bundle().apply { putString("BUS_CODE", "80060010") })
        // The bank-limits link is the action bar's right text.
        val limits = (fast.view(R.id.mABC) as per.goweii.actionbarex.common.ActionBarCommon).rightTextView
        assertEquals("银行限额", limits.text.toString())
        click(limits)
        val open = nextStarted()!!
        assertEquals(PayExplanationImageActivity::class.java.name, open.component!!.className)
        // The image URL is the server base URL with "/app-api/" replaced by
        // "/static/bank-limits.png". It is carried under "BANK_IMG_URL".
        assertEquals(server.baseUrl().replace("/app-api/", "/static/bank-limits.png"), open.carried.getString("BANK_IMG_URL"))
        assertTrue(launch(PayExplanationImageActivity::class.java, open).texts().contains("银行限额"))
    }

    // CO2
    @Test
    fun thePaymentResultPageOnlyClosesWithItsButton() {
        signIn(server.newAccount())
        // Even with an empty Bundle the page shows 支付成功.
        val result = launch(CommonPayResultActivity::class.java, Bundle())
        assertTrue(result.texts().contains("支付成功"))
        // A back press leaves the page open; only the mConfirm button finishes it.
        result.onBackPressed()
        assertFalse(result.isFinishing)
        result.click(R.id.mConfirm)
        assertTrue(result.isFinishing)
    }
}
