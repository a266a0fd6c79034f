/*
 * Tests the income screens on top of MineTest's helpers. income() goes from the mine page's 我的收益
 * row into IncomeActivity, where the amounts stay masked until mIV toggles them. The action bar's
 * right text opens the records screen. Fragments that no screen reaches are attached to a bare
 * FragmentActivity through host(). Every figure comes from the test server's demo account.
 */
package com.elrazo.hkshanghutong.view.income

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.androidkun.xtablayout.XTabLayout
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse
import com.elrazo.hkshanghutong.view.income.activity.earnDetail.NewEarnDetailActivity
import com.elrazo.hkshanghutong.view.income.activity.record.RecordDetailActivity
import com.elrazo.hkshanghutong.view.income.fragment.expenditureRecord.ExpenditureRecordFragment
import com.elrazo.hkshanghutong.view.income.fragment.income.IncomeActivity
import com.elrazo.hkshanghutong.view.income.fragment.revenueRecord.RevenueRecordFragment
import com.elrazo.hkshanghutong.view.mine.MineTest
import com.elrazo.hkshanghutong.view.mine.activity.earnDetail.EarnDetailActivity
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import per.goweii.actionbarex.common.ActionBarCommon

/** IN1 my income, IN2 the revenue and expenditure records, IN3 the record tabs (unreached), MI26 the earnings detail. */
class IncomeTest : MineTest() {

    private fun income(): IncomeActivity {
        openMine(M1).row("我的收益")
        return follow(IncomeActivity::class.java)
    }

    private fun IncomeActivity.amount(id: Int) = (view(id) as TextView).text.toString()

    // IN1, MI26
    @Test
    fun incomeHidesTheAmountsUntilAskedAndListsTheRevenue() {
        val income = income()
        // Both amounts start masked as six asterisks.
        assertEquals("******", income.amount(R.id.mTotalAmount))
        assertEquals("******", income.amount(R.id.mDrawAmount))
        // the account's earnings summed by type: twelve shares of 1.00 to 12.00, one reward of 50.00
        assertShows(income.texts(), "分润收益", "78.00元", "奖励收益", "50.00元")
        // mIV toggles the masking: the first tap reveals the four amounts, and the second tap
        // hides them again.
        income.tap(R.id.mIV)
        assertEquals("800.00", income.amount(R.id.mTotalAmount))
        assertEquals("500.00", income.amount(R.id.mDrawAmount))
        assertEquals("50.00", income.amount(R.id.mToBeCredited))
        assertEquals("200.00", income.amount(R.id.mTotalCashOut))
        income.tap(R.id.mIV)
        assertEquals("******", income.amount(R.id.mTotalAmount))
        // a revenue row opens its earnings detail
        tap(income.rowOf("分润收益"))
        val detail = follow(EarnDetailActivity::class.java)
        // The 分润收益 row hands over its RecordInfo, whose revenueType is "1".
        assertEquals("1", (detail.intent.extras().getSerializable("Revenue_RECORD_INFO") as RevenueRecordResponse.RecordInfo).revenueType)
    }

    // MI26
    @Test
    fun theEarningsDetailPagesToTheLastPage() {
        openMain(M1)
        val detail = launch(EarnDetailActivity::class.java, Bundle().apply {
            putSerializable("Revenue_RECORD_INFO", RevenueRecordResponse.RecordInfo("100.00", "1", "分润收益"))
        })
        val list = detail.view(R.id.mRV) as IRecyclerView
        // iAdapter counts only the app's rows, not IRecyclerView's own header rows; the first page
        // holds 10.
        assertEquals(10, list.iAdapter.itemCount)
        assertShows(detail.texts(), "E001", "1.00 元", "交易分润", "未入账")
        assertEquals(true, list.isLoadMoreEnabled)
        // onLoadMore is called directly instead of scrolling; the second page adds 2 rows, and the
        // list then turns load-more off.
        detail.onLoadMore()
        idle()
        assertEquals(12, list.iAdapter.itemCount)
        assertEquals(false, list.isLoadMoreEnabled)
        assertEquals(LoadMoreFooterView.Status.THE_END, (list.loadMoreFooterView as LoadMoreFooterView).status)
    }

    // IN2
    @Test
    fun theRecordsShowRevenueAndExpenditureTabs() {
        val income = income()
        tap((income.view(R.id.mABC) as ActionBarCommon).rightTextView)
        val records = follow(RecordDetailActivity::class.java)
        assertShows(records.texts(), "分润收益", "奖励收益")
        (records.view(R.id.mTabLayout) as XTabLayout).getTabAt(1)!!.select()
        idle()
        assertShows(records.texts(), "提现支出", "100.00")
        assertFalse(records.texts().contains("奖励收益"))
    }

    /** A plain screen holding [f], as a tab host holds it. */
    private fun <F : Fragment> host(f: F): F {
        // setup runs the activity through create, start and resume, so the fragment added to
        // android.R.id.content goes through its whole lifecycle.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idle()
        return f
    }

    // IN3
    @Test
    fun theUnreachedRecordTabsListTheServersRecordsAndOpenTheNewDetail() {
        openMain(M1)
        val revenue = host(RevenueRecordFragment())
        assertShows(texts(revenue.view!!), "¥1.00", "分润收益", "¥6.00")
        tap(row(revenue.view!!, "¥1.00"))
        val detail = follow(NewEarnDetailActivity::class.java)
        assertShows(detail.texts(), "分润收益", "E001", "1.00 元", "未入账")
        // the expenditure tab loads when its host hands it a filter
        val spent = host(ExpenditureRecordFragment())
        // The expenditure fragment sends no request until it gets this date range; the third
        // argument is left empty.
        spent.setScreenData("2024-01-01", "2024-01-31", "")
        idle()
        assertShows(texts(spent.view!!), "提现支出")
    }
}
