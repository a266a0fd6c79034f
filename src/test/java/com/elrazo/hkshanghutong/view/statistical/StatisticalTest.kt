package com.elrazo.hkshanghutong.view.statistical

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.common.activity.rise.detail.RiseDetailActivity
import com.elrazo.hkshanghutong.view.income.activity.record.RecordDetailActivity
import com.elrazo.hkshanghutong.view.mine.MineTest
import com.elrazo.hkshanghutong.view.statistical.fragment.common.CommonStatisticalFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.income.IncomeFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.merchant.MerchantFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.partner.PartnerFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.statistical.StatisticalFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.statistical2.Statistical2Fragment
import com.elrazo.hkshanghutong.view.statistical.fragment.terminal.TerminalFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.trade.TradeFragment
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** ST1 the data overview (trade, partner, income, terminal and merchant pages), ST2 the combined statistics; both are hosted by nothing in the app. */
class StatisticalTest : MineTest() {

    private fun <F : Fragment> host(f: F): F {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idle()
        return f
    }

    private inline fun <reified F : Fragment> Fragment.page(): F = childFragmentManager.fragments.filterIsInstance<F>().first()

    // ST1
    @Test
    fun theOverviewShowsTradeFiguresPerPeriodAndThePartnerCounts() {
        openMain(M1)
        val overview = host(StatisticalFragment())
        val trade = overview.page<TradeFragment>().view!!
        // all, mine (my collections and my merchants' trades) and my team's
        assertShows(texts(trade), "5254.00元", "8笔", "3254.00元", "5笔", "2000.00元", "3笔")
        // the trade page reported its load: the spinner stops
        assertFalse(overview.view!!.findViewById<SwipeRefreshLayout>(R.id.mSRL).isRefreshing)
        // "今日" (the second tag) asks the server for today, its timeType 2
        tap(find(trade, "今日")!!.parent as View)
        assertShows(texts(trade), "1054.00元", "5笔", "254.00元", "3笔", "800.00元", "2笔")
        val tabs = overview.view!!.findViewById<TabLayout>(R.id.mTabLayout)
        tabs.getTabAt(1)!!.select()
        idle()
        val partners = overview.page<PartnerFragment>().view!!
        // the partner tree: three partners, two direct and one in the team below them
        val counts = listOf(R.id.mPartnerTotal, R.id.mPartnerDirectly, R.id.mPartnerTeam)
        assertEquals(listOf("3人", "2人", "1人"), counts.map { partners.findViewById<TextView>(it).text.toString() })
        // the whole period also charts the partners per month they joined
        assertEquals(2, partners.findViewById<BarChart>(R.id.mBarChart).data.entryCount)
        // "本月" asks for this month (timeType 4), in which none of them joined
        tap(find(partners, "本月")!!.parent as View)
        assertEquals(listOf("0人", "0人", "0人"), counts.map { partners.findViewById<TextView>(it).text.toString() })
        // my earnings by kind, and my merchants against my team's, charted per month of joining
        tabs.getTabAt(2)!!.select()
        idle()
        assertShows(texts(overview.page<IncomeFragment>().view!!), "我的收益", "78.00元")
        // the terminals: all, mine (my merchants') and my team's (my partners' merchants'), each group headed by its stock
        tabs.getTabAt(3)!!.select()
        idle()
        val terminals = overview.page<TerminalFragment>().view!!
        val groups = terminals.findViewById<RecyclerView>(R.id.mRV)
        val names = listOf("终端总数", "我的终端", "团队终端")
        assertEquals(listOf("终端总数\n4\n", "我的终端\n2\n", "团队终端\n2\n"), names.map { texts(row(groups, it)) })
        // a group opens to its figures: held, activated, opened with a merchant, reached in a campaign
        tap(row(groups, "终端总数"))
        idle()
        assertShows(texts(groups), "库存数量\n4\n", "激活数量\n0\n", "开通数量\n4\n", "达标数量\n2\n")
        // this month only the terminal of a partner's merchant that joined this month
        tap(find(terminals, "本月")!!.parent as View)
        assertEquals(listOf("终端总数\n1\n", "我的终端\n0\n", "团队终端\n1\n"), names.map { texts(row(groups, it)) })
        tabs.getTabAt(4)!!.select()
        idle()
        val merchants = overview.page<MerchantFragment>().view!!
        assertShows(texts(merchants), "4人", "2人")
        assertEquals(2, merchants.findViewById<BarChart>(R.id.mBarChart).data.entryCount)
    }

    // ST1
    @Test
    fun aTerminalGroupThatCameWithoutFiguresIsStillShown() {
        openMain(M1)
        val overview = host(StatisticalFragment())
        overview.view!!.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(3)!!.select()
        idle()
        val terminals = overview.page<TerminalFragment>().view!!
        // yesterday's reply carries the team's group with no figures
        tap(find(terminals, "昨日")!!.parent as View)
        val groups = terminals.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(listOf("终端总数\n0\n", "我的终端\n0\n", "团队终端\n"), listOf("终端总数", "我的终端", "团队终端").map { texts(row(groups, it)) })
    }

    // ST2
    @Test
    fun theCombinedStatisticsFollowThePeriodAndOpenABusinessLinesOrders() {
        openMain(M1)
        val stats = host(Statistical2Fragment())
        val all = stats.page<CommonStatisticalFragment>().view!!
        // the whole period: my earnings (all kinds summed), the partner tree's three partners, two of them direct
        // (the team line is not shown), and the orders of each business line, mine against my team's
        val lines = listOf("我的收益", "伙伴数量", "信用卡办理", "办卡服务", "贷款服务")
        assertEquals(listOf("我的收益\n78.00\n", "伙伴数量\n3\n人\n直属伙伴\n2人\n", "信用卡办理\n3\n笔\n我的订单\n2笔\n团队订单\n1笔\n",
            "办卡服务\n1\n笔\n我的订单\n1笔\n团队订单\n0笔\n", "贷款服务\n1\n笔\n我的订单\n1笔\n团队订单\n0笔\n"), lines.map { texts(row(all, it)) })
        // a business line's row opens its orders with the period, the line and its two order titles
        tap(row(all, "信用卡办理"))
        val orders = nextStarted()!!
        assertEquals(RiseDetailActivity::class.java.name, orders.component!!.className)
        val extras = orders.extras()
        assertEquals("8010", extras.getString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE"))
        assertEquals("0", extras.getString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE"))
        assertEquals("我的订单", extras.getString("COMMON_STATISTICAL_FRAGMENT_CHILD_TITLE_1"))
        assertEquals("团队订单", extras.getString("COMMON_STATISTICAL_FRAGMENT_CHILD_TITLE_2"))
        // the earnings row opens the revenue records instead
        tap(row(all, "我的收益"))
        assertEquals(RecordDetailActivity::class.java.name, nextScreen())
        // the page's own "今天" tab asks for today (timeType 2): no earnings, no partner joined, my one order of today
        val tabs = all.findViewById<TabLayout>(R.id.mTabLayout)
        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(listOf("我的收益\n0.00\n", "伙伴数量\n0\n人\n直属伙伴\n0人\n", "信用卡办理\n1\n笔\n我的订单\n1笔\n团队订单\n0笔\n"),
            lines.take(3).map { texts(row(all, it)) })
        // "上月" (timeType 3): only my team's order of last month
        tabs.getTabAt(4)!!.select()
        idle()
        assertEquals("信用卡办理\n1\n笔\n我的订单\n0笔\n团队订单\n1笔\n", texts(row(all, "信用卡办理")))
        tap(row(all, "信用卡办理"))
        assertEquals("4", nextStarted()!!.extras().getString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE"))
    }
}
