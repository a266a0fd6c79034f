/*
 * Checks the Mine tab for a verified user and for an unverified user, the agent's switch back to
 * the ordinary role, and the order hub. The hub's menu comes from the server and each entry opens
 * its own list. Screens are reached the way a user reaches them: `openMine` signs in and selects
 * the tab, `row` taps a menu row, and `follow` starts the screen the app asked for and returns it.
 * Each later step then acts on the screen that `follow` returned.
 */
package com.elrazo.hkshanghutong.view.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.common.activity.rise.detailStatus.RiseDetailStatusActivity
import com.elrazo.hkshanghutong.view.income.fragment.income.IncomeActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.elrazo.hkshanghutong.view.mine.activity.orderMore.OrdermanageMoreActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.order.PayOrderActivity
import com.elrazo.hkshanghutong.view.serviceProvider.ServiceProviderMainActivity
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** MI1 the Mine tab, MI2 the switch between the agent and the ordinary role, MI19 the order hub. */
class MineTabTest : MineTest() {

    // MI1
    @Test
    fun theMineTabShowsTheAccountAndOpensIncomeForAVerifiedUser() {
        val main = openMine(M1)
        val shown = main.texts()
        // The whole visible text is the failure message, so a missing nickname shows what was on
        // screen instead.
        assertTrue(shown, shown.contains("我的测试一"))
        assertTrue(shown.contains("VIP1"))
        for (row in listOf("卡管理", "订单管理", "商户开通", "我的收益", "我的伙伴", "我的推荐人", "合作加盟", "客户服务", "设置"))
            assertTrue(row, shown.contains(row))
        // `row` walks up from the label to its mBottomLL container and taps that, with the
        // double-click guard reset.
        main.row("我的收益")
        follow(IncomeActivity::class.java)
    }

    // MI1
    @Test
    fun anUnverifiedUserIsSentToRealNameFirst() {
        // DEMO_MOBILE is the account without a real-name record, so the income row is stopped by a
        // dialog.
        val main = openMine(DEMO_MOBILE)
        main.row("我的收益")
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        // While the dialog shows, no screen has been started.
        assertEquals(null, nextScreen())
        click(dialog.findViewById(R.id.mTvRealName))
        val photo = nextStarted()!!
        assertEquals(RealNamePhotoActivity::class.java.name, photo.component!!.className)
        // The source travels inside the extras bundle under "extra_key", not as a top-level intent
        // extra.
        assertEquals("MINE_FRAGMENT", photo.extras().getString("CASH_COME_SOURCE"))
    }

    // MI2
    @Test
    fun anAgentSwitchesToTheOrdinaryRole() {
        // Logs in with the service-provider option and shows the agent's tab at index 2.
        val sp = openAgentMine(M1)
        // The token is kept so the session after the switch can be compared with it.
        val token = SPUtils.userInfo!!.token
        val switch = sp.view(R.id.mSwitch)
        assertEquals(View.VISIBLE, switch.visibility)
        tap(switch)
        follow(MainActivity::class.java)
        assertEquals("0", SPUtils.getValue("LOGIN_TYPE"))
        // a new session of the same account
        assertEquals(M1, SPUtils.userInfo!!.mobile)
        // The same mobile with a different token means the switch signed in again instead of
        // reusing the session.
        assertNotEquals(token, SPUtils.userInfo!!.token)
    }

    // MI19
    @Test
    fun theOrderHubListsTheServersOrderMenusAndOpensThem() {
        val main = openMine(M1)
        main.row("订单管理")
        val hub = follow(OrdermanageMoreActivity::class.java)
        val list = hub.findViewById<RecyclerView>(R.id.mRV)
        // `childCount` counts only laid-out rows. The tall-phone qualifier on MineTest keeps all
        // five rows on screen.
        val names = (0 until list.childCount).map { texts(list.getChildAt(it)).trim() }
        assertEquals(listOf("支付订单", "办卡订单", "缴费订单", "贷款订单", "采购订单"), names)
        tap(list.getChildAt(0))
        follow(PayOrderActivity::class.java)
        // the loan orders list the loan applications, none of the card lines'
        tap(list.getChildAt(3))
        val loans = follow(RiseDetailStatusActivity::class.java)
        val shown = loans.texts()
        assertTrue(shown, shown.contains("贷款订单") && shown.contains("示例信用贷 申请") && shown.contains("周**"))
        // Card applications from the same server data must not leak into the loan list.
        assertFalse(shown, shown.contains("示例银行信用卡 申请") || shown.contains("示例信用卡甲 申请"))
    }
}
