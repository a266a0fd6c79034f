/*
 * Drives the membership upgrade screen against the test server for a freshly signed-in account
 * that holds level 1 of one channel. The banner pages show one level each, and the confirm bar
 * appears only on a level the account does not hold. Confirming records a member order on the
 * server and starts the cashier desk with that order in its extras. The desk is then launched with
 * the same extras to check the amount, and to check that both app-based payment ways stop at a
 * toast without opening another screen.
 */
package com.elrazo.hkshanghutong.view.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.view.home.activity.header.hysj.HysjActivity
import com.elrazo.hkshanghutong.view.home.activity.tellerConsole.TellerConsoleActivity
import com.elrazo.hkshanghutong.view.home.fragment.header.hysj.BannerFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** HM22 upgrading the membership: the levels offered, a higher one ordered, paid at the cashier desk. */
class MemberUpgradeTest : ScreenTest() {

    // HM22
    @Test
    fun aHigherLevelIsOrderedAndGoesToThePayStep() {
        // signInNew returns the new account's mobile, which keys its records on the test server;
        // the profile is added before the screen is launched so that its load can see level 1.
        val mobile = signInNew()
        // the account holds level 1 of the 聚合支付 line
        server.records(mobile).add("profile", JsonParser.parseString(
            """{"channelList":[{"channelCode":"C1","channelName":"聚合支付","mbrCode":"MB1","mbrLevel":"1","mbrName":"白银会员"}]}"""))
        val hysj = launch(HysjActivity::class.java)
        idle()
        // The level names and the bottom bar live in the banner fragment's view, so shown reads
        // from that view and not from the activity.
        val page = hysj.fragmentView<BannerFragment>()
        fun shown(id: Int) = page.findViewById<TextView>(id).text.toString()
        assertEquals("1", hysj.findViewById<TextView>(R.id.mVipLevel).text.toString())
        assertEquals("V1 (白银会员)", shown(R.id.mHbjbTV))
        // the level held is not offered again
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.mBottomLL).visibility)
        (page.findViewById<ViewGroup>(R.id.mBanner).getChildAt(0) as ViewPager).currentItem = 1
        // Idling lets the page change settle, so the level name and bar visibility reflect page 1
        // (V2) before they are read.
        idle()
        assertEquals("V2 (黄金会员)", shown(R.id.mHbjbTV))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.mBottomLL).visibility)
        click(page.findViewById(R.id.mConfirm))
        // single() fails unless exactly one member order was recorded, so a repeated submit would
        // also fail the test.
        val order = server.records(mobile).getAsJsonArray("memberOrders").single().asJsonObject
        assertEquals("MB2", order["mbrCode"].asString)
        val (desk, extras) = nextWithExtras()
        assertEquals(TellerConsoleActivity::class.java.name, desk)
        assertEquals("MB2", extras!!.getString("Banner_MBR_CODE"))
        // The detail handed to the desk must be the very order the server recorded, matched by its
        // order code.
        assertEquals(order["orderCode"].asString,
            (extras.getSerializable("Banner_MEMBER_ORDER_DETAIL_INFO") as BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo).orderCode)

        val cashier = launch(TellerConsoleActivity::class.java, extras)
        assertEquals("¥ 199.00", cashier.findViewById<TextView>(R.id.mAmountTV).text.toString())
        // Alipay (chosen first) and WeChat need their apps, which this device does not have
        cashier.click(R.id.mConfirm)
        assertEquals("当前设备没有安装支付宝客户端！", lastToast())
        // Row 1 of the payment ways is WeChat; after switching to it, the second confirm must give
        // the WeChat toast instead of the Alipay one.
        tapRow(cashier.findViewById<RecyclerView>(R.id.mRV), 1)
        pause(cashier)
        cashier.click(R.id.mConfirm)
        assertEquals("当前设备没有安装微信客户端！", lastToast())
        // Neither refusal may start a screen.
        assertNull(nextScreen())
    }
}
