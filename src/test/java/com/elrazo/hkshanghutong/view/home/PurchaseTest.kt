package com.elrazo.hkshanghutong.view.home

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

    @Test
    fun theCartIsSettledAsOneOrderThatWaitsForPayment() {
        val mobile = signInNew()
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
        val (desk, extras) = nextWithExtras()
        assertEquals(TellerConsoleActivity::class.java.name, desk)
        assertEquals("100.00", extras!!.getString("ORDER_VIEW_ORDER_AMT"))
        // unpaid, it waits among the pending orders
        spcg.findViewById<ViewPager>(R.id.mVP).currentItem = 2
        idle()
        val list = spcg.fragmentView<OrderFragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals(1, rows(list))
        val shown = texts(row(list, 0))
        assertTrue(shown, shown.contains(extras.getString("ORDER_VIEW_ORDER_CODE")!!) && shown.contains("100.00元"))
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

    @Test
    fun theCashierDeskChecksTheChosenWayOfPaying() {
        val mobile = "13312340001" // an account with a balance of 300.00
        signIn(mobile)
        forgetStarted()
        val desk = launch(TellerConsoleActivity::class.java, Bundle().apply {
            putString("VIEW_SOURCE", "WAIT")
            putString("WAIT_ORDER_Order_Code", "SO20240501000000000009")
            putString("WAIT_ORDER_Order_Amt", "399.00")
        })
        assertEquals("¥ 399.00", desk.findViewById<TextView>(R.id.mAmountTV).text.toString())
        val ways = desk.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(4, rows(ways))
        // the account's own balance (chosen first) does not cover 399.00
        assertEquals("余额支付 （余额：¥ 300.00）", row(ways, 0).findViewById<TextView>(R.id.mContent).text.toString())
        desk.click(R.id.mConfirm)
        assertEquals("余额不足", lastToast())
        // Alipay needs its app, which this device does not have
        tapRow(ways, 2)
        assertEquals(View.GONE, desk.findViewById<View>(R.id.mRemittanceAccount).visibility)
        pause(desk)
        desk.click(R.id.mConfirm)
        assertEquals("当前设备没有安装支付宝客户端！", lastToast())
        assertNull(nextScreen())
        // a bank transfer shows the account to pay into and wants the transfer voucher first
        tapRow(ways, 1)
        assertEquals(View.VISIBLE, desk.findViewById<View>(R.id.mRemittanceAccount).visibility)
        assertEquals("6222000000000000001", desk.findViewById<TextView>(R.id.mBankAccount).text.toString())
        pause(desk)
        desk.click(R.id.mConfirm)
        assertEquals("请上传打款凭证截图", lastToast())
        // with the voucher photographed and uploaded it is sent, and the payment's result page follows
        pause(desk)
        takePhoto(desk, R.id.mRLUpload)
        assertTrue(server.records(mobile).getAsJsonArray("uploads").size() > 0)
        pause(desk)
        desk.click(R.id.mConfirm)
        assertEquals(CommonPayResultActivity::class.java.name, nextScreen())
    }
}
