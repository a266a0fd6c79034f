package com.elrazo.hkshanghutong.view.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Shared steps of the Mine-tab tests. The accounts 1331234000x (server-data.json) are verified,
 * hold a balance, a settlement card and a merchant record; 0001 has no payment password yet, 0002 to 0010 hold
 * 135790. Each mutating test uses an account of its own, so the order of tests does not matter.
 */
@Config(qualifiers = "w360dp-h1000dp") // a tall phone: the longer forms and lists fit on one screen
abstract class MineTest : AppTest() {

    companion object {
        const val M1 = "13312340001"
        const val M2 = "13312340002"
        const val M3 = "13312340003"
        const val M4 = "13312340004"
        const val M5 = "13312340005"
        const val M6 = "13312340006"
        const val M7 = "13312340007"
        const val M8 = "13312340008"
        const val M9 = "13312340009"
        const val M10 = "13312340010"
    }

    /** Signs in and opens the main screen on its first tab (which stores what Home loads, e.g. the reserved mobile). */
    fun openMain(mobile: String): MainActivity {
        signIn(mobile)
        return launch(MainActivity::class.java)
    }

    /** Signs in as a service provider (the login's agent switch) and shows the agent's Mine tab. */
    fun openAgentMine(mobile: String): Activity {
        val login = launch(com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity::class.java)
        login.type(R.id.mPhone, mobile)
        login.type(R.id.mPwd, DEMO_PASSWORD)
        login.click(R.id.myServiceProvider)
        login.click(R.id.mIvCheck)
        login.tap(R.id.mLogin)
        val sp = follow(com.elrazo.hkshanghutong.view.serviceProvider.ServiceProviderMainActivity::class.java)
        sp.findViewById<android.widget.TabHost>(R.id.tabhost).currentTab = 2
        idle()
        return sp
    }

    /** Signs in and shows the Mine tab. */
    fun openMine(mobile: String): MainActivity {
        val main = openMain(mobile)
        main.findViewById<MyFragmentTabHost>(R.id.tabhost).setCurrentTab(3)
        idle()
        return main
    }

    /** The first visible view under [root] showing exactly [text]. */
    fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun Activity.find(text: String): View = find(window.decorView, text) ?: error("no \"$text\" on ${javaClass.simpleName}:\n${texts()}")

    /** Taps the Mine tab's menu row named [name] (the row's own clickable area, as a finger does). */
    fun MainActivity.row(name: String) {
        var v: View = find(name)
        while (v.id != com.pos.fuyu.R.id.mBottomLL) v = v.parent as View
        tap(v)
    }

    /**
     * A click as a user makes it after a pause: the screens ignore a click that comes within 1 s of the last one
     * (BaseActivity/BaseFragment by the wall clock, DoubleClickUtils by SystemClock). The simulated clock moves on
     * and the screen's wall-clock guard is set back as if that second had passed.
     */
    fun tap(v: View) {
        idle(1100)
        var c = v.context
        while (c !is Activity && c is android.content.ContextWrapper) c = c.baseContext
        (c as? androidx.fragment.app.FragmentActivity)?.let { a ->
            pastGuard(a)
            a.supportFragmentManager.fragments.forEach { pastGuard(it) }
        }
        click(v)
    }

    private fun pastGuard(o: Any) {
        var k: Class<*>? = o.javaClass
        while (k != null) {
            k.declaredFields.firstOrNull { it.name == "lastClickTime" }?.let { it.isAccessible = true; it.setLong(o, 0L) }
            k = k.superclass
        }
    }

    fun Activity.tap(id: Int) = tap(view(id))

    /** Starts the screen the app asked for next (it must be a [cls]), with the intent the app built. */
    fun <T : Activity> follow(cls: Class<T>): T {
        val i: Intent = nextStarted() ?: error("no screen was started; toast: ${lastToast()}")
        assertEquals(cls.name, i.component!!.className)
        shadowOf(app).clearNextStartedActivities()
        return launch(cls, i)
    }

    /** The list row (a RecyclerView's child) that shows [text] under [root]. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: error("no \"$text\" in:\n${texts(root)}")
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }

    fun Activity.rowOf(text: String) = row(window.decorView, text)

    /**
     * Waits for the work the photo picker and the image compressor do off the main thread, running the main
     * looper after each, until none is left.
     */
    fun awaitImageWork() {
        repeat(5) {
            Thread.getAllStackTraces().keys.filter { t ->
                t != Thread.currentThread() && t.stackTrace.any {
                    it.className.startsWith("org.devio.takephoto") || it.className.startsWith("com.zennolia.imagecompressor")
                }
            }.forEach { it.join(10_000) }
            idle()
        }
    }

    /** The user allows the camera and the pictures (the system's permission question answered yes). */
    fun allowCamera() = shadowOf(app).grantPermissions(
        android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Answers the picture request the screen made last (gallery or camera) with a small image file. */
    fun pickPicture(screen: Activity) {
        val request = shadowOf(screen).nextStartedActivityForResult ?: error("no picture was asked for")
        val file = java.io.File(app.cacheDir, "picked-${System.nanoTime()}.jpg")
        val bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.rgb(40, 120, 200))
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        awaitImageWork()
    }

    /** Fails unless each of [parts] is among the texts [shown]. */
    fun assertShows(shown: String, vararg parts: String) =
        parts.forEach { org.junit.Assert.assertTrue("\"$it\" not in:\n$shown", shown.contains(it)) }

    /** The extras Bundle the app passes to the next screen (NavigationManager's "extra_key"). */
    fun Intent.extras() = getBundleExtra("extra_key")!!
}
