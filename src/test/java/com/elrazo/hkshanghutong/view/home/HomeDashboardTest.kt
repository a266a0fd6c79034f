/*
 * Checks the home tab of MainActivity for the demo, new and tourist accounts: the menu grid and
 * top row, the banners, pop-up messages, footer products and notice bar. Taps are checked through
 * the screen they ask for, read with nextScreen() or nextWithExtras(); the test compares its class
 * name and extras instead of launching it. The menu test opens home() afresh before each tap. The
 * banner and pop-up tests keep one home screen and tap on.
 */
package com.elrazo.hkshanghutong.view.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.stx.xhb.xbanner.XBanner
import com.elrazo.hkshanghutong.widgets.MyViewPager
import com.elrazo.hkshanghutong.view.home.activity.header.hbgl.HbglActivity
import com.elrazo.hkshanghutong.view.home.activity.more.MoreMenuActivity
import com.elrazo.hkshanghutong.view.home.activity.picture.BannerPictureActivity
import com.elrazo.hkshanghutong.view.home.activity.increment.spread.SpreadActivity
import com.elrazo.hkshanghutong.view.home.activity.notice.detail.NoticeDetailActivity
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.exercise.activity.exercise.ExerciseListActivity
import com.elrazo.hkshanghutong.view.redweb.activity.RedWebViewActivity
import com.elrazo.hkshanghutong.view.merService.activity.merServicemanage.MerServicemanageActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import com.elrazo.hkshanghutong.view.voucher.activity.RedEnvelopesActivity
import com.elrazo.hkshanghutong.view.report.activity.report.ReportActivity
import com.elrazo.hkshanghutong.view.share.share.MaterialShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** HM1 the home dashboard (first tab of MainActivity), HM2 its pop-up messages, HM13 a banner picture. */
class HomeDashboardTest : ScreenTest() {

    private fun home(): MainActivity = launch(MainActivity::class.java)

    private fun menu(main: MainActivity) = main.findViewById<RecyclerView>(R.id.mCenterRV)

    /** The banner page at [i], brought into view. */
    private fun bannerPage(main: MainActivity, i: Int): View {
        val pager = main.findViewById<XBanner>(R.id.mBanner).getChildAt(0) as ViewPager
        pager.setCurrentItem(i, false)
        idle()
        // A pager child's index is not its page number, so the page is matched by the private
        // ViewPager.LayoutParams.position field, read by reflection. first throws if no child
        // holds page i.
        val pos = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }
        return (0 until pager.childCount).map { pager.getChildAt(it) }.first { pos.getInt(it.layoutParams) == i }
    }

    @Test
    fun menuTapsOpenTheScreensTheirCodesName() {
        signInDemo()
        var main = home()
        val texts = main.texts()
        // more than eight server menus: the first seven and 更多功能
        assertEquals(8, menu(main).adapter!!.itemCount)
        // 红包卡券 comes after the seventh server menu, so it must not appear on the home page.
        assertTrue(texts, texts.contains("伙伴管理") && texts.contains("更多功能") && !texts.contains("红包卡券"))
        tapRow(menu(main), 0)
        val (screen, extras) = nextWithExtras()
        assertEquals(HbglActivity::class.java.name, screen)
        // A menu's screen receives the menu's name as HOME_TITLE.
        assertEquals("伙伴管理", extras!!.getString("HOME_TITLE"))
        // 邀请伙伴 (9002) opens the posters to share
        main = home()
        tapRow(menu(main), 1)
        assertEquals(MaterialShareActivity::class.java.name, nextScreen())

        main = home()
        // Tile 7, the eighth and last, is 更多功能.
        tapRow(menu(main), 7)
        assertEquals(MoreMenuActivity::class.java.name, nextScreen())
        // the top row holds the 商服 business (busCode 8009)
        main = home()
        tapRow(main.findViewById(R.id.mTopRV), 0)
        assertEquals(MerServicemanageActivity::class.java.name, nextScreen())
        // 进件 at the top left opens merchant reporting
        main = home()
        main.click(R.id.mReport)
        assertEquals(ReportActivity::class.java.name, nextScreen())
    }

    @Test
    fun aTouristIsAskedToLogInBeforeAMenuOpens() {
        enterAsTourist()
        val main = home()
        tapRow(menu(main), 0)
        // A tourist's tap asks for no screen; it shows a dialog whose button leads to password
        // login, and no user info is stored.
        assertNull(nextScreen())
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        click(dialog.findViewById(R.id.mTvRealName))
        assertEquals(LoginPwdActivity::class.java.name, nextScreen())
        assertNull(SPUtils.userInfo)
    }

    @Test
    fun bannersOpenTheirPageAndNativeOnesAskForRealName() {
        signInNew()
        val main = home()
        click(bannerPage(main, 0))
        val (web, webExtras) = nextWithExtras()
        assertEquals(WebViewActivity::class.java.name, web)
        // Banner page 0 opens its web page in WebViewActivity, with the link under web_url.
        assertTrue(webExtras!!.getString("web_url")!!.endsWith("/h5/banner-1.html"))

        // a picture banner opens the picture page (HM13)
        click(bannerPage(main, 1))
        val intent = nextStarted()!!
        // The picture banner nests its extras in a bundle under extra_key, with the picture URL
        // under Banner_FRAGMENT_URL_PIC. Launching the picture screen with that intent must show
        // 详情 as one of its lines.
        assertTrue(intent.getBundleExtra("extra_key")!!.getString("Banner_FRAGMENT_URL_PIC")!!.endsWith("/banner-2-detail.png"))
        val picture = launch(BannerPictureActivity::class.java, intent)
        assertTrue(picture.texts().lines().contains("详情"))

        // menu code 1004 (banner page 3) asks the server for the shop-mall page (HM21)
        click(bannerPage(main, 3))
        val (mall, mallExtras) = nextWithExtras()
        assertEquals(WebViewActivity::class.java.name, mall)
        assertTrue(mallExtras!!.getString("web_url")!!.endsWith("/h5/shop-mall.html"))

        // the native banner (menu code 9017) needs a real-name merchant: this account has none
        click(bannerPage(main, 2))
        // The tap first asks for nothing; the dialog's button then opens the real-name photo
        // screen, with CASH_COME_SOURCE set to HOME_FRAGMENT.
        assertNull(nextScreen())
        click(latestDialog()!!.findViewById(R.id.mTvRealName))
        val (photo, photoExtras) = nextWithExtras()
        assertEquals(RealNamePhotoActivity::class.java.name, photo)
        assertEquals("HOME_FRAGMENT", photoExtras!!.getString("CASH_COME_SOURCE"))
    }

    @Test
    fun popUpMessagesShowOneAfterTheOtherUntilRead() {
        signInDemo()
        home()
        // the demo account's four pop-ups, one of each kind, each opening its page as it is read
        val opened = listOf(R.id.mConfirm to ExerciseListActivity::class.java, R.id.mConfirm to WebViewActivity::class.java,
            R.id.mConfirm to RedWebViewActivity::class.java, R.id.mIconView to RedEnvelopesActivity::class.java).map { (tap, screen) ->
            idle(200)
            // Each pass waits, checks that the newest dialog is showing and taps its button. It
            // then checks the screen that opened and keeps the link passed under web_url or
            // webUrl, or null when the screen got neither.
            val dialog = latestDialog()!!
            assertTrue(dialog.isShowing)
            click(dialog.findViewById(tap))
            val (next, extras) = nextWithExtras()
            assertEquals(screen.name, next)
            extras?.getString("web_url") ?: extras?.getString("webUrl")
        }
        // the web page and the red packet's page (with the token) are the stand-in's own
        assertTrue(opened.toString(), opened[1]!!.startsWith(server.baseUrl().removeSuffix("app-api/")) && opened[2]!!.contains("&token="))
        // all read now: the next visit shows none
        val last = latestDialog()
        home()
        idle(200)
        // The check compares by identity: after home() opens again, the newest dialog must still
        // be the same object as before, so no new pop-up appeared.
        assertTrue(latestDialog() === last)
    }

    @Test
    fun footerListsShowTheServerProductsAndOpenThem() {
        signInDemo()
        val main = home()
        val texts = main.texts()
        // busType 1 businesses get a footer tab, 9014 adds 会员专属服务
        assertTrue(texts, texts.contains("信用卡办理") && texts.contains("会员专属服务"))
        val list = main.findViewById<RecyclerView>(R.id.mRV)
        // The products list holds two rows. Row 1 passes its item to SpreadActivity under
        // HOME_BUSINESS_ITEM_INFO, and that item's toString names 示例信用卡乙.
        assertEquals(2, list.adapter!!.itemCount)
        tapRow(list, 1)
        val (spread, extras) = nextWithExtras()
        assertEquals(SpreadActivity::class.java.name, spread)
        assertTrue(extras!!.getSerializable("HOME_BUSINESS_ITEM_INFO").toString().contains("示例信用卡乙"))
        // 会员专属服务 (HM20): the repayment picture opens the partner's repayment page
        main.findViewById<MyViewPager>(R.id.mVP).currentItem = 1
        idle()
        main.click(R.id.mConfirm)
        val (web, webExtras) = nextWithExtras()
        assertEquals(WebViewActivity::class.java.name, web)
        assertTrue(webExtras!!.getString("web_url")!!.endsWith("/h5/repayment.html"))
    }

    @Test
    fun theNoticeBarOpensTheNoticeItShows() {
        signInDemo()
        val main = home()
        val bar = main.findViewById<android.view.ViewGroup>(R.id.mMarqueeView)
        // Picks the marquee child that is a TextView starting with the welcome notice; first
        // throws if no such child exists.
        val line = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>()
            .first { it.text.startsWith("欢迎使用本应用") }
        click(line)
        val (detail, extras) = nextWithExtras()
        assertEquals(NoticeDetailActivity::class.java.name, detail)
        assertTrue(extras!!.getSerializable("NOTICE_ITEM_INFO").toString().contains("ntsName=欢迎使用本应用"))
    }

    @Test
    fun theNoticeBarOpensTheShownNoticeWhenAnEarlierOneIsHidden() {
        // Seeds two notices for a new account, the first with isShow 0. The bar's first child must
        // be the second notice, and tapping it must pass that notice, not the hidden one, to the
        // detail screen.
        seed(signInNew(), "notices", """[{"ntsName":"旧公告","isShow":"0"},{"ntsName":"新公告","isShow":"1"}]""")
        val bar = home().findViewById<android.view.ViewGroup>(R.id.mMarqueeView)
        assertEquals("新公告", (bar.getChildAt(0) as TextView).text.toString())
        click(bar.getChildAt(0))
        val (detail, extras) = nextWithExtras()
        assertEquals(NoticeDetailActivity::class.java.name, detail)
        assertTrue(extras!!.getSerializable("NOTICE_ITEM_INFO").toString().contains("ntsName=新公告"))
    }
}
