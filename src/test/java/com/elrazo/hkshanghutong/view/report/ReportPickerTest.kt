package com.elrazo.hkshanghutong.view.report

import android.os.Bundle
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.report.activity.area.ReportAreaActivity
import com.elrazo.hkshanghutong.view.report.activity.bank.ReportBankActivity
import com.elrazo.hkshanghutong.view.report.activity.bank.branch.ReportBankBranchActivity
import com.elrazo.hkshanghutong.view.report.activity.person.basic.BasiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** RP9 the report screens' own pickers: service area (province, city, county) and bank with its branch. */
class ReportPickerTest : MerAppTest() {

    // RP9
    @Test
    fun anAreaPickedInThreeLevelsFillsTheReportForm() {
        signIn()
        val form = launch(BasiceActivity::class.java)
        var level = launch(ReportAreaActivity::class.java, Bundle().apply { putString("code", "-1") })
        val first = level
        for (name in listOf("广东省", "深圳市")) {
            clickText(level.view(R.id.mRV), name)
            level = launch(ReportAreaActivity::class.java, nextStarted()!!)
        }
        assertTrue(level.texts().contains("宝安区"))
        clickText(level.view(R.id.mRV), "南山区")
        assertEquals("广东省深圳市南山区", (form.view(R.id.mBusinessAddress) as android.widget.TextView).text.toString())
        assertTrue(first.isFinishing)
        assertTrue(level.isFinishing)
    }

    // RP9
    @Test
    fun aOnePageAreaListIsShownOnceAndEndsThere() {
        signIn()
        val list = launch(ReportAreaActivity::class.java, Bundle().apply { putString("code", "-1") }).view(R.id.mRV) as com.aspsine.irecyclerview.IRecyclerView
        // the last of the three provinces is in view, and nothing more is asked for
        assertEquals(3, list.iAdapter.itemCount)
        assertEquals(false, list.isLoadMoreEnabled)
    }

    // RP9
    @Test
    fun aBankThenOneOfItsBranches() {
        signIn()
        val banks = launch(ReportBankActivity::class.java, Bundle().apply { putString("REPORT_ACCOUNT_CITY_CODE", "440300") })
        assertTrue(banks.texts().contains("示例商业银行"))
        // a bank the server knows no branch of in that city shows the empty list
        clickText(banks.view(R.id.mRV), "示例商业银行")
        val none = launch(ReportBankBranchActivity::class.java, nextStarted()!!)
        assertEquals(0, (none.view(R.id.mRV) as com.aspsine.irecyclerview.IRecyclerView).iAdapter.itemCount)
        clickText(banks.view(R.id.mRV), "测试银行")
        val next = nextStarted()!!
        assertEquals("B001", next.getBundleExtra("extra_key")!!.getString("REPORT_BANK_BANK_CODE"))
        val branches = launch(ReportBankBranchActivity::class.java, next)
        clickText(branches.view(R.id.mRV), "测试银行深圳南山支行")
        // the pick closes both pickers
        assertTrue(branches.isFinishing)
        assertTrue(banks.isFinishing)
    }
}
