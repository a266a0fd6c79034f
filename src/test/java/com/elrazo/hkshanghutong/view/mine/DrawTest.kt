/*
 * Tests withdrawing income and the withdrawal and expenditure records. draw() reaches the
 * withdrawal screen through Mine, the income page and its withdraw button, and amount() types an
 * amount and confirms it. The form's own checks are covered in the order they run: empty, zero,
 * under the minimum and over the balance. Then come the fee shown in the confirmation dialog, the
 * withdrawal the server keeps, the reloaded balance and both record pages. The last test covers a
 * refusal that comes only from the server once the daily count is used up.
 */
package com.elrazo.hkshanghutong.view.mine

import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.income.fragment.income.IncomeActivity
import com.elrazo.hkshanghutong.view.mine.activity.cashRecords.CashRecordsActivity
import com.elrazo.hkshanghutong.view.mine.activity.draw.DrawActivity
import com.elrazo.hkshanghutong.view.mine.activity.draw.apply.DrawApplyActivity
import com.elrazo.hkshanghutong.view.mine.activity.drawRecords.DrawRecordsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon

/** MI7 withdrawing income, MI8 the withdrawal and expenditure records. */
class DrawTest : MineTest() {

    /** The Mine tab's income page, then its withdraw button. */
    private fun draw(mobile: String): DrawActivity {
        openMine(mobile).row("我的收益")
        val income = follow(IncomeActivity::class.java)
        income.tap(R.id.mDraw)
        return follow(DrawActivity::class.java)
    }

    /**
     * Types the amount, replacing what was there, then taps confirm, so each call checks one
     * amount.
     */
    private fun DrawActivity.amount(a: String) {
        type(R.id.mAmount, a)
        tap(R.id.mConfirm)
    }

    // MI7
    @Test
    fun anAmountIsCheckedAgainstTheRulesAndTheBalanceBeforeTheRequest() {
        val draw = draw(M1)
        val shown = draw.texts()
        // M1's balance shown here is also the limit that the over-balance check uses.
        assertEquals("300.00", (draw.view(R.id.mCashAmount) as TextView).text.toString())
        assertShows(shown, "银行卡", "1、单笔提现手续费2 元+0.60%", "2、单笔提现金额最小10.00元,最大5000.00元,单日封顶金额20000.00元")
        draw.tap(R.id.mConfirm)
        assertEquals("请输入提现金额", lastToast())
        // Zero is caught before the minimum check; "0.00" in the Alipay test gets the same toast.
        draw.amount("0")
        assertEquals("当前提现金额为0无法进行提现！", lastToast())
        // 5 is under the stated minimum of 10.00.
        draw.amount("5")
        assertEquals("当前提现金额小于最低提现金额！", lastToast())
        // 300.01 is one cent over the 300.00 balance.
        draw.amount("300.01")
        assertEquals("可提现余额不足！", lastToast())
        // "all" copies the balance, which passes
        draw.tap(R.id.mALLCash)
        assertEquals("300.00", (draw.view(R.id.mAmount) as TextView).text.toString())
        draw.tap(R.id.mConfirm)
        // The confirmation dialog is shown but not confirmed, so no request reaches the server.
        assertTrue(latestDialog()!!.isShowing)
        // nothing withdrawn yet: M1 holds its one earlier withdrawal
        assertEquals(1, server.records(M1)!!.getAsJsonArray("withdrawals").size())
    }

    // MI7
    @Test
    fun aZeroWithDecimalPlacesIsRefusedForAlipay() {
        val draw = draw(M3)
        tap(draw.rowOf("支付宝"))
        draw.amount("0.00")
        assertEquals("当前提现金额为0无法进行提现！", lastToast())
        assertEquals(null, nextScreen())
    }

    // MI7, MI8
    @Test
    fun aWithdrawalIsConfirmedKeptByTheServerAndListed() {
        val draw = draw(M6)
        draw.amount("100")
        // the confirmation shows what arrives after the fee: 100 - (100 x 0.6% + 2)
        val dialog = latestDialog()!!
        // The fee is 100 × 0.60% = 0.60 plus 2, so 2.60, and 100 − 2.60 = 97.40 arrives.
        assertEquals("97.40", dialog.findViewById<TextView>(R.id.mAmount).text.toString())
        assertEquals("-¥2.60", dialog.findViewById<TextView>(R.id.mFee).text.toString())
        click(dialog.findViewById(R.id.mConfirm))
        val apply = follow(DrawApplyActivity::class.java)
        val held = server.records(M6)!!.getAsJsonArray("withdrawals")
        assertEquals(1, held.size())
        // The amount is stored as typed, and withdrawType "1" is the bank card chosen by default.
        assertEquals("100", held[0].asJsonObject["money"].asString)
        assertEquals("1", held[0].asJsonObject["withdrawType"].asString)
        // leaving the apply page reloads the balance: 300 - 100
        apply.onBackPressed()
        // idle runs the main looper so the reloaded balance reaches the view before it is read.
        idle()
        assertEquals("200.00", (draw.view(R.id.mCashAmount) as TextView).text.toString())
        // 250 exceeds the reloaded 200.00, so the same check now uses the new balance.
        draw.amount("250")
        assertEquals("可提现余额不足！", lastToast())
        // the records page lists it
        tap((draw.view(R.id.mABC) as ActionBarCommon).rightTextView)
        val records = follow(DrawRecordsActivity::class.java)
        val rows = records.texts()
        assertTrue(rows, rows.contains("提现至银行卡"))
        assertTrue(rows.contains("100.00"))
        assertTrue(rows.contains("提现中"))
        // and the expenditure records too
        val spent = launch(CashRecordsActivity::class.java).texts()
        assertTrue(spent, spent.contains("提现支出") && spent.contains("¥100.00"))
    }

    // MI7
    @Test
    fun aRefusalOfTheServerIsShownAndTheFormStays() {
        val draw = draw(M7)
        // three withdrawals a day are allowed (dayMaxCnt): the fourth is refused by the server
        repeat(3) {
            draw.amount("10")
            click(latestDialog()!!.findViewById(R.id.mConfirm))
            follow(DrawApplyActivity::class.java)
        }
        draw.amount("10")
        click(latestDialog()!!.findViewById(R.id.mConfirm))
        // The fourth passes the form's checks, but the server refuses it; the refusal is shown in
        // a dialog and no screen is started.
        val tip = latestDialog()!!
        assertTrue(texts(tip.window!!.decorView).contains("今日提现次数已达上限"))
        assertEquals(null, nextScreen())
        click(tip.findViewById(R.id.mConfirm))
        // After the tip is dismissed the form stays open, and the server still holds only the
        // three earlier withdrawals.
        assertTrue(!draw.isFinishing)
        assertEquals(3, server.records(M7)!!.getAsJsonArray("withdrawals").size())
    }
}
