/*
 * Drives the POS screens against the test server: the zone opened from the more-functions menu
 * with its menus, banner and statistics tabs, the detour for an unverified merchant, the stock
 * records, card collection and trade details. Merchant status and trade lists are added to the
 * signed-in account's records before the screen that loads them is opened, so signing in, seeding
 * and launching must come in that order. The tests check only what a user meets: texts, toasts and
 * the screen each action starts.
 */
package com.elrazo.hkshanghutong.view.pos

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.telephony.TelephonyManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.tapBanner
import com.elrazo.hkshanghutong.view.home.tapMoreMenu
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.pos.activity.collect.PosCollectActivity
import com.elrazo.hkshanghutong.view.pos.activity.detail.PosDetailActivity
import com.elrazo.hkshanghutong.view.pos.activity.inventoryManage.PosInventoryManageActivity
import com.elrazo.hkshanghutong.view.pos.activity.merchantList.HKMerchantListActivity
import com.elrazo.hkshanghutong.view.pos.activity.order.PosOrderActivity
import com.elrazo.hkshanghutong.view.pos.activity.special.PosSpecialAreaActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.google.gson.JsonParser
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** PO1 the POS zone, PO2 its orders, PO3 card collection up to the POS device, PO4 stock in/out records. */
class PosTest : MerAppTest() {

    /**
     * Adds a merchant with status "1", a code and a name to the account's records. Tests that skip
     * this get the real-name dialog or the server's refusal. The card collection test calls it
     * between two taps, and the very next tap already passes, so the server reads the records on
     * each request.
     */
    private fun merchantVerified() = records.add("merchant", JsonParser.parseString("""{"status":"1","merCode":"M20001","merName":"我的小店"}"""))

    /** The zone as the server's POS专区 business (更多功能) opens it: its menus are the server's for that item. */
    private fun zone() = launch(PosSpecialAreaActivity::class.java, tapMoreMenu("POS专区")!!)

    /**
     * Takes the intent the last action started and fails unless it targets cls. Tests pass the
     * result to launch to open that screen.
     */
    private fun next(cls: Class<*>): android.content.Intent {
        // When nothing was started, the failure message quotes the last toast, so it shows what
        // the app reported.
        val i = nextStarted() ?: error("no screen was started (last toast ${lastToast()})")
        assertEquals(cls.name, i.component!!.className)
        return i
    }

    // PO1, PO2
    @Test
    fun thePosZoneStatisticsAndMenus() {
        signIn()
        merchantVerified()
        val zone = zone()
        // Each of the four menu labels must be among the zone's texts, and a failing assertion
        // names the missing label.
        listOf("pos订单", "商户列表", "出入库记录", "库存设备").forEach { assertTrue(it, zone.texts().contains(it)) }
        // the zone's second banner is a page (the first, its devices' sub-menu, is SecondaryMenuTest's)
        val web = tapBanner(zone.view(R.id.mHomeXBanner) as XBanner, 1)!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Only the end of the URL is compared, so the server's base address does not matter.
        assertTrue(web.getBundleExtra("extra_key")!!.getString("web_url")!!.endsWith("/h5/pos-activity.html"))
        // below the menus: the statistics, trades first
        val list = zone.view(R.id.mRV) as RecyclerView
        // The statistics are the list's last item. Scrolling there and idling makes the
        // RecyclerView bind it, so the views figures() reads exist.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        // mine, my direct partners' and the whole team's: the merchants' trades (server-data.json), today's of the chosen tab
        assertTrue(zone.texts().contains("我的交易(元)"))
        // The order is mine, direct partners', team, each for the first tab's period.
        assertEquals(listOf("3066.00", "1500.00", "5066.00"), figures(zone))
        val period = zone.view(R.id.mTabLayout) as com.androidkun.xtablayout.XTabLayout
        // Selecting the second period tab reloads the three figures, and idle lets the reply land
        // before they are read.
        period.getTabAt(1)!!.select()
        idle()
        assertEquals(listOf("66.00", "300.00", "866.00"), figures(zone))
        // The first tab is selected again before the counts are checked.
        period.getTabAt(0)!!.select()
        idle()
        // the terminal and merchant counts are one tap away: my stock and my merchants' terminals, theirs below me
        tap(zone.view(R.id.ll_terminal))
        assertTrue(zone.texts().contains("我的终端(台)"))
        assertEquals(listOf("15", "1", "17"), figures(zone))
        tap(zone.view(R.id.ll_merchandise))
        assertTrue(zone.texts().contains("团队商户(人)"))
        assertEquals(listOf("2", "1", "4"), figures(zone))
        tap(zone.view(R.id.iv_merchandise))
        // iv_merchandise opens a dialog, which is dismissed before the test goes on.
        assertTrue(latestDialog()!!.isShowing)
        latestDialog()!!.dismiss()
        // Scrolling back to the top binds the menu items again so clickText can find them.
        list.scrollToPosition(0)
        idle()
        zone.clickText("商户列表")
        next(HKMerchantListActivity::class.java)
        zone.clickText("终端绑定")
        // This menu item answers with a toast.
        assertEquals("敬请期待！", lastToast())
        zone.clickText("出入库记录")
        next(PosInventoryManageActivity::class.java)
        zone.clickText("pos订单")
        val orders = launch(PosOrderActivity::class.java, next(PosOrderActivity::class.java))
        // The first order row must show the trade type, the order code and the time.
        val first = texts(rowOf(orders.view(R.id.mRV) as RecyclerView, 0))
        listOf("刷卡", "POS2024050100001", "2024-05-01 10:00:00").forEach { assertTrue(it, first.contains(it)) }
        // my merchants' trades only, not my partners'
        assertEquals(3, (orders.view(R.id.mRV) as IRecyclerView).iAdapter.itemCount)
    }

    /**
     * Reads the mine, direct and team fields in that fixed order, whichever statistic the zone
     * currently shows in them.
     */
    private fun figures(zone: PosSpecialAreaActivity) = listOf(R.id.mAmountMine, R.id.mAmountDirectly, R.id.mAmountTeam).map { (zone.view(it) as android.widget.TextView).text.toString() }

    // PO1
    @Test
    fun anUnverifiedMerchantIsSentToRealNameVerification() {
        signIn()
        val zone = zone()
        // Without the merchant record, a menu tap shows the real-name dialog. Its mTvRealName
        // button must start the photo step of real-name verification.
        zone.clickText("pos订单")
        click(latestDialog()!!.findViewById(R.id.mTvRealName))
        next(RealNamePhotoActivity::class.java)
    }

    // PO4
    @Test
    fun stockInAndOutRecords() {
        signIn()
        merchantVerified()
        zone().clickText("出入库记录")
        val records = launch(PosInventoryManageActivity::class.java, next(PosInventoryManageActivity::class.java))
        // The fragments come in ViewPager order. The first page's first row must show SO0001.
        val pages = records.supportFragmentManager.fragments
        assertTrue(texts(rowOf(pages[0].requireView().findViewById(R.id.mRV), 0)).contains("SO0001"))
        (records.view(R.id.mVP) as androidx.viewpager.widget.ViewPager).currentItem = 1
        // Idle after switching pages lets the second page load. Its list then holds no items for
        // this account.
        idle()
        assertEquals(0, pages[1].requireView().findViewById<IRecyclerView>(R.id.mRV).iAdapter.itemCount)
    }

    // PO3
    @Test
    fun collectingByCardEndsAtThePosDevice() {
        signIn()
        // Permissions, the IMEI and a GPS fix are all set before the collect screen is launched.
        grantPermissions()
        // the phone has an IMEI and a location fix
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setImei("860000000000001")
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.54; longitude = 113.93; time = System.currentTimeMillis() })
        val collect = launch(PosCollectActivity::class.java)
        // The collect page is the tab fragment tagged "收款".
        val page = collect.supportFragmentManager.findFragmentByTag("收款")!!.requireView()
        tap(page.findViewById(R.id.mSlNext))
        // An empty amount is rejected before any request is made.
        assertEquals("请输入交易金额！", lastToast())
        (page.findViewById<View>(R.id.mAmount) as android.widget.EditText).setText("100.00")
        // not verified yet: the server refuses
        tap(page.findViewById(R.id.mSlNext))
        // With an amount but no merchant record, the server's refusal comes back as a toast.
        assertEquals("商户未实名认证，请先完成实名认证", lastToast())
        merchantVerified()
        // The same tap after seeding passes the server and reaches the device step.
        tap(page.findViewById(R.id.mSlNext))
        // the server's order goes to the POS device, and there is none here
        assertEquals("未连接POS设备", lastToast())
    }

    // PO3
    @Test
    fun posTradesAndATradesDetail() {
        signIn()
        // One seeded POS trade: 100.00 minus the 0.60 fee gives the 99.40 settled, and the detail
        // screen must show all three.
        records.add("posTrades", JsonParser.parseString("""[{"id":"1","orderCode":"PT1","amount":"100.00","tradeFee":"0.60","settleAmount":"99.40","updateDate":"2023-05-06 10:00:00","payCardNo":"6222020200112233445","payBankCode":"6222020200112233445","status":"1","settStatus":"1"}]"""))
        val collect = launch(PosCollectActivity::class.java)
        // The trades fragment is looked up only after its tab is selected and the app has idled.
        collect.findViewById<android.widget.TabHost>(R.id.mPosMft).currentTab = 1
        idle()
        val list = collect.supportFragmentManager.findFragmentByTag("交易记录")!!.requireView().findViewById<RecyclerView>(R.id.mRV)
        tap(rowOf(list, 0))
        val detail = launch(PosDetailActivity::class.java, next(PosDetailActivity::class.java))
        // The detail screen formats amounts as "¥100.00 元" and shows the order code.
        listOf("¥100.00 元", "¥0.60 元", "¥99.40 元", "PT1").forEach { assertTrue(it, detail.texts().contains(it)) }
    }
}
