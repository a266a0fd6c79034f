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
import com.elrazo.hkshanghutong.view.voucher.fragment.voucher3.RedEnvelopes3Fragment
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView.Status
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** VO1 my red packets and coupons (unused / used / expired) and a coupon's use. */
class RedEnvelopesTest : ScreenTest() {

    private fun open(extras: Bundle? = null): RedEnvelopesActivity {
        val page = launch(RedEnvelopesActivity::class.java, extras)
        // the page sets up its tabs a moment after it is shown
        awaitMain { page.findViewById<ViewPager>(R.id.mVP).adapter != null }
        idle()
        return page
    }

    @Test
    fun unusedCouponsArePagedAndOpenTheirPacketOrTheirUse() {
        // the demo account's coupons as its back office holds them (server-data.json)
        signInDemo()
        repliesAtOnce()
        val page = open()
        val list = page.fragmentView<RedEnvelopes1Fragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(list))
        assertEquals(Status.THE_END, footer(list))
        assertEquals("可用余额：未拆不可见", row(list, 0).findViewById<TextView>(R.id.tev_red_envelopes_balance).text.toString())
        assertEquals("可用余额：5.00元", row(list, 1).findViewById<TextView>(R.id.tev_red_envelopes_balance).text.toString())

        // the unopened packet opens its page, with the session
        tapRow(list, 0)
        val (packet, packetExtras) = nextWithExtras()
        assertEquals(RedWebViewActivity::class.java.name, packet)
        assertTrue(packetExtras!!.getString("webUrl")!!.endsWith("/h5/red-packet.html?cpnUid=CPN0001&token=" + SPUtils.userInfo!!.token))
        // the help mark explains the coupon
        click(row(list, 1).findViewById(R.id.img_red_envelopes_help))
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("满50元可用"))

        // an opened coupon shows its own uses: none for the unused one (its reply comes once the screen is built, as on
        // a device), its receipt and its use for the used one
        repliesThroughLooper()
        tapRow(list, 1)
        val none = (follow() as RedEnvelopesDetailActivity).findViewById<MultiStateView>(R.id.mMSV)
        idle()
        assertEquals(MultiStateView.ViewState.EMPTY, none.viewState)
        val used = page.fragmentView<RedEnvelopes2Fragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals(1, rows(used))
        tapRow(used, 0)
        val uses = (follow() as RedEnvelopesDetailActivity).findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(uses))
        assertEquals("核销", row(uses, 1).findViewById<TextView>(R.id.mState).text.toString())
        // the expired tab lists the expired one
        page.findViewById<ViewPager>(R.id.mVP).currentItem = 2
        idle()
        val expired = page.fragmentView<RedEnvelopes3Fragment>().findViewById<RecyclerView>(R.id.mRV)
        assertEquals("手续费抵扣券", row(expired, 0).findViewById<TextView>(R.id.tev_red_envelopes_title_no).text.toString())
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
