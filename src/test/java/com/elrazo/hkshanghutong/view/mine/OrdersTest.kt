/*
 * Covers the merchant's payment channels and the payment-order list. The channel list shows each
 * channel's state. An open channel and a failed one lead to a detail screen, while a channel under
 * review takes no click. One test builds a channel item straight from JSON that has no fee list
 * and opens its detail. The order list starts on today's successful orders, is narrowed to failed
 * ones through the filter screen, and then opens an order's detail carrying that order's code.
 */
package com.elrazo.hkshanghutong.view.mine

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.view.mine.activity.businessInfor.BusinessInforActivity
import com.elrazo.hkshanghutong.view.mine.activity.orderMore.OrdermanageMoreActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.detail.PayManageDetailActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.manage.PayManageActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.order.PayOrderActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.order.details.PayOrderDetailsActivity
import com.elrazo.hkshanghutong.view.order.activity.screen.ScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon

/** MI17 the merchant's payment channels, MI18 the payment orders with their filter and totals. */
class OrdersTest : MineTest() {

    // MI17
    @Test
    fun theChannelsShowTheirStateAndOpenTheirDetail() {
        // The merchant-opening row of the Mine tab leads to the channel list.
        openMine(M1).row("商户开通")
        val manage = follow(PayManageActivity::class.java)
        assertShows(manage.texts(), "收款码", "已开通", "快捷支付", "开通失败", "手机POS", "审核中")
        // a channel under review cannot be opened
        assertFalse(manage.rowOf("手机POS").findViewById<android.view.View>(R.id.mPayManageLL).performClick())
        tap(manage.rowOf("收款码").findViewById(R.id.mPayManageLL))
        val detail = follow(PayManageDetailActivity::class.java)
        assertShows(detail.texts(), "收款码", "测试银行(1234)")
        // The channel list stays usable behind the detail. `follow` cleared the started-screen
        // queue, so this follow sees only the new detail.
        tap(manage.rowOf("快捷支付").findViewById(R.id.mPayManageLL))
        assertShows(follow(PayManageDetailActivity::class.java).texts(), "资料不全")
        // The action bar's right text opens the merchant information screen.
        tap((manage.view(R.id.mABC) as ActionBarCommon).rightTextView)
        follow(BusinessInforActivity::class.java)
    }

    // MI17
    @Test
    fun aChannelWithoutAFeeListOpensItsDetail() {
        openMain(M1)
        // the server's channel entry with no feeCostList field
        val item = com.google.gson.Gson().fromJson("""{"channelCode":"80060040","channelName":"收款码","status":"1"}""",
                com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse.MerchantChannelItemInfo::class.java)
        // The detail is launched directly with the item as a serializable extra, with no channel
        // list in between.
        val detail = launch(PayManageDetailActivity::class.java, android.os.Bundle().apply {
            putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", item)
        })
        assertShows(detail.texts(), "收款码")
    }

    // MI18
    @Test
    fun paymentOrdersListTotalsAndFilterByState() {
        openMine(M1).row("订单管理")
        val hub = follow(OrdermanageMoreActivity::class.java)
        tap(hub.rowOf("支付订单"))
        val orders = follow(PayOrderActivity::class.java)
        // at first today's successful orders, and their count and total
        assertShows(orders.texts(), "2", "188.00", "88.00", "成功")
        // Before any filter is applied, no failed order is listed.
        assertFalse(orders.texts().contains("失败"))
        tap((orders.view(R.id.mABC) as ActionBarCommon).rightTextView)
        val screen = follow(ScreenActivity::class.java)
        tap(screen.rowOf("失败"))
        // Confirming on the filter screen brings the order list back filtered, so the texts are
        // read again from `orders` afterwards.
        screen.tap(R.id.mConfirm)
        val shown = orders.texts()
        assertShows(shown, "失败", "100.00")
        // The timestamp is built from today's date, so the assertion follows the test machine's
        // clock: today's 10:00:00 order must be gone once only failed orders are shown.
        assertFalse(shown, shown.contains("${java.time.LocalDate.now()} 10:00:00"))
        tap(orders.rowOf("失败"))
        val details = follow(PayOrderDetailsActivity::class.java)
        // The detail receives the whole order object in the extras bundle. Its code P0003
        // identifies the failed order that was tapped.
        assertEquals("P0003", (details.intent.extras().getSerializable("PAY_ORDER_INFO") as OnlineTradeListResponse.OnlineTradeInfo).orderCode)
        assertShows(details.texts(), "P0003")
    }
}
