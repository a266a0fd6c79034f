package com.elrazo.hkshanghutong.view.home

import android.Manifest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse.SonMenuItemInfo
import com.elrazo.hkshanghutong.view.common.activity.rise.detailStatus.RiseDetailStatusActivity
import com.elrazo.hkshanghutong.view.home.activity.header.yqhb.YqhbActivity
import com.elrazo.hkshanghutong.view.home.activity.increment.spread.SpreadActivity
import com.elrazo.hkshanghutong.utils.SPUtils
import android.view.View
import com.elrazo.hkshanghutong.view.home.activity.increment.spread.WeiMiWebViewActivity
import com.elrazo.hkshanghutong.view.home.activity.more.level.SecondaryMenuActivity
import com.elrazo.hkshanghutong.view.home.activity.more.onlineApplicationCard.OnlineApplicationCardActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** HM5 card applications (办卡), HM6 promoting a product, HM7 the partner H5 page, HM8 inviting partners. */
class PromotionTest : ScreenTest() {

    @Test
    fun cardApplicationsShowCountsAndRecommendedCards() {
        signInDemo()
        val page = launch(OnlineApplicationCardActivity::class.java, tapMoreMenu("信用卡办理")!!)
        assertTrue(page.texts().contains("信用卡办理"))
        // my orders of this business, and my partners'
        assertEquals("2", page.findViewById<TextView>(R.id.mMyRecommendNumb).text.toString())
        assertEquals("1", page.findViewById<TextView>(R.id.mGropRecommendNumb).text.toString())
        assertEquals("团队订单(笔)", page.findViewById<TextView>(R.id.mGropRecommendTV).text.toString())
        // only the recommended (isBest) card is listed; it opens its promotion page
        val best = row(page.findViewById(R.id.mRV1), 1).findViewById<RecyclerView>(R.id.mRV3)
        assertEquals(1, best.adapter!!.itemCount)
        tapRow(best, 0)
        val (spread, extras) = nextWithExtras()
        assertEquals(SpreadActivity::class.java.name, spread)
        assertTrue(extras!!.getSerializable("HOME_BUSINESS_ITEM_INFO").toString().contains("示例信用卡甲"))
        // 全部 shares the list through WeChat, which this device does not have
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        click(row(page.findViewById(R.id.mRV1), 1).findViewById(R.id.mClick))
        assertEquals("当前设备没有安装微信客户端！", lastToast())
        // the orders of this business
        click(page.findViewById<per.goweii.actionbarex.common.ActionBarCommon>(R.id.mABC).rightTextView)
        val (orders, orderExtras) = nextWithExtras()
        assertEquals(RiseDetailStatusActivity::class.java.name, orders)
        assertEquals("8010", orderExtras!!.getString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE"))
        // the page's banners: the business's own menu (a busCode it does not route itself) lists all its cards, the other is a page
        val banner = row(page.findViewById(R.id.mRV1), 0).findViewById<XBanner>(R.id.mXBanner)
        val all = launch(SecondaryMenuActivity::class.java, tapBanner(banner, 0)!!)
        assertEquals("8010", (all.intent.getBundleExtra("extra_key")!!.getSerializable("HOME_APP_MENU_INFO_ITEM") as HomePageMenuInfo).busCode)
        val cards = all.texts()
        listOf("信用卡办理", "示例信用卡甲", "示例信用卡乙").forEach { assertTrue(cards, cards.contains(it)) }
        val (web, webExtras) = tapBanner(banner, 1).let { it?.component?.className to it?.getBundleExtra("extra_key") }
        assertEquals(WebViewActivity::class.java.name, web)
        assertTrue(webExtras!!.getString("web_url")!!.endsWith("/h5/card-activity.html"))
    }

    @Test
    fun aProductIsPromotedThroughItsPartnerPage() {
        signInDemo()
        val main = launch(MainActivity::class.java)
        tapRow(main.findViewById(R.id.mRV), 0)
        val spread = follow() as SpreadActivity
        assertEquals("示例信用卡甲", spread.findViewById<TextView>(R.id.mGoodsName).text.toString())
        assertEquals("示例卡片", spread.findViewById<TextView>(R.id.mRuleDesc).text.toString())
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        spread.click(R.id.mPopularizes)
        val partner = follow() as WeiMiWebViewActivity
        val web = partner.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/h5/card-1.html"))
        // the partner page closes itself through its JS bridge when done
        val bridge = shadowOf(web).getJavascriptInterface("__JSBridge__")
        bridge.javaClass.getMethod("exit").invoke(bridge)
        assertTrue(partner.isFinishing)
    }

    @Test
    fun theInvitationPosterCarriesMyCodeAndIsSaved() {
        signInDemo()
        // the server's 邀请伙伴 menu (更多功能)
        val invite = launch(YqhbActivity::class.java, tapMoreMenu("邀请伙伴")!!)
        assertTrue(invite.texts().contains(SPUtils.userInfo!!.developCode!!))
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        invite.click(R.id.mSave)
        // the bottom bar is left out of the picture, which is taken after three seconds
        idle(3000)
        assertEquals("图片已保存到相册", lastToast())
        assertEquals(View.VISIBLE, invite.findViewById<View>(R.id.mBottomRL).visibility)
        pause(invite)
        invite.click(R.id.mShare)
        assertEquals("当前设备没有安装微信客户端！", lastToast())
    }
}
