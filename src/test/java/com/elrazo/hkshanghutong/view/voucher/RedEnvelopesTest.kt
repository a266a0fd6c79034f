package com.elrazo.hkshanghutong.view.voucher

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.home.ScreenTest
import com.elrazo.hkshanghutong.view.redweb.activity.RedWebViewActivity
import com.elrazo.hkshanghutong.view.voucher.activity.RedEnvelopesActivity
import com.elrazo.hkshanghutong.view.voucher.activity.detail.RedEnvelopesDetailActivity
import com.elrazo.hkshanghutong.view.voucher.fragment.voucher1.RedEnvelopes1Fragment
import com.elrazo.hkshanghutong.view.voucher.fragment.voucher2.RedEnvelopes2Fragment
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView.Status
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** VO1 my red packets and coupons (unused / used / expired) and a coupon's use. */
class RedEnvelopesTest : ScreenTest() {

    private fun coupon(uid: String, opened: String, amount: String = "10.00") = """{"uid":"$uid","cpnName":"满减券$uid","cpnStatus":"0",
        "isOpened":"$opened","openUrl":"http://127.0.0.1/h5/open.html?cpn=$uid","cpnAmt":"$amount","leftAmt":"6.00","reachAmt":"100",
        "channelCodeName":"满减","getDate":"2024-05-01","endDate":"2099-12-31","cpnRemarks":"满100元可用","busUid":""}"""

    private fun open(extras: Bundle? = null): RedEnvelopesActivity {
        val page = launch(RedEnvelopesActivity::class.java, extras)
        // the page sets up its tabs a moment after it is shown
        awaitMain { page.findViewById<ViewPager>(R.id.mVP).adapter != null }
        idle()
        return page
    }

    @Test
    fun unusedCouponsArePagedAndOpenTheirPacketOrTheirUse() {
        val mobile = signInNew()
        repliesAtOnce()
        seed(mobile, "coupons", (1..12).joinToString(",", "[", "]") { coupon("C$it", if (it == 1) "0" else "1") })
        seed(mobile, "couponUses", (2..3).joinToString(",", "[", "]") {
            """{"cpnUid":"C$it","createDate":"2024-05-0$it 10:00:00","leftAmt":"6.00","orderType":"1","useAmt":"4.00"}""" })
        val page = open()
        val list = page.fragmentView<RedEnvelopes1Fragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals("可用余额：未拆不可见", row(list, 0).findViewById<TextView>(R.id.tev_red_envelopes_balance).text.toString())
        assertEquals("可用余额：6.00元", row(list, 1).findViewById<TextView>(R.id.tev_red_envelopes_balance).text.toString())
        scrollToEnd(list)
        assertEquals(12, rows(list))
        assertEquals(Status.THE_END, footer(list))

        // an unopened packet opens its page, with the session
        tapRow(list, 0)
        val (packet, packetExtras) = nextWithExtras()
        assertEquals(RedWebViewActivity::class.java.name, packet)
        assertEquals("http://127.0.0.1/h5/open.html?cpn=C1&token=" + SPUtils.userInfo!!.token, packetExtras!!.getString("webUrl"))
        // an opened coupon shows where it was used (its own uses only)
        tapRow(list, 1)
        val detail = follow() as RedEnvelopesDetailActivity
        assertEquals(1, rows(detail.findViewById(R.id.mRV)))
        // the help mark explains the coupon
        click(row(list, 1).findViewById(R.id.img_red_envelopes_help))
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("满100元可用"))
    }

    @Test
    fun aPageForUsedCouponsOpensOnThatTabAndShowsTheEmptyState() {
        signInNew()
        val page = open(Bundle().apply { putString("type", "2") })
        assertEquals(1, page.findViewById<ViewPager>(R.id.mVP).currentItem)
        val used = page.fragmentView<RedEnvelopes2Fragment>().findViewById<MultiStateView>(R.id.mMSV)
        assertEquals(MultiStateView.ViewState.EMPTY, used.viewState)
    }
}
