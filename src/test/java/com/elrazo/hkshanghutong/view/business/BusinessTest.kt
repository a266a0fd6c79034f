/*
 * Drives the business screens end to end on a signed-in merchant test base. Each test launches an
 * activity and taps a row or button. It then reads the intent that activity started through next
 * or nextStarted, and launches that intent's target itself, so every hop is checked as its own
 * screen. Some tests seed records before the launch that reads them, so the seeding has to come
 * first. The transfer test also reads the server-side stock through held, then checks the brand
 * counts and the out records that follow from it. Pages that no activity hosts are put into a bare
 * FragmentActivity by host.
 */
package com.elrazo.hkshanghutong.view.business

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.view.business.activity.brand.BrandActivity
import com.elrazo.hkshanghutong.view.business.activity.choiceBrand.ChoiceBrandActivity
import com.elrazo.hkshanghutong.view.business.activity.choiceModel.ChoiceModelActivity
import com.elrazo.hkshanghutong.view.business.activity.commodityTransfer.CommodityTransferActivity
import com.elrazo.hkshanghutong.view.business.activity.entryRecord.EntryRecordActivity
import com.elrazo.hkshanghutong.view.business.activity.instockQuantity.InstockQuantityActivity
import com.elrazo.hkshanghutong.view.business.activity.inventory.InventoryActivity
import com.elrazo.hkshanghutong.view.business.activity.machinery.MachineryActivity
import com.elrazo.hkshanghutong.view.business.activity.oderDetail.OrderDetailActivity
import com.elrazo.hkshanghutong.view.business.activity.outRecord.OutRecordActivity
import com.elrazo.hkshanghutong.view.business.activity.seekActive.SeekActiveActivity
import com.elrazo.hkshanghutong.view.business.activity.target.TargetActivity
import com.elrazo.hkshanghutong.view.business.activity.tradeOrder.TradeOrderActivity
import com.elrazo.hkshanghutong.view.business.activity.transfer.TransferProcessActivity
import com.elrazo.hkshanghutong.view.business.fragment.business.BusinessFragment
import com.elrazo.hkshanghutong.view.business.fragment.business2.Business2Fragment
import com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.shopping.ShoppingFragment
import com.elrazo.hkshanghutong.view.home.tapMoreMenu
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.pos.activity.special.PosSpecialAreaActivity
import com.google.gson.JsonParser
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** BU1 devices by brand, BU2 transfer, BU3 campaigns of a model, BU4 orders, BU5 stock records, BU6 the old business pages. */
class BusinessTest : MerAppTest() {

    /**
     * Takes the next started intent and fails the test if none was started or if it names another
     * class. The intent is returned so the caller can launch its target with the same extras. The
     * !! on component turns an intent without a component into a null-pointer failure rather than
     * an assertion message.
     */
    private fun next(cls: Class<*>): android.content.Intent {
        val i = nextStarted() ?: error("no screen was started")
        assertEquals(cls.name, i.component!!.className)
        return i
    }

    /**
     * Reads the count from the IRecyclerView's own iAdapter. Any other list type fails the cast,
     * so callers pass only lists built as IRecyclerView.
     */
    private fun items(list: View) = (list as IRecyclerView).iAdapter.itemCount

    /** A brand row's device counts: held, left, activated. */
    private fun counts(row: View) = listOf(R.id.mTotal, R.id.mRemain, R.id.mAlready).map { row.findViewById<android.widget.TextView>(it).text.toString() }

    /** Shows [f] in a bare host, as the pages that nothing in the app hosts are shown. */
    private fun host(f: Fragment): View {
        // The fragment is added to android.R.id.content of a plain FragmentActivity, and commitNow
        // attaches it synchronously. After idle lets queued work run, requireView has a view to
        // return instead of throwing.
        val host = launch(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idle()
        return f.requireView()
    }

    // BU1
    @Test
    fun devicesByBrandActivatedOrNot() {
        // The merchant record with status "1" is seeded after sign-in and before the POS zone is
        // launched, so the zone reads it when it builds its entries.
        signIn()
        // a verified merchant's POS zone (更多功能) offers 库存设备
        records.add("merchant", JsonParser.parseString("""{"status":"1"}"""))
        // The POS zone is launched with the intent the more-menu tap produced, and clickText taps
        // its 库存设备 entry. The screen that entry starts is then checked by next.
        launch(PosSpecialAreaActivity::class.java, tapMoreMenu("POS专区")!!).clickText("库存设备")
        val brands = launch(BrandActivity::class.java, next(BrandActivity::class.java))
        // Row 0 of mRV is the first brand. Its text and its three counts are read straight from
        // the bound row views.
        val row = rowOf(brands.view(R.id.mRV) as RecyclerView, 0)
        assertTrue(texts(row).contains("示例POS"))
        // the account's 13 devices: 9 not yet activated, 4 activated or bound to a merchant
        assertEquals(listOf("13", "9", "4"), counts(row))
        // The rlNext area inside the brand row, not the row itself, is what starts the inventory
        // screen.
        tap(row.findViewById(R.id.rlNext))
        val inventory = launch(InventoryActivity::class.java, next(InventoryActivity::class.java))
        // the activated tab lists the three activated devices, the other tab the nine in stock
        val pager = inventory.view(R.id.mVP) as androidx.viewpager.widget.ViewPager
        // fragments lists the pager's pages in order. Page 0 is counted as it is, while page 1 is
        // counted only after the pager moves to it and idle lets it load.
        val pages = inventory.supportFragmentManager.fragments
        assertEquals(3, items(pages[0].requireView().findViewById(R.id.mRV)))
        pager.currentItem = 1
        idle()
        assertEquals(9, items(pages[1].requireView().findViewById(R.id.mRV)))
        // an activated device opens its linked devices
        tap(rowOf(pages[0].requireView().findViewById(R.id.mRV), 0))
        // Tapping the first activated row starts the linked-devices screen. It receives that
        // device's serial SN100001 under "SN" inside the "extra_key" bundle.
        val linked = nextStarted()!!
        assertEquals("SN100001", linked.getBundleExtra("extra_key")!!.getString("SN"))
    }

    // BU2
    @Test
    fun transferringDevicesToAPartner() {
        // Each test signs in first, because every screen here reads the account's stock from the
        // test server.
        signIn()
        // the server's 机具划拨 menu (更多功能) opens the brands
        launch(ChoiceBrandActivity::class.java, tapMoreMenu("机具划拨")!!).let { tap(rowOf(it.view(R.id.mRV) as RecyclerView, 0)) }
        // Tapping the first brand started the model picker, which is launched here with that
        // intent's extras.
        val model = launch(ChoiceModelActivity::class.java, next(ChoiceModelActivity::class.java))
        // In a model row, the mArrowIV arrow leads on to the machines. The same row's mLL3 leads
        // to campaigns instead, as the BU3 test shows.
        tap(rowOf(model.view(R.id.mRV) as RecyclerView, 0).findViewById(R.id.mArrowIV))
        val machines = launch(MachineryActivity::class.java, next(MachineryActivity::class.java))
        val list = machines.view(R.id.mRV) as IRecyclerView
        // The list holds the 9 devices that BU1 counts as not yet activated.
        assertEquals(9, list.iAdapter.itemCount)
        // nothing picked: the user is asked to pick
        machines.tap(R.id.mConfirm)
        assertEquals("请选择机具", lastToast())
        // Each row tap selects one machine, so after two taps mNum reads "2".
        tap(rowOf(list, 0))
        tap(rowOf(list, 1))
        assertEquals("2", (machines.view(R.id.mNum) as android.widget.TextView).text.toString())
        machines.tap(R.id.mConfirm)
        val transfer = launch(TransferProcessActivity::class.java, next(TransferProcessActivity::class.java))
        // no partner chosen yet
        transfer.tap(R.id.mConfirm)
        assertEquals("请选择要转让的对象", lastToast())
        // The partner is not typed on the transfer screen. The mTransferLL row opens
        // TargetActivity to search for one.
        transfer.tap(R.id.mTransferLL)
        val target = launch(TargetActivity::class.java, next(TargetActivity::class.java))
        // The partner is searched by a whole eleven-digit phone number, which the search accepts.
        // The next test shows that a partial number like "1330" is refused.
        target.type(R.id.mCedSearch, "13300000002")
        target.tap(R.id.ivSearch)
        // Choosing 李四 finishes the search screen and hands the partner back. The transfer screen
        // then names the partner's shop.
        clickText(target.view(R.id.mRV), "李四")
        assertTrue(target.isFinishing)
        assertTrue(transfer.texts().contains("李四的店"))
        transfer.tap(R.id.mConfirm)
        // With machines and a partner both set, confirming shows a dialog rather than a toast. Its
        // text is read from the dialog window's decor view.
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("机具已转让至对方库存"))
        // held("stock") reads the stock records and keeps each productSN. The two picked rows were
        // SN100004 and SN100005, so both must be gone.
        val stock = held("stock").map { it["productSN"].asString }
        assertFalse(stock.contains("SN100004"))
        assertFalse(stock.contains("SN100005"))
        // 13 devices less the 2 transferred leaves 11. On the brand row, the remaining count falls
        // from 9 to 7, while the 4 activated stay.
        assertEquals(11, stock.size)
        // the stock counts go down by the two
        assertEquals(listOf("11", "7", "4"), counts(rowOf(launch(BrandActivity::class.java).view(R.id.mRV) as RecyclerView, 0)))
        // the transfer is an out-of-stock record
        val out = launch(OutRecordActivity::class.java)
        assertTrue(out.texts().contains("李四的店"))
        assertTrue(out.texts().contains("2"))
    }

    // BU2
    @Test
    fun aHalfTypedNumberDoesNotStopTheNextPageOfPartners() {
        signIn()
        // Launched without extras, the partner list loads its first page at once.
        val target = launch(TargetActivity::class.java)
        val list = target.view(R.id.mRV) as IRecyclerView
        // Idles, binds the last row, scrolls far past the end in one move and idles again. This
        // gives the list's load-more a chance to fire.
        fun scrollToEnd() { idle(250); rowOf(list, items(list) - 1); list.scrollBy(0, 100_000); idle(50) }
        // The first page holds 20 partners.
        assertEquals(20, items(list))
        // the next page waits for a whole number
        target.type(R.id.mCedSearch, "1330")
        scrollToEnd()
        // With a partial number in the search box, reaching the end asks for a correct phone
        // number and loads no further page.
        assertEquals("请输入正确的手机号", lastToast())
        // the number cleared, the next page follows
        target.type(R.id.mCedSearch, "")
        // Row 0 is bound again after the box is cleared, before the list is scrolled to its end
        // once more.
        rowOf(list, 0)
        scrollToEnd()
        // 21 is the first page's 20 plus one partner from the next page, which loads once the box
        // is empty.
        assertEquals(21, items(list))
    }

    // BU3
    @Test
    fun campaignsOfADeviceModel() {
        signIn()
        // The model picker is launched directly with channel code "C01" under
        // "Choice_Brand_CHANNEL_CODE", not through a brand tap.
        val model = launch(ChoiceModelActivity::class.java, Bundle().apply { putString("Choice_Brand_CHANNEL_CODE", "C01") })
        // mLL3 in the first model row opens the model's campaigns.
        tap(rowOf(model.view(R.id.mRV) as RecyclerView, 0).findViewById(R.id.mLL3))
        val seek = launch(SeekActiveActivity::class.java, next(SeekActiveActivity::class.java))
        assertTrue(seek.texts().contains("示例激活返现"))
        tap(rowOf(seek.view(R.id.mRV) as RecyclerView, 0))
        // The campaign's next screen is told where it came from: "Active_SOURCE" is "seek" inside
        // the "extra_key" bundle.
        val kthd = nextStarted()!!
        assertEquals("seek", kthd.getBundleExtra("extra_key")!!.getString("Active_SOURCE"))
    }

    // BU4
    @Test
    fun productAndMemberOrders() {
        signIn()
        // Seeds one product order, paid and shipped, with shipStatus "1", a courier and a waybill
        // number. A single detail line lists the product. It must be seeded before
        // TradeOrderActivity is launched.
        records.add("orders", JsonParser.parseString("""[{"orderCode":"PO1","payStatus":"1","amount":"199.00","payTime":"2023-05-06 10:00:00","orderTime":"2023-05-06 09:59:00","payType":"1","payTypeName":"微信","shipType":"0","shipStatus":"1",
            "linkName":"张三","linkPhone":"13312345678","province":"北京市","city":"北京市","county":"东城区","addr":"示例路1号","points":"0",
            "shipInfoList":[{"name":"示例快递","shipCode":"EX123456"}],"shopOrderDetailList":[{"productName":"示例POS","buyNumber":"1","productAmount":"199.00","productDiscountAmount":"0","productImg":""}]}]"""))
        // Seeds one member order, so the member view below has exactly one row to read.
        records.add("memberOrders", JsonParser.parseString("""[{"orderCode":"MO1","mbrName":"黄金会员","mbrLevel":"2","openAmt":"99.00","orderDate":"2023-05-01","status":"1"}]"""))
        // The menu entry is built with positional arguments. Its "商城订单" string is the title
        // asserted on the page.
        val menu = HomePageAppMenuInfoResponse.HomePageMenuInfo("", "", "1", "8005", "", "0", "商品订单", "0", "", "商城订单", 0)
        // "Business_TRADE_ORDER_CURRENT_VIEW" 0 shows the product orders. The same menu with 1
        // shows the member orders further down.
        val products = launch(TradeOrderActivity::class.java, Bundle().apply { putSerializable("Business_TRADE_ORDER_ITEM_INFO", menu); putInt("Business_TRADE_ORDER_CURRENT_VIEW", 0) })
        assertTrue(products.texts().contains("商城订单"))
        // fragments[0] is the page's order fragment, and row 0 of its list is the seeded PO1.
        val row = rowOf(products.supportFragmentManager.fragments[0].requireView().findViewById(R.id.mRV), 0)
        assertTrue(texts(row).contains("已发货"))
        tap(row.findViewById(R.id.mDetailTV))
        val detail = launch(OrderDetailActivity::class.java, next(OrderDetailActivity::class.java))
        // The detail page shows the status, courier, waybill, order code and paid amount. The
        // amount is formatted as "实付款 ¥ 199.00 元" from amount "199.00".
        listOf("已发货", "示例快递", "EX123456", "PO1", "实付款 ¥ 199.00 元").forEach { assertTrue(it, detail.texts().contains(it)) }
        // The copy button answers with the 复制成功 toast.
        detail.tap(R.id.mCopyTV)
        assertEquals("复制成功", lastToast())
        val members = launch(TradeOrderActivity::class.java, Bundle().apply { putSerializable("Business_TRADE_ORDER_ITEM_INFO", menu); putInt("Business_TRADE_ORDER_CURRENT_VIEW", 1) })
        val memberRow = rowOf(members.supportFragmentManager.fragments[0].requireView().findViewById(R.id.mRV), 0)
        // The member row shows mbrLevel "2" as "2级", and openAmt "99.00" as "实付款 ¥ 99.00元".
        listOf("订单号 : MO1", "黄金会员", "2级", "实付款 ¥ 99.00元").forEach { assertTrue(it, texts(memberRow).contains(it)) }
    }

    // BU5
    @Test
    fun stockInRecordsAndTheirDevices() {
        signIn()
        // The entry records need no seeding: the account already has a stock-in record.
        val entries = launch(EntryRecordActivity::class.java)
        val row = rowOf(entries.view(R.id.mRV) as RecyclerView, 0)
        // The first record shows its product, order number, source and device count of 12.
        listOf("示例POS", "SO0001", "示例总部", "12").forEach { assertTrue(it, texts(row).contains(it)) }
        tap(row)
        val devices = launch(InstockQuantityActivity::class.java, next(InstockQuantityActivity::class.java))
        // The record's 12 devices all fit in one load, and load-more is turned off for this list.
        assertEquals(12, items(devices.view(R.id.mRV)))
        assertFalse((devices.view(R.id.mRV) as IRecyclerView).isLoadMoreEnabled)
        // nothing has left the stock yet
        assertEquals(0, items(launch(OutRecordActivity::class.java).view(R.id.mRV)))
    }

    // BU5
    @Test
    fun aRefreshShowsTheDevicesOfARecordThatWasEmpty() {
        signIn()
        // Batch "B0009" has no devices when the screen opens, so the MultiStateView starts EMPTY.
        val devices = launch(InstockQuantityActivity::class.java, Bundle().apply { putString("RECORD_BATCH_NO", "B0009") })
        val state = devices.view(R.id.mMSV) as MultiStateView
        assertEquals(MultiStateView.ViewState.EMPTY, state.viewState)
        // the record's devices arrive, and the user pulls to refresh
        records.getAsJsonArray("stockOrderDetails").add(JsonParser.parseString("""{"batchNo":"B0009","productCode":"P001","id":"SN100099"}"""))
        (devices.view(R.id.mRV) as IRecyclerView).setRefreshing(true)
        // After the refresh is started, idle lets it reload the batch. That picks up the device
        // added to stockOrderDetails a moment before.
        idle()
        assertEquals(1, items(devices.view(R.id.mRV)))
        // The state switches from EMPTY to CONTENT once the reload returns a row.
        assertEquals(MultiStateView.ViewState.CONTENT, state.viewState)
    }

    // BU6
    @Test
    fun theOldBusinessPages() {
        signIn()
        // Business2Fragment is shown through host, and its title 业务 is read from the hosted view.
        val page = host(Business2Fragment())
        assertTrue(texts(page).contains("业务"))
        // The stock section is the first row of the page's list and holds all five of its entry
        // labels.
        val stock = rowOf(page.findViewById(R.id.mRV), 0)
        listOf("库存管理", "我的库存", "商品转让", "入库记录", "出库记录").forEach { assertTrue(it, texts(stock).contains(it)) }
        // Tapping the 出库记录 label inside the section starts the out-record screen.
        clickText(stock, "出库记录")
        next(OutRecordActivity::class.java)
        // The older BusinessFragment gets its own bare host. Each of its buttons is tapped in turn
        // and checked through next.
        val old = host(BusinessFragment())
        tap(old.findViewById(R.id.mBrand))
        next(BrandActivity::class.java)
        tap(old.findViewById(R.id.mMachinery))
        next(ChoiceBrandActivity::class.java)
        // its order entry passes no menu: the mall orders page opens under its own title
        tap(old.findViewById(R.id.mTradeOrder))
        // TradeOrderActivity is launched with the intent the old page started, and still shows
        // 商城订单 as its title.
        assertTrue(launch(TradeOrderActivity::class.java, next(TradeOrderActivity::class.java)).texts().contains("商城订单"))
        // the shopping orders page shows its ten sample rows
        assertEquals(10, items(host(ShoppingFragment()).findViewById(R.id.mRV)))
        // CommodityTransferActivity is launched with no extras and shows its own 商品转让 title.
        assertTrue(launch(CommodityTransferActivity::class.java).texts().contains("商品转让"))
    }
}
