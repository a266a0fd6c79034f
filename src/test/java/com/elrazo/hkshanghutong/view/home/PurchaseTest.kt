package com.elrazo.hkshanghutong.view.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.common.activity.payResult.CommonPayResultActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spcg.SpcgActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spxq.SpxqActivity
import com.elrazo.hkshanghutong.view.home.activity.tellerConsole.TellerConsoleActivity
import com.elrazo.hkshanghutong.view.home.fragment.header.spcg.order.OrderFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.spcg.shopping.ShoppingFragment
import com.elrazo.hkshanghutong.view.merchantAccess.takePhoto
import com.elrazo.hkshanghutong.view.order.activity.order.OrderActivity
import com.elrazo.hkshanghutong.view.order.activity.payResult.PayResultActivity
import com.elrazo.hkshanghutong.view.sms.activity.SmsCodeActivity
import com.google.gson.JsonParser
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

/** HM14 buying goods (catalogue, detail, cart, order), HM15 pending purchase orders, HM18 the cashier desk. */
class PurchaseTest : ScreenTest() {

    private fun spcg() = launch(SpcgActivity::class.java, Bundle().apply { putString("HOME_TITLE", "商品采购") })

    private fun cart(mobile: String) = server.records(mobile).getAsJsonArray("cart")

    @Test
    fun goodsGoIntoTheCartWhereTheirCountChangesUntilRemoved() {
        val mobile = signInNew()
        val spcg = spcg()
        tapRow(spcg.findViewById(R.id.mRV), 0)
        val detail = follow() as SpxqActivity
        assertEquals("示例采购商品", detail.findViewById<TextView>(R.id.mTitle).text.toString())
        detail.click(R.id.mAdd)
        val picker = latestDialog()!!
        // not below the minimum of one
        click(picker.findViewById(R.id.mMinus))
        assertEquals("最低购买数量 1 件", lastToast())
        click(picker.findViewById(R.id.mPlus))
        click(picker.findViewById(R.id.tvConfirm))
        assertEquals("商品已添加到购物车", lastToast())
        assertEquals("2", cart(mobile)[0].asJsonObject["buyCnt"].asString)

        spcg.findViewById<ViewPager>(R.id.mVP).currentItem = 1
        idle()
        val view = spcg.fragmentView<ShoppingFragment>()
        val list = view.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(1, rows(list))
        assertEquals("2", view.findViewById<TextView>(R.id.mNum).text.toString())
        click(row(list, 0).findViewById(R.id.mPlus))
        assertEquals("3", cart(mobile)[0].asJsonObject["buyCnt"].asString)
        assertEquals("3", view.findViewById<TextView>(R.id.mNum).text.toString())
        click(row(list, 0).findViewById(R.id.mDelete))
        assertEquals(0, cart(mobile).size())
        assertEquals(MultiStateView.ViewState.EMPTY, view.findViewById<MultiStateView>(R.id.mMSV).viewState)
    }

    // HM14
    @Test
    fun aCountChangedAfterTheNextPageOfTheCartShowsItsFirstPageAndTotalsAgain() {
        val mobile = signInNew()
        // eleven lines at 50.00 each: the cart shows ten a page
        seed(mobile, "cart", (1..11).joinToString(",", "[", "]") {
            """{"cartOrderCode":"CO$it","productCode":"G$it","productName":"示例采购商品","unitAmt":"50.00","buyCnt":"1","buyMinCnt":"1","buyMaxCnt":"5","totalAmt":"50.00"}"""
        })
        val spcg = spcg()
        spcg.findViewById<ViewPager>(R.id.mVP).currentItem = 1
        idle()
        val view = spcg.fragmentView<ShoppingFragment>()
        val list = view.findViewById<RecyclerView>(R.id.mRV)
        scrollToEnd(list)
        assertEquals(11, rows(list))
        click(row(list, 0).findViewById(R.id.mPlus))
        assertEquals("2", cart(mobile)[0].asJsonObject["buyCnt"].asString)
        assertEquals(10, rows(list))
        assertEquals("11", view.findViewById<TextView>(R.id.mNum).text.toString())
        assertEquals("550.00", view.findViewById<TextView>(R.id.mPrice).text.toString())
    }

    /**
     * Two of the first goods (50.00 each) go into the cart, and the cart is settled as one order, picked up in person:
     * the cashier desk the order asks for.
     */
    private fun orderFromTheCart(mobile: String): Intent {
        val spcg = spcg()
        tapRow(spcg.findViewById(R.id.mRV), 0)
        val detail = follow() as SpxqActivity
        detail.click(R.id.mAdd)
        click(latestDialog()!!.findViewById(R.id.mPlus))
        click(latestDialog()!!.findViewById(R.id.tvConfirm))
        // the line costs its unit price times its count
        assertEquals("100.00", cart(mobile)[0].asJsonObject["totalAmt"].asString)
        spcg.findViewById<ViewPager>(R.id.mVP).currentItem = 1
        idle()
        val view = spcg.fragmentView<ShoppingFragment>()
        click(view.findViewById(R.id.mConfirm))
        val order = follow() as OrderActivity
        assertEquals("1", order.intent.getBundleExtra("extra_key")!!.getString("ORDER_SOURCE"))
        assertEquals("100.00", order.findViewById<TextView>(R.id.mATV).text.toString())
        // picked up in person: the server prices it as the cart did, and the cashier desk opens for it
        click(all(order.window.decorView, R.id.mSelfLL)[0])
        click(order.findViewById(R.id.mConfirm))
        val desk = nextStarted()!!
        assertEquals(TellerConsoleActivity::class.java.name, desk.component!!.className)
        assertEquals("100.00", desk.getBundleExtra("extra_key")!!.getString("ORDER_VIEW_ORDER_AMT"))
        return desk
    }

    /** The rows of the pending orders (待支付订单) of a new visit to the goods page. */
    private fun pendingOrders(): RecyclerView {
        val spcg = spcg()
        spcg.findViewById<ViewPager>(R.id.mVP).currentItem = 2
        idle()
        return spcg.fragmentView<OrderFragment>().findViewById(R.id.mRV)
    }

    // HM14, HM15, HM18
    @Test
    fun theCartIsSettledAsOneOrderThatIsPaidByBankTransfer() {
        val mobile = signInNew()
        val desk = orderFromTheCart(mobile)
        // the ordered line has left the cart
        assertEquals(0, cart(mobile).size())
        val again = spcg()
        again.findViewById<ViewPager>(R.id.mVP).currentItem = 1
        idle()
        assertEquals(MultiStateView.ViewState.EMPTY, again.fragmentView<ShoppingFragment>().findViewById<MultiStateView>(R.id.mMSV).viewState)
        // unpaid, it waits among the pending orders
        val list = pendingOrders()
        assertEquals(1, rows(list))
        val shown = texts(row(list, 0))
        val code = desk.getBundleExtra("extra_key")!!.getString("ORDER_VIEW_ORDER_CODE")!!
        assertTrue(shown, shown.contains(code) && shown.contains("100.00元"))

        val cashier = launch(TellerConsoleActivity::class.java, desk)
        val ways = cashier.findViewById<RecyclerView>(R.id.mRV)
        // the account's own balance (chosen first) does not cover it
        assertEquals("余额支付 （余额：¥ 0.00）", row(ways, 0).findViewById<TextView>(R.id.mContent).text.toString())
        cashier.click(R.id.mConfirm)
        assertEquals("余额不足", lastToast())
        // a bank transfer shows the account to pay into and wants the transfer voucher first
        tapRow(ways, 1)
        assertEquals(View.VISIBLE, cashier.findViewById<View>(R.id.mRemittanceAccount).visibility)
        assertEquals("6222000000000000001", cashier.findViewById<TextView>(R.id.mBankAccount).text.toString())
        pause(cashier)
        cashier.click(R.id.mConfirm)
        assertEquals("请上传打款凭证截图", lastToast())
        // with the voucher photographed and uploaded it is sent, and the payment's result page follows
        pause(cashier)
        takePhoto(cashier, R.id.mRLUpload)
        assertTrue(server.records(mobile).getAsJsonArray("uploads").size() > 0)
        pause(cashier)
        cashier.click(R.id.mConfirm)
        assertEquals(CommonPayResultActivity::class.java.name, nextScreen())
        // paid, it no longer waits for payment
        assertEquals(0, rows(pendingOrders()))
    }

    private fun pendingOrder(code: String, amount: String): String {
        val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val now = System.currentTimeMillis()
        return """{"orderCode":"$code","totalAmt":"$amount","totalCnt":"1","payStatus":"0","orderStatus":"0",
            "orderTime":"${f.format(Date(now))}","overdueDate":"${f.format(Date(now + 86_400_000))}"}"""
    }

    @Test
    fun pendingOrdersAreDeletedOrPaidAtTheCashierDesk() {
        val mobile = signInNew()
        seed(mobile, "orders", "[${pendingOrder("SO20240501000000000001", "99.00")},${pendingOrder("SO20240501000000000002", "20.00")}]")
        val spcg = spcg()
        spcg.findViewById<ViewPager>(R.id.mVP).currentItem = 2
        idle()
        val list = spcg.fragmentView<OrderFragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(list))
        // an order the server no longer has (paid elsewhere): its refusal is shown
        val orders = server.records(mobile).getAsJsonArray("orders")
        val gone = orders.remove(1)
        click(row(list, 1).findViewById(R.id.mDelete))
        assertEquals("记录不存在", lastToast())
        orders.add(gone)
        click(row(list, 1).findViewById(R.id.mDelete))
        assertEquals("删除订单成功", lastToast())
        assertEquals(listOf("SO20240501000000000001"), server.records(mobile).getAsJsonArray("orders").map { it.asJsonObject["orderCode"].asString })
        assertEquals(1, rows(list))
        click(row(list, 0).findViewById(R.id.mPay))
        val (desk, extras) = nextWithExtras()
        assertEquals(TellerConsoleActivity::class.java.name, desk)
        assertEquals("SO20240501000000000001", extras!!.getString("WAIT_ORDER_Order_Code"))
        assertEquals("99.00", extras.getString("WAIT_ORDER_Order_Amt"))
    }

    // HM14, HM18, SM1
    @Test
    fun anOrderFromTheCartIsPaidFromTheBalanceWithTheSmsCode() {
        val mobile = signInNew()
        // the balance the back office holds for the account
        server.records(mobile).add("profile", JsonParser.parseString("""{"useAmount":"300.00"}"""))
        val desk = orderFromTheCart(mobile)
        val cashier = launch(TellerConsoleActivity::class.java, desk)
        assertEquals("¥ 100.00", cashier.findViewById<TextView>(R.id.mAmountTV).text.toString())
        val ways = cashier.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(4, rows(ways))
        assertEquals("余额支付 （余额：¥ 300.00）", row(ways, 0).findViewById<TextView>(R.id.mContent).text.toString())
        // Alipay needs its app, which this device does not have
        tapRow(ways, 2)
        assertEquals(View.GONE, cashier.findViewById<View>(R.id.mRemittanceAccount).visibility)
        pause(cashier)
        cashier.click(R.id.mConfirm)
        assertEquals("当前设备没有安装支付宝客户端！", lastToast())
        assertNull(nextScreen())
        // the balance covers it: the payment is confirmed with the code sent to the user's mobile
        tapRow(ways, 0)
        pause(cashier)
        cashier.click(R.id.mConfirm)
        val sms = follow() as SmsCodeActivity
        sms.click(R.id.mSend)
        sms.type(R.id.mVCI, server.smsCode(mobile)!!)
        sms.click(R.id.mConfirm)
        assertEquals(PayResultActivity::class.java.name, nextScreen())
        assertEquals("200.00", server.records(mobile).getAsJsonObject("profile")["useAmount"].asString)
        // paid, it no longer waits for payment
        assertEquals(0, rows(pendingOrders()))
    }
}
