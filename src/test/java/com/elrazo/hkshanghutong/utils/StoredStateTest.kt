/*
 * Checks the state that utils keep across screens: the session and text values in SPUtils, objects
 * in PreferenceUtil, countdowns in CountTimeUtils, and the date picker's result. Countdowns are
 * shared static state reported through EventBus. The countdown test registers a subscriber, moves
 * simulated time with idle, and in finally unregisters and calls removeAll, so no countdown or
 * subscriber carries into other tests.
 */
package com.elrazo.hkshanghutong.utils

import android.app.Activity
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.user.SmallAccessUserInfo
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

/** What utils keep between screens (session, drafts, running countdowns) and hand back to them. */
class StoredStateTest : AppTest() {

    @Test
    fun theSessionIsKeptUntilLogout() {
        // The same stored session is read back both through getUserInfo() and through the userInfo
        // property.
        SPUtils.setUserInfo(Gson().fromJson("""{"token":"t1","officeCode":"OC1","mobile":"$DEMO_MOBILE"}""", UserResponse.UserInfo::class.java))
        assertEquals("t1", SPUtils.getUserInfo()!!.token)
        assertEquals(DEMO_MOBILE, SPUtils.userInfo!!.mobile)
        SPUtils.logout()
        assertNull(SPUtils.getUserInfo())
        // an unset text reads as "" (the screens test it with isEmpty), a null removes it
        assertEquals("", SPUtils.getValue("OEM_UID"))
        SPUtils.setValue("OEM_UID", "OEM1")
        // Setting null after a value removes it, so the key reads back as the same "" an unset key
        // gives.
        SPUtils.setValue("OEM_UID", null as String?)
        assertEquals("", SPUtils.getValue("OEM_UID"))
    }

    @Test
    fun aMerchantDraftComesBackAsSavedAndNullDropsIt() {
        val store = PreferenceUtil.getInstance(app)
        val draft = SmallAccessUserInfo.SmallAccessUserInfoItem(busiName = "小店", province = "上海", certStime = "2020-01-01")
        store.setObject("ChangeSmallInfo", draft)
        // The round trip is checked with equals, so every field passed in must come back.
        assertEquals(draft, store.getObject<SmallAccessUserInfo.SmallAccessUserInfoItem>("ChangeSmallInfo"))
        store.setObject("ChangeSmallInfo", null)
        // After setObject with null, the nullable read returns null instead of an empty object.
        assertNull(store.getObject<SmallAccessUserInfo.SmallAccessUserInfoItem?>("ChangeSmallInfo"))
    }

    /**
     * Records each posted count in arrival order, so the test can check both the sequence and
     * whether the final 0 arrives.
     */
    class Ticks {
        val counts = mutableListOf<Long>()
        @Subscribe
        fun on(event: TimeTaskEvent) {
            counts += event.count
        }
    }

    @Test
    fun oneCountdownRunsPerTypeAndEndsAtZero() {
        val ticks = Ticks()
        EventBus.getDefault().register(ticks)
        try {
            // A 3-second "sms" countdown with a token. The 60-second call for the same type is
            // ignored: the token stays "code-token" and no 60 is posted.
            CountTimeUtils().startNormalCountDownTime(3, TimeTaskEvent().apply { type = "sms" }, "code-token")
            // a second tap while it runs starts nothing
            CountTimeUtils().startNormalCountDownTime(60, TimeTaskEvent().apply { type = "sms" }, null)
            assertEquals("code-token", CountTimeUtils.codeTokens["sms"])
            // 4000 ms covers the ticks 3, 2, 1 and the final 0, one second apart.
            idle(4000)
            assertEquals(listOf(3L, 2L, 1L, 0L), ticks.counts)
            // A finished countdown leaves getTimes(), which is why the same type can start again
            // below.
            assertEquals(null, CountTimeUtils.getTimes()["sms"])
            // finished: it can run again; removed (screen closed): it stops without the final 0
            ticks.counts.clear()
            CountTimeUtils().startNormalCountDownTime(3, TimeTaskEvent().apply { type = "sms" }, null)
            // After 1000 ms only 3 and 2 have arrived; remove() stops the rest, so the following
            // 5000 ms add nothing.
            idle(1000)
            CountTimeUtils.remove("sms")
            idle(5000)
            assertEquals(listOf(3L, 2L), ticks.counts)
        } finally {
            EventBus.getDefault().unregister(ticks)
            // removeAll clears any countdown still running if an assertion above fails.
            CountTimeUtils.removeAll()
        }
    }

    @Test
    fun theDateRangePickerHandsOnTheDateTheUserConfirms() {
        // A plain Activity is enough as the picker's host.
        val host = launch(Activity::class.java)
        val field = TextView(host).apply { text = "2000-01-01" }
        var confirmed: String? = null
        // On confirm the picker both writes into the field, replacing "2000-01-01", and calls the
        // listener.
        PickerTimeUtils2.show(host, field, object : PickerTimeUtils2.CheckConfirmListener {
            override fun onConfirm(confirm: String) {
                confirmed = confirm
            }
        })
        // the wheels start at today; the user confirms them
        click(latestDialog()!!.findViewById(R.id.mConfirm)!!)
        // The expected text uses the same yyyy-MM-dd form the picker writes.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertEquals(today, field.text.toString())
        assertEquals(today, confirmed)
    }
}
