package com.elrazo.hkshanghutong.view.merService

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.mine.activity.area.AddrAreaActivity
import com.elrazo.hkshanghutong.view.merService.activity.merbind.MerBindActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Base of the merchant-service, business, report, pos and quick tests: the demo account's server
 * records are set aside before each test and put back after it, so what one test stores does not
 * reach another; a test starts with no bound merchant and no real-name record.
 * The app's classes are instrumented so that their System.currentTimeMillis() is the simulated
 * clock: the screens ignore a tap within a second of the last one, and [tap] lets that second pass
 * in simulated time.
 */
@Config(instrumentedPackages = ["com.elrazo.hkshanghutong"])
abstract class MerAppTest : AppTest() {

    companion object {
        /** The ID number and settlement card the server's two sample merchants are registered under. */
        const val ID_NO = "110101199003071234"
        const val CARD_NO = "6222020200112233445"
    }

    private lateinit var saved: JsonObject

    /** What the server keeps for the demo account (live). */
    val records: JsonObject get() = server.records(DEMO_MOBILE)

    @Before
    fun setServerRecordsAside() {
        idle(1000) // the simulated clock starts at 0.1 s; the app's first tap must come a second after "0"
        // replies reach the screens through the main looper, as on a device: after the screen is laid out
        RxAndroidPlugins.setMainThreadSchedulerHandler { it }
        saved = records.deepCopy()
        listOf("boundMerchants", "profile").forEach { records.remove(it) }
    }

    @After
    fun putServerRecordsBack() {
        val r = records
        r.keySet().toList().forEach { r.remove(it) }
        saved.entrySet().forEach { r.add(it.key, it.value) }
    }

    /** The user has passed real-name verification earlier (through the Mine screens): the server's profile says so. */
    fun realNameVerified() {
        records.add("profile", JsonParser.parseString("""{"authStatus":"1","certNo":"$ID_NO","realName":"张三"}"""))
    }

    /** The named collection the server holds for the account, as a list of records. */
    fun held(name: String): List<JsonObject> = records.getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()

    /** The first visible view under [root] showing exactly [text]. */
    fun withText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A tap a second after the last one (the screens ignore a second tap within a second). */
    fun tap(v: View) {
        idle(1100)
        click(v)
    }

    fun Activity.tap(id: Int) = tap(view(id))

    /** Taps the view showing [text] (or its nearest ancestor that listens for taps), as a user taps a label. */
    fun clickText(root: View, text: String) {
        var v: View? = withText(root, text) ?: error("no view shows \"$text\" in:\n${texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        tap(v ?: error("\"$text\" does not listen for taps"))
    }

    /** The row of the list's [index]-th item, scrolled into view (an IRecyclerView's rows run two after its items). */
    fun rowOf(list: RecyclerView, index: Int): View {
        val pos = if (list is IRecyclerView) index + 2 else index
        list.scrollToPosition(pos)
        idle()
        return list.findViewHolderForAdapterPosition(pos)?.itemView ?: error("row $index is not shown")
    }

    fun Activity.clickText(text: String) = clickText(window.decorView, text)
    fun Dialog.clickText(text: String) = clickText(window!!.decorView, text)
    fun Dialog.texts(): String = texts(window!!.decorView)

    /** The screen the app asked for last, started as it asked (it must be of [cls]). */
    fun <T : Activity> open(cls: Class<T>): T {
        val i: Intent = nextStarted() ?: error("no screen was started (last toast ${lastToast()})")
        org.junit.Assert.assertEquals("last toast: ${lastToast()}", cls.name, i.component!!.className)
        return launch(cls, i)
    }

    /** Taps the field [id] and picks [label] in the dialog it opens. */
    fun Activity.pickFromDialog(id: Int, label: String) {
        tap(id)
        latestDialog()!!.clickText(label)
    }

    /** Picks 广东省 / 深圳市 / 南山区 in the address picker the screen just opened. */
    fun pickArea() {
        for (name in listOf("广东省", "深圳市", "南山区")) clickText(open(AddrAreaActivity::class.java).view(R.id.mRV), name)
    }

    /** The merchant-services tab (商服) of the main screen. */
    fun merTab(main: MainActivity): View {
        main.findViewById<TabHost>(R.id.tabhost).currentTab = 2
        idle()
        return main.supportFragmentManager.findFragmentByTag("商服")!!.requireView()
    }

    /** Binds the two sample merchants through the app's bind screen (M10001 becomes the default). */
    fun bindSampleMerchants() {
        val bind = launch(MerBindActivity::class.java, Bundle().apply { putString("certNbr", ID_NO) })
        bind.type(R.id.mTvSettleCardNum, CARD_NO)
        bind.tap(R.id.mCommit)
        check(held("boundMerchants").size == 2) { "binding failed: ${latestDialog()?.texts()}" }
        latestDialog()?.dismiss()
    }

    /** Grants the runtime permissions the screens ask for (camera, storage, location, microphone). */
    fun grantPermissions() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)

    /**
     * Runs the main looper until [done] holds: some stand-ins (photo picking, image compression) copy
     * files on a thread of their own and post the answer back, as the libraries do.
     */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out waiting for $what")
    }

    /** The user picks a picture in the picker the screen opened (the next started activity). */
    fun Activity.pickPhoto() {
        val request = nextStarted() ?: error("no picker was opened")
        val file = File(cacheDir, "picked-${System.nanoTime()}.jpg")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }
}
