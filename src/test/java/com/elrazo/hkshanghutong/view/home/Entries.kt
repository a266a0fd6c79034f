package com.elrazo.hkshanghutong.view.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.activity.more.MoreMenuActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.AggregateActivity
import com.stx.xhb.xbanner.XBanner

// The entries the server configures, tapped as a user taps them from the home page: its menu grid,
// 更多功能 (every menu of the server) and the payment hub's banners.

/** The home page (first tab), with the screens it asked for on opening forgotten. */
fun AppTest.openHome(): MainActivity = launch(MainActivity::class.java).also { while (nextStarted() != null) Unit }

/** Taps the home grid's menu [name]; the screen it asks for (null: none). */
fun AppTest.tapHomeMenu(name: String): Intent? {
    tapRow(openHome().findViewById<View>(R.id.mCenterRV), name)
    return nextStarted()
}

/** Taps the menu [name] of 更多功能 (the home grid's last tile); the screen it asks for (null: none). */
fun AppTest.tapMoreMenu(name: String): Intent? {
    val more = launch(MoreMenuActivity::class.java, tapHomeMenu("更多功能") ?: error("更多功能 opened nothing"))
    val sections = more.findViewById<RecyclerView>(R.id.mRV)
    // the section that holds the menu, scrolled into view
    for (i in 0 until sections.adapter!!.itemCount) {
        sections.scrollToPosition(i)
        idle()
        if (shows(sections, name)) break
    }
    tapRow(sections, name)
    return nextStarted()
}

private fun shows(v: View, text: String): Boolean =
    v is TextView && v.text.toString() == text || v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) }

/** The payment hub, opened from 更多功能 (聚合支付). */
fun AppTest.openHub(): AggregateActivity = launch(AggregateActivity::class.java, tapMoreMenu("聚合支付") ?: error("聚合支付 opened nothing"))

/** Taps the page [i] of a banner; the screen it asks for (null: none). */
fun AppTest.tapBanner(banner: XBanner, i: Int): Intent? {
    val pager = banner.getChildAt(0) as ViewPager
    pager.setCurrentItem(i, false)
    idle()
    val pos = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }
    click((0 until pager.childCount).map { pager.getChildAt(it) }.first { pos.getInt(it.layoutParams) == i })
    return nextStarted()
}
