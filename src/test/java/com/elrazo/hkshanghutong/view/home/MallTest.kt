/*
 * Exercises the purchase mall and its orders against the test server: buying a product, the
 * address check, paying, cancelling and tracking an order, the discount row, and paging after the
 * screen is rebuilt. Orders are put on the server with seed(), as JSON built by mallOrder().
 * Results are checked on screen and in server.records for the signed-in mobile. The order list
 * keeps one OrderListFragment per tab, found by its type. The tests use type 4 for all orders, 0
 * for unpaid and 3 for cancelled.
 */
package com.elrazo.hkshanghutong.view.home

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse.ShoppingItemInfo
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.ShoppingMallActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.myOrderDetail.MyOrderDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.orderList.OrderListActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingDetails.ShoppingMallDetailsActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingOrder.ShoppingMallOrderActivity
import com.elrazo.hkshanghutong.view.home.activity.tellerConsole.TellerConsoleActivity
import com.elrazo.hkshanghutong.view.home.fragment.orderList.OrderListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** HM16 the purchase mall (categories, detail, buy now), HM17 mall orders. */
class MallTest : ScreenTest() {

    /**
     * One saved delivery address, seeded so the order screen has an address to show and send; the
     * saved order must carry its addrID, A1.
     */
    private val address = """[{"addrID":"A1","status":"0","linkName":"王五","linkPhone":"13300000021",
        "province":"广东省","city":"深圳市","country":"南山区","addr":"科技园1号"}]"""

    @Test
    fun aProductOfACategoryIsBoughtAtOnce() {
        val mobile = signInNew()
        seed(mobile, "addresses", address)
        val mall = launch(ShoppingMallActivity::class.java, Bundle().apply { putString("TITLE_NAME", "采购商城") })
        val list = mall.findViewById<RecyclerView>(R.id.mRV)
        // a banner row, then the goods of the first category
        assertEquals(3, rows(list))
        mall.findViewById<XTabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        idle()
        // Selecting the second category tab reloads the list: a banner row plus one product, so
        // the product is row 1.
        assertEquals(2, rows(list))
        assertEquals("示例物料", row(list, 1).findViewById<TextView>(R.id.mProductTV).text.toString())
        click(row(list, 1).findViewById(R.id.mShoppingLL))
        val detail = follow() as ShoppingMallDetailsActivity
        assertEquals("示例物料", detail.findViewById<TextView>(R.id.mTitle).text.toString())
        detail.click(R.id.mBuy)
        val dialog = latestDialog()!!
        click(dialog.findViewById(R.id.mPlus))
        // Taps plus once, then confirms. The order screen must total ￥ 19.80, and the order the
        // server saves must agree at 19.80.
        click(dialog.findViewById(R.id.mConfirm))
        val order = follow() as ShoppingMallOrderActivity
        assertEquals("￥ 19.80", order.findViewById<TextView>(R.id.mBottomAMT).text.toString())
        assertTrue(order.texts().contains("科技园1号"))
        order.click(R.id.mConfirm)
        // the server priced the order as the app did: on to the cashier desk
        val saved = server.records(mobile).getAsJsonArray("mallOrders")[0].asJsonObject
        assertEquals("19.80", saved["totalAmt"].asString)
        assertEquals("A1", saved["addrId"].asString)
        // Confirming asks for the cashier desk with the saved order's code and
        // NEW_SHOPPING_MALL_ORDER set to true.
        val (desk, extras) = nextWithExtras()
        assertEquals(TellerConsoleActivity::class.java.name, desk)
        assertEquals(saved["orderCode"].asString, extras!!.getString("ORDER_VIEW_ORDER_CODE"))
        assertTrue(extras.getBoolean("NEW_SHOPPING_MALL_ORDER"))
    }

    @Test
    fun anOrderNeedsADeliveryAddress() {
        signInNew()
        // An item built in place for an account with no seeded address; confirming must only toast
        // the address prompt and ask for no screen.
        val item = ShoppingItemInfo("", "CH1", "示例品牌", "P1", "示例机具", "", "", "99.00", "", "1", "99.00", "", "", "", "1", "5", "", "", "")
        val order = launch(ShoppingMallOrderActivity::class.java, Bundle().apply {
            putString("ORDER_SOURCE", "0")
            putSerializable("SHOPPING_ORDER_ITEM_INFO", arrayListOf(item))
        })
        order.click(R.id.mConfirm)
        assertEquals("请先去添加收货地址！", lastToast())
        assertNull(nextScreen())
    }

    /**
     * Builds one order's JSON from its code, pay and ship statuses, a shipInfoList (empty by
     * default) and a disAmt (empty by default). Every other field is the same for all orders, so
     * the totals are always 99.00.
     */
    private fun mallOrder(code: String, pay: String, ship: String, ships: String = "[]", dis: String = "") = """{"orderCode":"$code",
        "orderStatus":"0","payStatus":"$pay","shipStatus":"$ship","orderTime":"2099-01-01 10:00:00","totalAmt":"99.00","totalCnt":"1","disAmt":"$dis",
        "linkName":"王五","linkPhone":"13300000021","province":"广东省","city":"深圳市","county":"南山区","addr":"科技园1号",
        "detailList":[{"productCode":"P1","productName":"示例机具","unitAmt":"99.00","buyCnt":1,"totalAmt":"99.00"}],"shipInfoList":$ships}"""

    @Test
    fun mallOrdersAreCancelledPaidAndTracked() {
        val mobile = signInNew()
        seed(mobile, "mallOrders", "[${mallOrder("MO1", "0", "0")},${mallOrder("MO2", "1", "1", """[{"name":"示例快递","shipCode":"SF1234567"}]""")}]")
        val orders = launch(OrderListActivity::class.java)
        // Finds the RecyclerView of the OrderListFragment with that type. requireView throws if
        // that fragment has no view yet, which is why the cancelled tab is selected and idled
        // before list("3") is read.
        fun list(type: String) = fragments(orders.supportFragmentManager).filterIsInstance<OrderListFragment>()
            .first { it.type == type }.requireView().findViewById<RecyclerView>(R.id.mRV)
        val all = list("4")
        assertEquals(2, rows(all))
        // Paying MO1 from its row asks for the cashier desk with that order code, while the list
        // stays open for the next taps.
        click(row(all, 0).findViewById(R.id.mTvPay))
        val (desk, extras) = nextWithExtras()
        assertEquals(TellerConsoleActivity::class.java.name, desk)
        assertEquals("MO1", extras!!.getString("ORDER_VIEW_ORDER_CODE"))

        click(row(all, 0).findViewById(R.id.newCancel))
        // Cancelling sets the order's orderStatus to 3 on the server and the row's state text to
        // 已取消 without reopening the list.
        assertEquals("3", server.records(mobile).getAsJsonArray("mallOrders")[0].asJsonObject["orderStatus"].asString)
        assertEquals("已取消", row(all, 0).findViewById<TextView>(R.id.mTvState).text.toString())
        orders.findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout).getTabAt(4)!!.select()
        idle()
        assertEquals(1, rows(list("3")))

        // a shipped order's tracking number is copied from its detail
        tapRow(all, 1)
        val detail = follow() as MyOrderDetailActivity
        // The first child of the detail's order list is its header, which holds the tracking
        // number and the copy button.
        val header = detail.findViewById<RecyclerView>(R.id.mRvOrder).getChildAt(0)
        assertEquals("SF1234567", header.findViewById<TextView>(R.id.mTvOrderCode1).text.toString())
        click(header.findViewById(R.id.mTvCopy))
        assertEquals("已复制到剪切板", lastToast())
        assertEquals("SF1234567", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text.toString())
    }

    @Test
    fun anOrdersDetailShowsItsDiscountOnlyWhenItHasOne() {
        val mobile = signInNew()
        seed(mobile, "mallOrders", "[${mallOrder("MO1", "1", "0", dis = "5.00")},${mallOrder("MO2", "1", "0")}]")
        val orders = launch(OrderListActivity::class.java)
        val all = fragments(orders.supportFragmentManager).filterIsInstance<OrderListFragment>()
            .first { it.type == "4" }.requireView().findViewById<RecyclerView>(R.id.mRV)
        // the detail's rows: the header, the order's one line, then the discount and amount
        fun discount() = row((follow() as MyOrderDetailActivity).findViewById(R.id.mRvOrder), 2).findViewById<TextView>(R.id.mTvDis)
        tapRow(all, 0)
        val shown = discount()
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals("优惠 5.00", shown.text.toString())
        tapRow(all, 1)
        // MO2 has an empty disAmt, so its discount view must be GONE.
        assertEquals(View.GONE, discount().visibility)
    }

    @Test
    fun anOrdersNewAddressIsNotTakenForACancellation() {
        val mobile = signInNew()
        seed(mobile, "mallOrders", "[${mallOrder("MO1", "0", "0")}]")
        val orders = launch(OrderListActivity::class.java)
        val all = fragments(orders.supportFragmentManager).filterIsInstance<OrderListFragment>()
            .first { it.type == "4" }.requireView().findViewById<RecyclerView>(R.id.mRV)
        tapRow(all, 0)
        val detail = follow() as MyOrderDetailActivity
        // the detail's address change is answered as such: the order stays open, not closed as a cancelled one
        detail.mPresenter!!.updateOrderShipInfo("MO1", "A1")
        idle()
        assertFalse(detail.isFinishing)
    }

    @Test
    fun aRecreatedOrderListAsksForATabsPagesOnce() {
        val mobile = signInNew()
        // Seeds 21 unpaid orders; the asserts below expect 20 on the first page and the 21st on
        // the next.
        seed(mobile, "mallOrders", (1..21).joinToString(",", "[", "]") { mallOrder("MO$it", "0", "0") })
        val orders = launch(OrderListActivity::class.java)
        // a configuration change: the system builds the screen again
        orders.recreate()
        idle()
        // recreate() builds a new OrderListActivity, so the test takes the current one from
        // AppManager rather than using the old reference.
        val again = AppManager.currentActivity() as OrderListActivity
        again.findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        idle()
        val unpaid = fragments(again.supportFragmentManager).filterIsInstance<OrderListFragment>()
            .first { it.type == "0" }.requireView().findViewById<RecyclerView>(R.id.mRV)
        // the first page of unpaid orders, then the last one on the next
        assertEquals(20, rows(unpaid))
        scrollToEnd(unpaid)
        assertEquals(21, rows(unpaid))
    }
}
