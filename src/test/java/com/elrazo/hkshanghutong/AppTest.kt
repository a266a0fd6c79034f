package com.elrazo.hkshanghutong

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.utils.AMapLocationUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.internal.DoNotInstrument
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.nio.file.Files
import java.time.Duration

/**
 * Base of the app's tests: the app runs as Robolectric creates it from the manifest, talking to the
 * server stand-in on 127.0.0.1. Requests run synchronously (RxJava's io scheduler is the calling thread) and
 * their replies are posted to the main looper, which click(), type() and launch() run: a click has done its
 * request and its callbacks when click() returns.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /** One server for all tests of this JVM: Api keeps the base URL of its first request. */
        val server: StubServer by lazy {
            StubServer(Files.createTempDirectory("stub-server").toFile()).also { it.start(0) }
        }
        const val DEMO_MOBILE = "13312345678"
        const val DEMO_PASSWORD = "abc12345"
    }

    val app: MyApp get() = ApplicationProvider.getApplicationContext()
    private val controllers = mutableListOf<ActivityController<*>>()

    /** Whether the user has accepted the privacy policy before the test starts. */
    open val policyAgreed = true

    @Before
    fun pointAppAtServer() {
        val edit = SPUtils.prefs.edit()
        server.appSettings().forEach { (k, v) -> edit.putString(k, v) }
        edit.putBoolean(SPUtils.AGREE_POLICY_RESULT, policyAgreed).commit()
        // each test has a new Application: drop the location helper a previous test left holding the old one
        AMapLocationUtils.getInstance(app, null).destroy()
        // and FileProvider's cached roots, which lie in the previous Application's folders
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // and what the app's singletons remember within one process: the last guarded tap, the policy dialog's tick
        com.elrazo.hkshanghutong.utils.DoubleClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(com.elrazo.hkshanghutong.utils.DoubleClickUtils, 0L)
        com.elrazo.hkshanghutong.dialog.UserPolicyDialog::class.java.getDeclaredField("isCheck").apply { isAccessible = true }.setBoolean(com.elrazo.hkshanghutong.dialog.UserPolicyDialog, false)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // replies reach the screens through the main looper, as on a device: after the code that asked has returned
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @After
    fun closeScreens() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Starts a screen the way NavigationManager does: the extras travel as one Bundle under "extra_key". */
    fun <T : Activity> launch(cls: Class<T>, extras: Bundle? = null): T {
        val intent = Intent(app, cls)
        if (extras != null) intent.putExtra("extra_key", extras)
        return launch(cls, intent)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent): T {
        val c = Robolectric.buildActivity(cls, intent).setup()
        controllers += c
        idle()
        return c.get()
    }

    /** Runs what is due on the main looper, and what comes due within [ms] of simulated time. */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /**
     * Waits (at most about [timeoutMs] of real time) for work the app does on its own threads (a Timer, a Thread)
     * to reach the main looper and [done]. Counts its pauses: app and test classes read the simulated clock.
     */
    fun awaitMain(timeoutMs: Long = 3000, done: () -> Boolean) {
        repeat((timeoutMs / 5).toInt()) {
            idle()
            if (done()) return
            Thread.sleep(5)
        }
        idle()
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The class name of the next screen the app asked to start, or null. */
    fun nextScreen(): String? = nextStarted()?.component?.className

    fun Activity.view(id: Int): View = findViewById(id) ?: error("no view ${resources.getResourceEntryName(id)}")

    /** A tap, a second after what went before: screens ignore a tap that follows the last within a second. */
    fun click(v: View) {
        idle(1000)
        check(v.performClick()) { "view has no click listener" }
        idle()
    }

    fun Activity.click(id: Int) = click(view(id))

    fun Activity.text(id: Int) = (view(id) as TextView).text.toString()

    fun Activity.type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The last shown dialog still open that holds a view [id] (a loading dialog may be the latest). */
    fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** Taps the row of a list (the child of a RecyclerView) that shows [text]. */
    fun tapRow(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        var row = find(root) ?: error("no row shows $text")
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        click(row)
    }

    /** Every view [id] under [root], e.g. one a row of a list. */
    fun all(root: View, id: Int): List<View> =
        if (root.id == id) listOf(root) else if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), id) } else emptyList()

    /** Every visible text under [v], one a line. */
    fun texts(v: View): String {
        val out = StringBuilder()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotEmpty()) out.append(x.text).append('\n')
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out.toString()
    }

    fun Activity.texts(): String = texts(window.decorView)

    /** Runs [block] with System.exit refused (AppManager.AppExit catches the refusal); true if the app tried to exit. */
    fun triesToExit(block: () -> Unit): Boolean {
        val guard = NoExit()
        System.setSecurityManager(guard)
        try { block() } finally { System.setSecurityManager(null) }
        return guard.tried
    }

    /** Refuses System.exit and allows all else; left uninstrumented (Robolectric's hooks read system properties). */
    @DoNotInstrument
    private class NoExit : SecurityManager() {
        var tried = false
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkExit(status: Int) { tried = true; throw SecurityException("exit") }
    }

    /**
     * Logs in through the app's own login screen (the demo account unless told otherwise, or one from
     * server.newAccount()); the token lands in SPUtils.
     */
    fun signIn(mobile: String = DEMO_MOBILE, password: String = DEMO_PASSWORD): LoginPwdActivity {
        val login = launch(LoginPwdActivity::class.java)
        login.type(R.id.mPhone, mobile)
        login.type(R.id.mPwd, password)
        login.click(R.id.mIvCheck) // the agreement box
        login.click(R.id.mLogin)
        check(!SPUtils.userInfo?.token.isNullOrEmpty()) { "login failed: ${lastToast()}" }
        check(nextScreen() == MainActivity::class.java.name) { "the login did not open the main screen" }
        while (nextStarted() != null) continue // and any other screen it asked for
        return login
    }
}
