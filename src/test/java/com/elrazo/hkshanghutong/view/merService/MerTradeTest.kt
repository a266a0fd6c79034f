/*
 * Covers the transaction, settlement, terminal-traffic and WeChat-guide screens of merchant
 * services. Pages live in tabs, and several fragments can be resumed at once, so tabPage selects a
 * tab and keeps only the page laid out within the screen. pickPeriod drives the date dialogs by
 * setting each NumberPicker and firing its change listener through Robolectric's shadow, which
 * reports the change the way a turn of a finger does. Tests seed or read the test server's data,
 * then compare what a page shows before and after a period change, a tab switch or a scroll.
 */
package com.elrazo.hkshanghutong.view.merService

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.merService.activity.ownSettleResult.OwnSettleResultActivity
import com.elrazo.hkshanghutong.view.merService.activity.settleResult.SettleResultActivity
import com.elrazo.hkshanghutong.view.merService.activity.settleSelect.SettleSelectActivity
import com.elrazo.hkshanghutong.view.merService.activity.terFlowSelect.TerFlowSelectActivity
import com.elrazo.hkshanghutong.view.merService.activity.transactionReceipt.TransactionReceiptActivity
import com.elrazo.hkshanghutong.view.merService.activity.transactionResult.TransactionResultActivity
import com.elrazo.hkshanghutong.view.merService.activity.transactionSelect.TransactionSelectActivity
import com.elrazo.hkshanghutong.view.merService.activity.wxSecondBind.WxGuideActivity
import com.elrazo.hkshanghutong.view.merService.activity.wxSecondBind.WxSecondActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** MS7 transaction query and receipt, MS8 settlement query, MS9 terminal traffic, MS10 WeChat authentication guide. */
class MerTradeTest : MerAppTest() {

    /** The page of the screen's tab [index], after the user picks that tab. */
    private fun FragmentActivity.tabPage(index: Int): View {
        // Selecting the tab and idling lets the fragment switch and its loading finish before the
        // pages are searched.
        view(R.id.mTabLayout).let { (it as TabLayout).getTabAt(index)!!.select() }
        idle()
        // All five conditions must hold. The page must be shown and laid out with a width, its
        // parent must be shown, its left edge must not be negative, and it must lie within the
        // screen horizontally. first() throws when no resumed page qualifies, which fails the
        // test.
        return supportFragmentManager.fragments.filter { it.isResumed }.map { it.requireView() }
            .first { it.isShown && it.width > 0 && (it.parent as View).let { p -> p.isShown } && it.left >= 0 && isOnScreen(it) }
    }

    /**
     * Takes the view's x on screen and accepts 0 up to the root's width, exclusive. For example,
     * with a root 360 wide, a neighbouring page at x = 360 is rejected.
     */
    private fun isOnScreen(v: View): Boolean {
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        return loc[0] >= 0 && loc[0] < v.rootView.width
    }

    /** Picks the period [from] to [to] with the page's date field [field]: the start's wheels, then the end's. */
    private fun pickPeriod(page: View, field: Int, from: LocalDate, to: LocalDate) {
        // Tapping the field opens the start dialog. The loop runs twice and expects confirming the
        // start dialog to open the end dialog, which latestDialog then returns.
        tap(page.findViewById(field))
        for (day in listOf(from, to)) {
            val dialog = latestDialog()!!
            val wheels = mutableListOf<NumberPicker>()
            // Collects the pickers depth-first in child order. The first three found are then
            // taken as year, month and day.
            fun walk(v: View) {
                if (v is NumberPicker) wheels += v else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(dialog.window!!.decorView)
            // year, month, day, turned as a finger turns them
            listOf(day.year, day.monthValue, day.dayOfMonth).forEachIndexed { i, value ->
                val wheel = wheels[i]
                val old = wheel.value
                // NumberPicker.setValue does not notify its listener, so the listener is called
                // through the shadow with the old and new values, as a user's turn would call it.
                wheel.value = value
                shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, value)
            }
            click(dialog.findViewById(R.id.mConfirm))
        }
        // Idling after both confirms lets the page run its query for the new period.
        idle()
    }

    // MS7
    @Test
    fun anotherProductLinesTradesAndAReceipt() {
        signIn()
        bindSampleMerchants()
        val query = launch(TransactionSelectActivity::class.java)
        // Tab 1 lists the default merchant's trades. Tab 0 is the user's own.
        val other = query.tabPage(1)
        // the default merchant's trades of today, with their totals
        listOf("示例便利店", "M10001", "88.00", "交易成功").forEach { assertTrue(it, texts(other).contains(it)) }
        // 268.00 belongs to the May 2023 period, not to today, so it must not be listed yet.
        assertFalse(texts(other).contains("268.00"))
        // the trades of a period the user picks
        pickPeriod(other, R.id.mTvSelect, LocalDate.of(2023, 5, 1), LocalDate.of(2023, 5, 6))
        listOf("368.00", "268.00", "交易成功").forEach { assertTrue(it, texts(other).contains(it)) }
        assertFalse(texts(other).contains("88.00"))
        // The second row, at index 1, is the 100.00 trade that is still in process. Its amount,
        // type and status are shown on three consecutive lines.
        val second = rowOf(other.findViewById(R.id.rvPayList), 1)
        assertTrue(texts(second).contains("100.00\n消费\n处理中"))
        tap(second)
        val next = nextStarted()!!
        assertEquals(TransactionResultActivity::class.java.name, next.component!!.className)
        val result = launch(TransactionResultActivity::class.java, next)
        assertTrue(result.texts().contains("¥100.00"))
        assertTrue(result.texts().contains("T20230506002"))
        result.clickText("查看凭证")
        // The receipt is launched with the intent that the result screen's button started.
        val receipt = launch(TransactionReceiptActivity::class.java, nextStarted()!!)
        // A loaded picture hides the "no receipt" note.
        assertNotNull((receipt.view(R.id.pic) as ImageView).drawable)
        assertEquals(View.GONE, receipt.view(R.id.tvPic).visibility)
        // a trade without a receipt: the server's refusal leaves the "no receipt" note
        val none = launch(TransactionReceiptActivity::class.java, android.os.Bundle().apply { putString("orderId", "T20230506001") })
        assertEquals(View.VISIBLE, none.view(R.id.tvPic).visibility)
    }

    // MS7
    @Test
    fun theStartPickersEndTabOpensTheEndPickerFromTheShownStart() {
        signIn()
        bindSampleMerchants()
        val query = launch(TransactionSelectActivity::class.java)
        // the seven-day picker (another's trades) and the six-month one (own trades)
        for (index in listOf(1, 0)) {
            val page = query.tabPage(index)
            tap(page.findViewById(R.id.mTvSelect))
            // tvStartOrEnd in the start dialog switches to the end dialog, whose own label then
            // reads 开始时间 and offers the way back.
            click(latestDialog()!!.findViewById(R.id.tvStartOrEnd))
            val end = latestDialog()!!
            assertEquals("开始时间", end.findViewById<TextView>(R.id.tvStartOrEnd).text.toString())
            // Confirming with untouched wheels closes the dialog and leaves today as the end date.
            click(end.findViewById(R.id.mConfirm))
            assertFalse(end.isShowing)
            // LocalDate.toString gives yyyy-MM-dd, which is the form the field is compared in.
            assertEquals(LocalDate.now().toString(), page.findViewById<TextView>(R.id.mTvEndDate).text.toString())
        }
    }

    // MS7
    @Test
    fun ownTradesPageUntilTheLastPage() {
        signIn()
        // trades of today, the period the page asks for at first
        val trades = JsonArray()
        // 25 trades, all dated today, because the own page first asks for today only.
        for (i in 1..25) trades.add(JsonParser.parseString("""{"id":$i,"orderCode":"Q$i","amount":"$i.00","txnTime":"${java.time.LocalDate.now()} 10:00:00","status":"0","channelName":"快捷支付"}"""))
        records.add("collectTrades", trades)
        val own = launch(TransactionSelectActivity::class.java).tabPage(0)
        val list = own.findViewById<IRecyclerView>(R.id.rvPayList)
        // The first page holds 20 of the 25, and load-more stays on while more remain.
        assertEquals(20, list.iAdapter.itemCount)
        assertTrue(list.isLoadMoreEnabled)
        // scrolling to the end loads the second and last page
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        // 20 + 5 = 25. The second page brings only 5, and load-more is off afterwards.
        assertEquals(25, list.iAdapter.itemCount)
        assertFalse(list.isLoadMoreEnabled)
        // a period without trades shows the empty state
        records.remove("collectTrades")
        val empty = launch(TransactionSelectActivity::class.java).tabPage(0)
        assertEquals(0, empty.findViewById<IRecyclerView>(R.id.rvPayList).iAdapter.itemCount)
        assertEquals(com.kennyc.view.MultiStateView.ViewState.EMPTY, empty.findViewById<com.kennyc.view.MultiStateView>(R.id.mMSV).viewState)
    }

    // MS8
    @Test
    fun settlementsOfMyWithdrawalsAndOfTheDefaultMerchant() {
        signIn()
        bindSampleMerchants()
        val query = launch(SettleSelectActivity::class.java)
        val own = query.tabPage(0)
        // my two settlements of today and their total, not the one of ten days ago
        val list = own.findViewById<IRecyclerView>(R.id.rvPayList)
        // Two settlements of today are listed, and the one from ten days back is left out.
        assertEquals(2, list.iAdapter.itemCount)
        val total = own.findViewById<TextView>(R.id.mTvTodayAmt)
        // 80.50 = 50.00 (row 0, opened below) + 30.50 (row 1).
        assertEquals("80.50", total.text.toString())
        assertTrue(texts(rowOf(list, 1)).contains("30.50"))
        tap(rowOf(list, 0))
        val mine = launch(OwnSettleResultActivity::class.java, nextStarted()!!)
        listOf("结算成功", "¥50.00", "W20001", "测试银行3445", "D0").forEach { assertTrue(it, mine.texts().contains(it)) }
        // a period without settlements
        pickPeriod(own, R.id.mTvStartDate, LocalDate.now().minusDays(5), LocalDate.now().minusDays(2))
        assertEquals(MultiStateView.ViewState.EMPTY, own.findViewById<MultiStateView>(R.id.mMSV).viewState)
        assertEquals("0", total.text.toString())
        val other = query.tabPage(1)
        // the default merchant's settlements of today, then of a period the user picks
        assertTrue(texts(other).contains("87.47"))
        assertFalse(texts(other).contains("265.32"))
        // Picks 1 to 7 May 2023. 265.32 then replaces today's 87.47.
        pickPeriod(other, R.id.mTvStartDate, LocalDate.of(2023, 5, 1), LocalDate.of(2023, 5, 7))
        assertTrue(texts(other).contains("265.32"))
        assertFalse(texts(other).contains("87.47"))
        clickText(other, "结算成功")
        val next = nextStarted()!!
        assertEquals(SettleResultActivity::class.java.name, next.component!!.className)
        val theirs = launch(SettleResultActivity::class.java, next)
        // The other merchant's card number shows only its first four and last four digits.
        listOf("¥265.32", "S20230507001", "2023-05-07 09:00:00", "6222****3445").forEach { assertTrue(it, theirs.texts().contains(it)) }
    }

    // MS9
    @Test
    fun terminalTrafficBySerialNumberOrCardNumber() {
        signIn()
        val flow = launch(TerFlowSelectActivity::class.java)
        // Commit stays disabled until the field holds input.
        assertFalse(flow.view(R.id.mTvCommit).isEnabled)
        // a serial number the server does not know: its answer is shown
        flow.type(R.id.edCardId, "SN9999")
        flow.tap(R.id.mTvCommit)
        assertTrue(flow.texts().contains("未查询到终端信息"))
        flow.type(R.id.edCardId, "SN0001")
        flow.tap(R.id.mTvCommit)
        listOf("示例代理商", "正常", "512KB", "10240KB", "30720KB", "20480KB").forEach { assertTrue(it, flow.texts().contains(it)) }
        // the second tab asks by the traffic card's number
        (flow.view(R.id.mTabLayout) as com.androidkun.xtablayout.XTabLayout).getTabAt(1)!!.select()
        idle()
        assertEquals("", (flow.view(R.id.edCardId) as android.widget.EditText).text.toString())
        // Querying by card number finds the same agent as the serial number SN0001.
        flow.type(R.id.edCardId, "89860000000000000001")
        flow.tap(R.id.mTvCommit)
        assertTrue(flow.texts().contains("示例代理商"))
    }

    // MS10
    @Test
    fun weChatAuthenticationGuideAndItsPictures() {
        signIn()
        grantPermissions()
        val wx = launch(WxSecondActivity::class.java)
        wx.tap(R.id.mTvGuideBig)
        val guide = launch(WxGuideActivity::class.java, nextStarted()!!)
        // The guide lists five pictures.
        assertEquals(5, (guide.view(R.id.rvImage) as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)
        // Saving the pictures reports 保存成功, after the permissions granted above.
        wx.tap(R.id.mTvDownBig)
        assertEquals("保存成功", lastToast())
    }
}
