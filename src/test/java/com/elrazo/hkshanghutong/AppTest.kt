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
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.nio.file.Files
import java.time.Duration

/**
 * Base of the app's tests: the app runs as Robolectric creates it from the manifest, talking to the
 * server stand-in on 127.0.0.1. Requests run synchronously (RxJava's io and main schedulers are the
 * calling thread), so a click has done its request and its callbacks when click() returns.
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
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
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

    /** Waits (at most [timeoutMs] of real time) for work the app does on its own threads (a Timer, a Thread) to reach the main looper and [done]. */
    fun awaitMain(timeoutMs: Long = 3000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(5)
        }
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The class name of the next screen the app asked to start, or null. */
    fun nextScreen(): String? = nextStarted()?.component?.className

    fun Activity.view(id: Int): View = findViewById(id) ?: error("no view ${resources.getResourceEntryName(id)}")

    fun click(v: View) {
        check(v.performClick()) { "view has no click listener" }
        idle()
    }

    fun Activity.click(id: Int) = click(view(id))

    fun Activity.type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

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

    /**
     * Logs in through the app's own login screen (the demo account, or one from server.newAccount());
     * the token lands in SPUtils.
     */
    fun signIn(mobile: String = DEMO_MOBILE): LoginPwdActivity {
        val login = launch(LoginPwdActivity::class.java)
        login.type(R.id.mPhone, mobile)
        login.type(R.id.mPwd, DEMO_PASSWORD)
        login.click(R.id.mIvCheck) // the agreement box
        login.click(R.id.mLogin)
        check(!SPUtils.userInfo?.token.isNullOrEmpty()) { "login failed: ${lastToast()}" }
        return login
    }
}
