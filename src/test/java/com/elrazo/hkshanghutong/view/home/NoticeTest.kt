/*
 * Covers the notices screen opened from the home page bell. Announcements on the first pager page
 * open their detail screen, and messages on the second page are marked read on the test server,
 * which lowers the unread badge on the home page. A second test seeds eleven announcements and
 * scrolls to the end of the list to check that the second page is loaded and the footer reaches
 * its end state.
 */
package com.elrazo.hkshanghutong.view.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.activity.notice.NoticeActivity
import com.elrazo.hkshanghutong.view.home.activity.notice.detail.NoticeDetailActivity
import com.elrazo.hkshanghutong.view.home.adapter.AnnouncementAdapter
import com.elrazo.hkshanghutong.view.home.fragment.announcement.AnnouncementFragment
import com.elrazo.hkshanghutong.view.home.fragment.notice.NoticeFragment
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** HM12 messages and announcements, reached from the home page's bell and notice bar. */
class NoticeTest : ScreenTest() {

    /**
     * Reads the unread count shown on the home page's message icon.
     */
    private fun badge(main: MainActivity) = main.findViewById<TextView>(R.id.noticeNum).text.toString()

    @Test
    fun readingAMessageMarksItReadAndLowersTheHomeBadge() {
        val mobile = signInNew()
        val main = launch(MainActivity::class.java)
        // A new account starts with two unread messages on the test server.
        assertEquals("2", badge(main))
        main.click(R.id.mMessage)
        val notices = follow() as NoticeActivity
        // 公告 first: the announcement opens its detail
        val announcements = notices.fragmentView<AnnouncementFragment>().findViewById<RecyclerView>(R.id.mRV)
        tapRow(announcements, 0)
        val (detail, extras) = nextWithExtras()
        assertEquals(NoticeDetailActivity::class.java.name, detail)
        assertTrue(extras!!.getSerializable("NOTICE_ITEM_INFO").toString().contains("欢迎使用本应用"))

        // Moving the pager to page 1 and idling lets the messages fragment load before its list is
        // read.
        notices.findViewById<ViewPager>(R.id.mVP).currentItem = 1
        idle()
        val messages = notices.fragmentView<NoticeFragment>().findViewById<RecyclerView>(R.id.mRV)
        // Four adapter positions are not messages, so an itemCount of 6 means two messages.
        assertEquals(2, messages.adapter!!.itemCount - 4)
        tapRow(messages, 0)
        val page = follow()
        assertEquals("系统通知", page.findViewById<TextView>(R.id.mName).text.toString())
        assertEquals("欢迎使用。", page.findViewById<TextView>(R.id.mContent).text.toString())
        // The server keeps read message ids in the order they were read; after opening the first
        // one only MSG1 is there.
        assertEquals(listOf("MSG1"), server.records(mobile).getAsJsonArray("readMsgs").map { it.asJsonObject["msgId"].asString })
        // A fresh home screen reloads the badge: two unread minus one read gives "1".
        assertEquals("1", badge(launch(MainActivity::class.java)))
        // an activity message opens its page
        tapRow(messages, 1)
        val (web, webExtras) = nextWithExtras()
        assertEquals(WebViewActivity::class.java.name, web)
        assertEquals("活动通知", webExtras!!.getString("web_title"))
        assertTrue(webExtras.getString("web_url")!!.endsWith("/h5/activity.html"))
        // Opening the activity message also marks it read, so MSG2 follows MSG1.
        assertEquals(listOf("MSG1", "MSG2"), server.records(mobile).getAsJsonArray("readMsgs").map { it.asJsonObject["msgId"].asString })
    }

    @Test
    fun announcementsPastTheFirstPageLoadAtTheEndOfTheList() {
        val mobile = signInNew()
        // eleven announcements of the account's own: the list asks for ten a page
        seed(mobile, "notices", (1..11).joinToString(",", "[", "]") { """{"ntsName":"公告$it","ntsCont":"内容$it","isShow":"0","upDate":"2024-01-01"}""" })
        val notices = launch(NoticeActivity::class.java)
        val list = notices.fragmentView<AnnouncementFragment>().findViewById<RecyclerView>(R.id.mRV)
        // Scrolling to the end is what asks for the next page.
        scrollToEnd(list)
        // iAdapter is the adapter inside the list's wrapper, and its data holds every row loaded
        // so far; finding 公告11 there proves the second page arrived.
        assertTrue(((list as IRecyclerView).iAdapter as AnnouncementAdapter).data.any { it.ntsName == "公告11" })
        // The second page held one row, fewer than ten, so the footer shows the end of the list.
        assertEquals(Status.THE_END, footer(list))
    }
}
