/*
 * Covers goods orders, delivery addresses, the order filter and the Alipay return page, each test
 * signing in a fresh account from server.newAccount so its records start empty. goods builds one
 * item line whose total is unit price times count at two decimals, and order launches
 * OrderActivity with that list. Results are read from the intents the screens start, from toasts
 * and dialogs, from list texts, from EventBus events, or from the server's records.
 */
package com.elrazo.hkshanghutong.view.order

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ScreenEvent
import com.elrazo.hkshanghutong.view.home.activity.tellerConsole.TellerConsoleActivity
import com.elrazo.hkshanghutong.view.order.activity.address.AddressActivity
import com.elrazo.hkshanghutong.view.order.activity.addressList.AddressListActivity
import com.elrazo.hkshanghutong.view.order.activity.modifyAddress.ModifyAddressActivity
import com.elrazo.hkshanghutong.view.order.activity.order.OrderActivity
import com.elrazo.hkshanghutong.view.order.activity.payResult.PayAliPayResultActivity
import com.elrazo.hkshanghutong.view.order.activity.screen.ScreenActivity
import com.elrazo.hkshanghutong.view.payment.carried
import com.elrazo.hkshanghutong.view.payment.pickArea
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Goods orders (OR1), delivery addresses (OR2), the order filter (OR3), the Alipay H5 return page (OR4). */
class OrderTest : AppTest() {

    /** One line of goods as the product page hands it to the order screen (G1 is sold at 50.00). */
    private fun goods(unitAmt: String, count: Int) = arrayListOf(
        ShoppingResponse.ShoppingItemInfo(
            "", "", "示例品牌", "G1", "示例采购商品", "1", "", unitAmt, "台", count.toString(),
            java.math.BigDecimal(unitAmt).multiply(java.math.BigDecimal(count)).setScale(2).toPlainString(),
            "", "", "", "1", "99", "100", "0", ""
        )
    )

    /**
     * Hands the items over under SHOPPING_ORDER_ITEM_INFO with ORDER_SOURCE "0".
     */
    private fun order(items: ArrayList<ShoppingResponse.ShoppingItemInfo>) =
        launch(OrderActivity::class.java, Bundle().apply { putSerializable("SHOPPING_ORDER_ITEM_INFO", items); putString("ORDER_SOURCE", "0") })

    // OR1
    @Test
    fun anOrderIsPricedByTheServerThenPaidAtTheCashier() {
        signIn(server.newAccount())
        // delivery by mail needs an address first
        val mail = order(goods("50.00", 2))
        // The shown total is 50.00 × 2 = 100.00.
        assertEquals("100.00", (mail.view(R.id.mATV) as TextView).text.toString())
        // The first mAddressLL is the delivery-by-mail option; confirming with no saved address is
        // refused.
        click(all(mail.window.decorView, R.id.mAddressLL)[0])
        click(mail.view(R.id.mConfirm))
        assertEquals("请先去添加收货地址！", lastToast())

        // picked up in person: the server prices the order as shown, the cashier opens for it
        click(all(mail.window.decorView, R.id.mSelfLL)[0])
        click(mail.view(R.id.mConfirm))
        // Confirming starts the cashier with the server's order amount and an order code starting
        // "SO"; the order screen finishes.
        val cashier = nextStarted()!!
        assertEquals(TellerConsoleActivity::class.java.name, cashier.component!!.className)
        assertEquals("100.00", cashier.carried.getString("ORDER_VIEW_ORDER_AMT"))
        assertTrue(cashier.carried.getString("ORDER_VIEW_ORDER_CODE")!!.startsWith("SO"))
        assertTrue(mail.isFinishing)

        // a cart kept at an old price: the user is told the new total before going on
        val old = order(goods("45.00", 2))
        // Locally 45.00 × 2 = 90.00, but the server prices the order at 100.00, so a dialog asks
        // first.
        click(old.view(R.id.mConfirm))
        val ask = dialogWith(R.id.mConfirm)!!
        assertTrue(texts(ask.window!!.decorView).contains("商品总额变更为 100.00 元，是否继续支付？"))
        // Nothing is started until the user agrees.
        assertEquals(null, nextStarted())
        click(ask.findViewById(R.id.mConfirm)!!)
        // After agreeing, the cashier gets the server's 100.00, not the cart's price.
        assertEquals("100.00", nextStarted()!!.carried.getString("ORDER_VIEW_ORDER_AMT"))
    }

    // OR2
    @Test
    fun addressesAreAddedEditedAndDeleted() {
        signIn(server.newAccount())
        val list = launch(AddressListActivity::class.java, Bundle())
        list.click(R.id.mAddAddr)
        val add = launch(AddressActivity::class.java, nextStarted()!!)
        add.click(R.id.mConfirm)
        // Checks run in order: name, then phone format (ten digits fail), then the area.
        assertEquals("联系人姓名不能为空", lastToast())
        add.type(R.id.mName, "李四")
        add.type(R.id.mPhone, "1381234567")
        add.click(R.id.mConfirm)
        assertEquals("请输入正确的联系人手机号", lastToast())
        add.type(R.id.mPhone, "13812345678")
        add.click(R.id.mConfirm)
        assertEquals("请选择省市区", lastToast())
        pickArea(add, R.id.mAreaLL, "浙江省", "杭州市", "西湖区")
        // The area names are joined with no spaces here.
        assertEquals("浙江省杭州市西湖区", (add.view(R.id.mAreaTV) as TextView).text.toString())
        add.type(R.id.mAddr, "文三路1号")
        add.click(R.id.mConfirm)
        assertEquals("添加成功", lastToast())
        assertTrue(add.isFinishing)
        val rows = list.texts()
        // The list masks the phone and joins area and street into one line.
        assertTrue(rows, rows.contains("李四") && rows.contains("138****5678") && rows.contains("浙江省杭州市西湖区文三路1号"))

        // The first row's edit button opens the edit screen with the saved area filled in.
        click(all(list.window.decorView, R.id.mEdit)[0])
        val edit = launch(ModifyAddressActivity::class.java, nextStarted()!!)
        assertEquals("浙江省杭州市西湖区", (edit.view(R.id.mAreaTV) as TextView).text.toString())
        edit.type(R.id.mAddr, "文三路2号")
        edit.click(R.id.mConfirm)
        assertEquals("修改成功", lastToast())
        assertTrue(list.texts().contains("浙江省杭州市西湖区文三路2号"))

        click(all(list.window.decorView, R.id.mEdit)[0])
        val delete = launch(ModifyAddressActivity::class.java, nextStarted()!!)
        // The action bar's right text deletes the address and returns to the list.
        click((delete.view(R.id.mABC) as per.goweii.actionbarex.common.ActionBarCommon).rightTextView)
        assertEquals("删除成功", lastToast())
        assertFalse(list.texts().contains("李四"))
    }

    // OR2
    @Test
    fun anEditAfterASecondPageReloadsTheFirstPage() {
        val mobile = server.newAccount()
        signIn(mobile)
        // Twelve addresses are written straight into the server's records.
        server.records(mobile).add("addresses", JsonArray().apply {
            for (i in 1..12) add(JsonObject().apply {
                mapOf("addrID" to "A$i", "linkName" to "李四", "linkPhone" to "13812345678", "addr" to "文三路${i}号", "status" to "0",
                    "province" to "浙江省", "city" to "杭州市", "country" to "西湖区", "provinceCode" to "330000", "cityCode" to "330100",
                    "countryCode" to "330106").forEach { (k, v) -> addProperty(k, v) }
            })
        })
        val list = launch(AddressListActivity::class.java, Bundle())
        val rows = list.view(R.id.mRV) as IRecyclerView
        // Loads the second page: 10 rows plus 2 makes 12.
        list.onLoadMore()
        idle()
        assertEquals(12, rows.iAdapter.itemCount)
        click(all(list.window.decorView, R.id.mEdit)[0])
        val edit = launch(ModifyAddressActivity::class.java, nextStarted()!!)
        edit.type(R.id.mAddr, "文三路100号")
        edit.click(R.id.mConfirm)
        assertEquals("修改成功", lastToast())
        // After the edit the list reloads from the first page only, so 10 of the 12 rows show, the
        // edited one among them.
        assertEquals(10, rows.iAdapter.itemCount)
        assertTrue(list.texts().contains("浙江省杭州市西湖区文三路100号"))
    }

    // OR3
    @Test
    fun theFilterHandsTheChosenStateAndChannelBack() {
        signIn(server.newAccount())
        val received = mutableListOf<ScreenEvent>()
        val opener = object {
            // Subscribing to BaseEvent also receives its subclasses; only ScreenEvent is kept.
            @Subscribe
            fun on(event: BaseEvent) {
                if (event is ScreenEvent) received += event
            }
        }
        // Unregistered in finally so later tests get no events on this object.
        EventBus.getDefault().register(opener)
        try {
            // Launched with state and pay type preset, which the taps below replace.
            val screen = launch(ScreenActivity::class.java, Bundle().apply { putString("orderState", "1"); putString("payType", "1") })
            tapRow(screen.view(R.id.mRvOrder), "成功")
            tapRow(screen.view(R.id.mRvPayType), "快捷支付")
            screen.click(R.id.mConfirm)
            assertTrue(screen.isFinishing)
            // single() fails if no event, or more than one, was posted.
            val event = received.single()
            // Codes go back, not the labels tapped.
            assertEquals("0", event.orderState)
            assertEquals("C80060010", event.payType)
        } finally {
            EventBus.getDefault().unregister(opener)
        }
    }

    // OR4
    @Test
    fun theAlipayReturnPageShowsTheOutcome() {
        signIn(server.newAccount())
        // A view intent for the app's own URI carries resultCode as a query; setClass sends it
        // straight to the result page.
        fun open(code: String) = launch(PayAliPayResultActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("hkshanghutong://alipay/result?resultCode=$code")).setClass(app, PayAliPayResultActivity::class.java))
        // resultCode 9000 shows success; 6001 below shows failure.
        assertEquals("支付成功", (open("9000").view(R.id.mPayTV) as TextView).text.toString())
        val failed = open("6001")
        assertEquals("支付失败", (failed.view(R.id.mPayTV) as TextView).text.toString())
        failed.click(R.id.mConfirm)
        // Confirming on the failure page closes it.
        assertTrue(failed.isFinishing)
    }
}
