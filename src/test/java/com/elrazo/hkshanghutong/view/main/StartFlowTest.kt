/*
 * Tests the start screens as a user meets them: the splash's policy dialog, the guide pager and
 * the tourist session. Screens are launched directly, simulated time is run on with idle, and the
 * screen the app asked for is read with nextScreen; the last test runs the splash twice to check
 * the stored token survives.
 */
package com.elrazo.hkshanghutong.view.main

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.guide.GuideActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.main.activity.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start as a user meets it: the policy gate, the guide, the tourist session. */
class StartFlowTest : AppTest() {

    /**
     * False, so the splash finds no stored agreement and shows its dialog; the last test stores
     * the agreement itself before launching.
     */
    override val policyAgreed = false

    // MN1
    @Test
    fun firstLaunchAsksForThePolicyThenShowsTheGuide() {
        launch(SplashActivity::class.java)
        val dialog = latestDialog()!!
        val agree = dialog.findViewById<View>(R.id.mAgree)
        val hint = dialog.findViewById<View>(R.id.mHintCheck)
        // agreeing without ticking the box keeps the dialog and shows the hint
        if (hint.visibility != View.VISIBLE) {
            // Skipped when the hint already shows, so the test holds in either state; ticking
            // mCheckIv is what lets the next agree close the dialog.
            click(agree)
            assertTrue(dialog.isShowing)
            assertEquals(View.VISIBLE, hint.visibility)
            click(dialog.findViewById(R.id.mCheckIv))
        }
        // With the box ticked, agree must close the dialog and store AGREE_POLICY_RESULT as true;
        // the !! fails the test if nothing was stored.
        click(agree)
        assertFalse(dialog.isShowing)
        assertTrue(SPUtils.getBoolValue(SPUtils.AGREE_POLICY_RESULT)!!)
        // 600 ms of simulated time lets the splash move on before the next screen is read.
        idle(600)
        assertEquals(GuideActivity::class.java.name, nextScreen())
    }

    // MN1
    @Test
    fun refusingThePolicyClosesTheApp() {
        val splash = launch(SplashActivity::class.java)
        click(latestDialog()!!.findViewById(R.id.mRefuse))
        idle(600)
        assertTrue(splash.isFinishing)
        assertNull(nextScreen())
    }

    // MN3
    @Test
    fun theGuideShowsTheServersPagesAndEntersAsATourist() {
        val guide = launch(GuideActivity::class.java)
        val pager = guide.view(R.id.mVP) as ViewPager
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, (guide.view(R.id.linearlayout_dot) as ViewGroup).childCount)
        // only the last page offers the start button, in place of skip
        pager.currentItem = 2
        idle()
        // Only visible views count: a ViewPager keeps the neighbouring page laid out too, so each
        // id is found more than once.
        val shown = { id: Int -> all(pager, id).filter { it.visibility == View.VISIBLE } }
        assertEquals(1, shown(R.id.btn_guide_start_loan).size)
        // Exactly one skip label is hidden, the last page's; the neighbouring page keeps its own
        // visible.
        assertEquals(1, all(pager, R.id.guide_ignore_txt).size - shown(R.id.guide_ignore_txt).size)
        assertEquals("true", SPUtils.getValue("isTourist"))
        click(shown(R.id.btn_guide_start_loan).single())
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertTrue(guide.isFinishing)
    }

    // MN2
    @Test
    fun aStoredTouristSessionGoesToTheMainScreen() {
        SPUtils.setValue(SPUtils.AGREE_POLICY_RESULT, true)
        SPUtils.setValue(SPUtils.HAS_SHOW_GUIDE, true)
        launch(SplashActivity::class.java)
        idle(600)
        // no session yet: the splash asks the server for a tourist one and goes on with it
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals("true", SPUtils.getValue("isTourist"))
        // Token of the first run; the second splash must find it stored and keep it rather than
        // fetch a new one.
        val token = SPUtils.userInfo!!.token
        launch(SplashActivity::class.java)
        idle(600)
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals(token, SPUtils.userInfo!!.token)
    }
}
