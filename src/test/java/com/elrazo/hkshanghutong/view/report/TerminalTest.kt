/*
 * Covers terminal binding, the user's terminal list and one terminal's transactions. Helpers such
 * as open, held and tapMoreMenu come from MerAppTest, and held reads what the server recorded. The
 * binding test shows the order the form enforces: merchant type before confirm, rate before the
 * terminal-bound question, and the server's stock check before success. The list tests unbind and
 * bind anew and check that unbinding reloads from the first page. The private terminals helper
 * reads the SN line of each loaded row, so list contents can be compared as plain strings.
 */
package com.elrazo.hkshanghutong.view.report

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.tapMoreMenu
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.report.activity.rate.RateActivity
import com.elrazo.hkshanghutong.view.report.activity.result.MerchantInNetResultActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBind.TerminalBindingActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBindList.MyTerminalListActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBindList.bindTerminal.TerminalBindNewActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBindList.terminalTransItemDetail.TerminalTransItemDetailActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBindList.transactionDetail.TerminalTransactionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import per.goweii.actionbarex.common.ActionBarCommon

/** RP6 binding a terminal with product and rate, RP7 my terminals (unbind, bind anew), RP8 a terminal's transactions. */
class TerminalTest : MerAppTest() {

    /**
     * Returns one SN per loaded adapter item, taken from the first line of the row text starting
     * with "SN". first() fails the test on a row without one.
     */
    private fun terminals(list: MyTerminalListActivity): List<String> {
        val rv = list.view(R.id.mRV) as com.aspsine.irecyclerview.IRecyclerView
        return (0 until rv.iAdapter.itemCount).map { texts(rowOf(rv, it)).lines().first { l -> l.startsWith("SN") } }
    }

    // RP6, RP5
    @Test
    fun bindingATerminalWithProductAndRate() {
        signIn()
        grantPermissions()
        // the server's 终端绑定 menu (更多功能)
        val bind = launch(TerminalBindingActivity::class.java, tapMoreMenu("终端绑定")!!)
        bind.tap(R.id.mConfirm)
        // Confirming with no merchant type is refused before any other field is checked.
        assertEquals("请先选择商户类型！", lastToast())
        // the scanner is a camera screen: coming back without a code asks for the number by hand
        bind.tap(R.id.mSweep)
        val scan = nextStarted()!!
        // A cancelled scanner result with no data makes the form ask for manual entry or a retry.
        shadowOf(bind).receiveResult(scan, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("请重新尝试或者手动输入!", lastToast())
        bind.pickFromDialog(R.id.mMerchantType, "小微户")
        bind.pickFromDialog(R.id.mProductType, "电签POS")
        bind.type(R.id.mTerminalNum, "SN999999")
        bind.type(R.id.mMerchantName, "示例便利店")
        bind.type(R.id.mMerchantNum, "M10001")
        bind.type(R.id.mPhone, "13312345678")
        bind.pickFromDialog(R.id.mProfitType, "标准分润")
        bind.pickFromDialog(R.id.mSettlementMode, "TS")
        // the terminal-bound question comes after the rate
        bind.tap(R.id.mTerminalBind)
        // Tapping the terminal-bound field before a rate is chosen gives this toast.
        assertEquals("请先选择结算费率！", lastToast())
        bind.tap(R.id.mProductFee)
        // the rates of 电签POS settled TS: one row of its debit and credit rate
        val rates = open(RateActivity::class.java).view(R.id.mRV) as RecyclerView
        // One row is expected for 电签POS settled TS.
        assertEquals(1, (rates as com.aspsine.irecyclerview.IRecyclerView).iAdapter.itemCount)
        assertEquals(listOf("0.61%", "0.61%"), texts(rowOf(rates, 0)).lines().filter { it.isNotEmpty() })
        tap(rowOf(rates, 0))
        assertTrue(bind.texts().contains("0.61%"))
        bind.pickFromDialog(R.id.mTerminalBind, "否")
        // a terminal that is not in the user's stock: the server refuses it
        bind.tap(R.id.mConfirm)
        // SN999999 is outside the user's stock, and the server's refusal is shown as a toast.
        assertEquals("终端不在您的库存中", lastToast())
        bind.type(R.id.mTerminalNum, "SN100004")
        bind.tap(R.id.mConfirm)
        assertTrue(open(MerchantInNetResultActivity::class.java).texts().contains("终端绑定成功"))
        // single() requires exactly one binding. It holds the number typed last, "0" for isBound
        // after 否, TS and the rate code R02 from the row picked.
        val sent = held("termBindings").single()
        mapOf("termSerialNos" to "SN100004", "merType" to "0", "rateCode" to "R02", "isBound" to "0", "mercNo" to "M10001", "settleType" to "TS")
            .forEach { (k, v) -> assertEquals(k, v, sent[k].asString) }
    }

    // RP7
    @Test
    fun myTerminalsUnbindAndBindAnew() {
        signIn()
        // the server's 我的设备 business (更多功能)
        val list = launch(MyTerminalListActivity::class.java, tapMoreMenu("我的设备")!!)
        // The starting stock has one bound terminal, SN100013.
        assertEquals(listOf("SN100013"), terminals(list))
        val rv = list.view(R.id.mRV) as RecyclerView
        tap(rowOf(rv, 0).findViewById(R.id.mUnbind))
        latestDialog()!!.clickText("确定")
        // Confirming the unbind dialog empties the list without a relaunch.
        assertEquals(0, (rv as com.aspsine.irecyclerview.IRecyclerView).iAdapter.itemCount)
        // binding a terminal anew: the number is required, a terminal outside the stock is refused
        tap(list.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        val bindNew = open(TerminalBindNewActivity::class.java)
        bindNew.tap(R.id.mConfirm)
        assertEquals("请先输入终端SN号！", lastToast())
        bindNew.type(R.id.mTerminalSN, "SN999999")
        bindNew.tap(R.id.mConfirm)
        assertEquals("终端不在您的库存中", lastToast())
        bindNew.type(R.id.mTerminalSN, "SN100013")
        bindNew.tap(R.id.mConfirm)
        open(MerchantInNetResultActivity::class.java)
        // Binding anew sets merOpenStatus of that stock entry to "2", as the server recorded it.
        assertEquals("2", held("stock").single { it["productSN"].asString == "SN100013" }["merOpenStatus"].asString)
        assertEquals(listOf("SN100013"), terminals(launch(MyTerminalListActivity::class.java)))
    }

    // RP7
    @Test
    fun unbindingAfterTheNextPageShowsTheFirstPageAgain() {
        signIn()
        // ten more terminals bound like SN100013: eleven, shown ten a page
        val stock = records.getAsJsonArray("stock")
        val bound = held("stock").single { it["productSN"].asString == "SN100013" }
        (1..10).forEach { stock.add(bound.deepCopy().apply { addProperty("productSN", "SN2000%02d".format(it)) }) }
        val list = launch(MyTerminalListActivity::class.java)
        // The first page holds ten. onLoadMore asks for the second page, and idle lets it arrive
        // before counting.
        list.onLoadMore()
        idle()
        assertEquals(11, terminals(list).size)
        tap(rowOf(list.view(R.id.mRV) as RecyclerView, 0).findViewById(R.id.mUnbind))
        latestDialog()!!.clickText("确定")
        // After SN100013 is unbound, the list is fetched from the first page again. The ten
        // remaining terminals fit on that page, so all of them show in order.
        assertEquals((1..10).map { "SN2000%02d".format(it) }, terminals(list))
    }

    // RP8
    @Test
    fun aTerminalsTransactions() {
        signIn()
        val list = launch(MyTerminalListActivity::class.java)
        // mDetils on the first row opens that terminal's transaction list.
        tap(rowOf(list.view(R.id.mRV) as RecyclerView, 0).findViewById(R.id.mDetils))
        val trades = open(TerminalTransactionDetailActivity::class.java)
        val rv = trades.view(R.id.mRV) as RecyclerView
        // the terminal's trades of the days shown (today): not yesterday's, nor another terminal's
        assertEquals(2, (rv as com.aspsine.irecyclerview.IRecyclerView).iAdapter.itemCount)
        assertTrue(texts(rowOf(rv, 0)).contains("￥88.00"))
        tap(rowOf(rv, 1))
        val item = open(TerminalTransItemDetailActivity::class.java)
        // Each expected string is its own failure message, so a missing detail names itself.
        listOf("R0002", "SN100013", "贷记卡", "6225****0001", "￥12.50").forEach { assertTrue(it, item.texts().contains(it)) }
    }
}
