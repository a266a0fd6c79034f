package com.elrazo.hkshanghutong

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app under Robolectric, its host here: `mvn -q test -Dtest=StartApp` (see README).
 * It starts the server stand-in on 127.0.0.1, points the app's host settings at it, lets Robolectric
 * create MyApp from the manifest and launch the launcher activity, and then does what a device does:
 * runs the main thread and starts each activity the app asks for. A new user's two taps (agree to
 * the policy, skip the guide) are made as a user would. Each screen's texts are printed, and the
 * last screen is drawn to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {

    private var current: Activity? = null

    @Test
    fun start() {
        val server = StubServer(File("target/stub-server").apply { mkdirs() })
        val port = server.start(Integer.getInteger("stub.port", 0))
        println("server stand-in on http://127.0.0.1:$port/")
        val edit = SPUtils.prefs.edit()
        server.appSettings().forEach { (k, v) -> edit.putString(k, v) }
        edit.commit()
        try {
            current = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            run(2000)
            show("first launch")
            // the user ticks the box and agrees to the policy
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                dialog.findViewById<View>(R.id.mCheckIv).performClick()
                dialog.findViewById<View>(R.id.mAgree).performClick()
            }
            run(3000)
            show("after agreeing")
            // the user skips the guide
            visible(current!!.window.decorView, R.id.guide_ignore_txt)?.performClick()
            run(3000)
            show("after the guide")
            draw(current!!, File("target/start-screen.png"))
        } finally {
            server.stop()
        }
    }

    /** The host's part for [ms] of simulated time: the main looper runs, requested activities start. */
    private fun run(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        while (left > 0) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            left -= 50
            val next: Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                current = Robolectric.buildActivity(cls, next).setup().get()
            }
        }
    }

    private fun show(step: String) {
        val a = current!!
        println("== $step: ${a.javaClass.simpleName}${if (a.isFinishing) " (finishing)" else ""}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("  dialog:"); print(texts(it.window!!.decorView, "    ")) }
        print(texts(a.window.decorView, "  "))
    }

    private fun texts(v: View, indent: String): String {
        val out = StringBuilder()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotBlank()) out.append(indent).append(x.text.toString().replace('\n', ' ')).append('\n')
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out.toString()
    }

    private fun visible(v: View, id: Int): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v.id == id) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) visible(v.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun draw(a: Activity, file: File) {
        val root = a.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen drawn to ${file.path}")
    }
}
