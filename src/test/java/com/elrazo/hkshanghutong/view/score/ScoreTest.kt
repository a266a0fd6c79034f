/*
 * Drives the points mall end to end through Robolectric screens against the test server, using the
 * screen helpers inherited from MineTest. Each test signs an account in and launches a screen. It
 * then follows the screens each tap starts and checks the texts shown, plus the server's records
 * for that mobile where the flow changes data. The redemption test spends M2's points, so its
 * later checks read the balance and history after that payment. The filter tests read M1's seeded
 * history, or a fresh account seeded inside the test.
 */
package com.elrazo.hkshanghutong.view.score

import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.business.activity.oderDetail.OrderDetailActivity
import com.elrazo.hkshanghutong.view.mine.MineTest
import com.elrazo.hkshanghutong.view.score.activity.cashier.CashierDeskActivity
import com.elrazo.hkshanghutong.view.score.activity.detail.ProductsDetailActivity
import com.elrazo.hkshanghutong.view.score.activity.mineScore.MineScoreActivity
import com.elrazo.hkshanghutong.view.score.activity.order.ScoreOrderActivity
import com.elrazo.hkshanghutong.view.score.activity.record.ExchangeRecordActivity
import com.elrazo.hkshanghutong.view.score.activity.result.ExchangeResultActivity
import com.elrazo.hkshanghutong.view.score.activity.rule.RuleActivity
import com.elrazo.hkshanghutong.view.score.activity.score.ScoreActivity
import com.elrazo.hkshanghutong.view.sms.activity.SmsCodeActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import per.goweii.actionbarex.common.ActionBarCommon

/** SC1 redeeming a product with points, SC2 my points, SC3 the redemption records, SC4 the points rules. */
class ScoreTest : MineTest() {

    /**
     * Opens the main screen for the mobile before the mall, so the mall loads that account's
     * points and products.
     */
    private fun mall(mobile: String): ScoreActivity {
        openMain(mobile)
        return launch(ScoreActivity::class.java)
    }

    // SC1, SC3
    @Test
    fun aProductIsRedeemedWithPointsAndAnSmsCodeAndListedInTheRecords() {
        val mall = mall(M2)
        // the products show as pictures; the first is the server's first product
        assertShows(mall.texts(), "5000")
        // The loop climbs from the first product icon until its parent is the RecyclerView, so row
        // ends as the whole item view, which is the view tapped.
        var row = mall.view(R.id.mIcon)
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        tap(row)
        val detail = follow(ProductsDetailActivity::class.java)
        assertShows(detail.texts(), "积分好礼甲", "1000")
        detail.tap(R.id.mConfirm)
        val order = follow(ScoreOrderActivity::class.java)
        order.tap(R.id.mConfirm)
        // the server prices the order from its catalogue: 1000 points
        val desk = follow(CashierDeskActivity::class.java)
        // The amount handed to the cashier is the catalogue price, 1000, not a figure taken from
        // the detail screen.
        assertEquals("1000", desk.intent.extras().getString("ORDER_VIEW_SCORE_ORDER_AMT"))
        assertShows(desk.texts(), "积分支付", "支付宝")
        desk.tap(R.id.mConfirm)
        val sms = follow(SmsCodeActivity::class.java)
        sms.tap(R.id.mSend)
        // A fixed code is confirmed first so the refusal toast is checked before the real code is
        // entered.
        sms.type(R.id.mVCI, "000000")
        sms.tap(R.id.mConfirm)
        assertEquals("验证码错误", lastToast())
        // The server's code for M2 exists only after mSend was tapped; the !! fails the test if
        // none was sent.
        sms.type(R.id.mVCI, server.smsCode(M2)!!)
        sms.tap(R.id.mConfirm)
        follow(ExchangeResultActivity::class.java)
        // The last entry of the account's orders array is taken as the order just placed, and
        // payStatus "1" marks it paid.
        val held = server.records(M2)!!.getAsJsonArray("orders").map { it.asJsonObject }.last()
        assertEquals("1", held["payStatus"].asString)
        // the points spent leave the available points and show in the history
        val after = launch(ScoreActivity::class.java).texts()
        assertShows(after, "4000")
        assertFalse(after.contains("5000"))
        assertShows(launch(MineScoreActivity::class.java).texts(), "商品购买销分", "-1000")
        // the paid order is among the redemption records
        val records = launch(ExchangeRecordActivity::class.java)
        assertShows(records.texts(), held["orderCode"].asString, "1000积分")
        tap(records.rowOf(held["orderCode"].asString))
        follow(OrderDetailActivity::class.java)
    }

    // SC2
    @Test
    fun myPointsListTheHistoryAndFilterItByDirection() {
        mall(M1).tap(R.id.mMS)
        val mine = follow(MineScoreActivity::class.java)
        // M1's seeded history: a total of 8000 and two dated entries.
        assertShows(mine.texts(), "8000", "伙伴拉新", "2024-01-05 10:00:00", "2024-01-06 11:00:00")
        mine.tap(R.id.mAll)
        // The direction filter opens as a PopupWindow, reached through the shadow application's
        // latestPopupWindow; the !! fails if no popup was shown.
        val popup = shadowOf(app).latestPopupWindow!!
        click(popup.contentView.findViewById(R.id.mObtain))
        assertShows(mine.texts(), "获取", "2024-01-05 10:00:00")
        assertFalse(mine.texts().contains("2024-01-06 11:00:00"))
    }

    // SC2
    @Test
    fun aDirectionPickedAfterTheNextPageListsOnlyItsRecords() {
        // A fresh account, so the entries added below are its whole history.
        val mobile = server.newAccount()
        // eleven gains and one deduction: two pages
        val details = JsonArray()
        (1..11).forEach { details.add(JsonParser.parseString("""{"actualDate":"2024-02-%02d","actualTime":"10:00:00","operType":"8","actualAmt":"100","direction":"0"}""".format(it))) }
        // With %02d the gains are dated 2024-02-01 through 2024-02-11; this single entry has
        // direction "1" and operType "7".
        details.add(JsonParser.parseString("""{"actualDate":"2024-03-01","actualTime":"11:00:00","operType":"7","actualAmt":"100","direction":"1"}"""))
        // The history is added before signing in, so the screen finds it on its first load.
        server.records(mobile)!!.add("scoreDetails", details)
        signIn(mobile)
        val mine = launch(MineScoreActivity::class.java)
        // Loading the second page directly, then idling, means both pages are loaded before the
        // filter is picked.
        mine.onLoadMore()
        idle()
        mine.tap(R.id.mAll)
        click(shadowOf(app).latestPopupWindow!!.contentView.findViewById(R.id.mMinus))
        // After picking mMinus only one row remains, the deduction, so the filter does not keep
        // the earlier pages' gains.
        assertEquals(1, (mine.view(R.id.mRV) as IRecyclerView).iAdapter.itemCount)
        // The operType "7" entry is shown as 商品购买销分 with its date and time.
        assertShows(mine.texts(), "商品购买销分", "2024-03-01 11:00:00")
    }

    // SC4
    @Test
    fun thePointsRulesShowHowToEarnAndHowLongPointsLast() {
        val mall = mall(M1)
        // The rules screen opens from the right text of the mall's action bar.
        tap((mall.view(R.id.mABC) as ActionBarCommon).rightTextView)
        val rules = follow(RuleActivity::class.java)
        assertShows(rules.texts(), "伙伴拉新获取积分", "每推荐一位伙伴获得积分", "达到 1 人，则获得 100 积分。")
        (rules.view(R.id.mTabLayout) as TabLayout).getTabAt(1)!!.select()
        idle()
        assertShows(rules.texts(), "1:长期有效")
    }
}
