package com.elrazo.hkshanghutong.view.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.splash.SplashActivity
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.google.gson.JsonArray
import com.google.gson.JsonParser

/** What the tests of the home, voucher, exercise, college and service screens share. */
abstract class ScreenTest : AppTest() {

    /** A fresh account of the server's own (its records start empty), signed in; returns its mobile. */
    fun signInNew(): String = server.newAccount().also { signIn(it); forgetStarted() }

    /** The demo account signed in, the screen its login asked for forgotten. */
    fun signInDemo() {
        signIn()
        forgetStarted()
    }

    /** Forgets the screens the app has asked for so far. */
    fun forgetStarted() {
        while (nextStarted() != null) Unit
    }

    /** Puts records (a JSON array) into an account's collection on the server, as its back office would. */
    fun seed(mobile: String, collection: String, json: String) {
        val coll = server.records(mobile).getAsJsonArray(collection)
            ?: JsonArray().also { server.records(mobile).add(collection, it) }
        JsonParser.parseString(json).asJsonArray.forEach { coll.add(it) }
    }

    /** The user grants these runtime permissions. */
    fun grant(vararg permissions: String) = org.robolectric.Shadows.shadowOf(app).grantPermissions(*permissions)

    /**
     * Replies reach the app through the main looper, as on a device, not at once inside the request: many screens
     * ask the server while they are still being built and take the reply only once they are.
     */
    @org.junit.Before
    fun repliesThroughLooper() = io.reactivex.android.plugins.RxAndroidPlugins.reset()

    /**
     * Replies at once inside the request (the harness's way), for lists that ask twice in one refresh: their refresh
     * listener runs again when they show the refresh header, which on a device comes after the first reply.
     */
    fun repliesAtOnce() = io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }

    /** A tourist session, as the splash gets it on a first start without login. */
    fun enterAsTourist() {
        SPUtils.setValue(SPUtils.HAS_SHOW_GUIDE, true)
        launch(SplashActivity::class.java)
        idle(600)
        forgetStarted()
        check(SPUtils.getValue("isTourist") == "true")
    }

    /** The extras the next requested screen carries (NavigationManager's Bundle), with its class name. */
    fun nextWithExtras(): Pair<String?, android.os.Bundle?> =
        nextStarted().let { it?.component?.className to it?.getBundleExtra("extra_key") }

    /** Starts the screen the app asked for next, with the intent it built. */
    @Suppress("UNCHECKED_CAST")
    fun follow(): android.app.Activity {
        val intent = nextStarted() ?: error("no screen was asked for")
        return launch(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent)
    }

    /** The view of the first fragment of class [T] the screen holds (at any depth). */
    inline fun <reified T : androidx.fragment.app.Fragment> androidx.fragment.app.FragmentActivity.fragmentView(): View =
        fragments(supportFragmentManager).first { it is T && it.view != null }.requireView()

    fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The row view at the app adapter's position [i] (an IRecyclerView shows its own two rows first). */
    fun row(rv: RecyclerView, i: Int): View {
        val pos = if (rv is IRecyclerView && rv.iAdapter != null) i + 2 else i
        rv.scrollToPosition(pos)
        idle()
        if (rv.findViewHolderForAdapterPosition(pos) == null) {
            // a list not laid out yet (a page not shown, a tall screen): lay it out as the window would
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width.takeIf { it > 0 } ?: 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.height.takeIf { it > 0 } ?: 1920, View.MeasureSpec.EXACTLY))
            rv.layout(rv.left, rv.top, rv.left + rv.measuredWidth, rv.top + rv.measuredHeight)
            idle()
        }
        return rv.findViewHolderForAdapterPosition(pos)?.itemView
            ?: error("no row $i of ${rv.adapter?.itemCount} (${rv.width}x${rv.height}, ${rv.childCount} shown)")
    }

    fun tapRow(rv: RecyclerView, i: Int) = click(row(rv, i))

    /** The rows of the app's own adapter (without an IRecyclerView's header and footer rows). */
    fun rows(rv: RecyclerView): Int = ((rv as? IRecyclerView)?.iAdapter ?: rv.adapter)!!.itemCount

    /** Scrolls to the last row, where a paged list asks for its next page. */
    fun scrollToEnd(rv: RecyclerView) {
        // the frames that lay the list out and end its refresh animation come first
        idle(250)
        row(rv, rows(rv) - 1)
        rv.scrollBy(0, 100_000)
        idle(50)
    }

    /** The state of a paged list's load-more footer. */
    fun footer(rv: RecyclerView) = ((rv as IRecyclerView).loadMoreFooterView as LoadMoreFooterView).status

    /** The app ignores a second tap within a second (wall-clock); this stands for the user's pause between taps. */
    fun pause(vararg screens: Any) {
        for (s in screens) {
            var c: Class<*>? = s.javaClass
            while (c != null) {
                c.declaredFields.filter { it.name == "lastClickTime" }.forEach { it.isAccessible = true; it.setLong(s, 0L) }
                c = c.superclass
            }
        }
    }
}
