/*
 * Drives the campaign list, a campaign's detail and the joined-campaigns screen through their
 * views after signing in, and checks the titles and row counts shown. Each test opens the list
 * through campaigns(), taps a row or the action bar's right text, then casts what follow() returns
 * to the screen it expects, so a different screen fails with a cast error.
 */
package com.elrazo.hkshanghutong.view.exercise

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.exercise.activity.detail.ExerciseItemDetailActivity
import com.elrazo.hkshanghutong.view.exercise.activity.exercise.ExerciseListActivity
import com.elrazo.hkshanghutong.view.exercise.activity.joinExercise.MyJoinExerciseActivity
import com.elrazo.hkshanghutong.view.home.ScreenTest
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon

/** EX1 campaigns and a campaign's detail, EX2 the campaigns I joined. */
class ExerciseTest : ScreenTest() {

    /**
     * Opens the list with the HOME_TITLE the first test expects to find among the list's texts.
     */
    private fun campaigns() = launch(ExerciseListActivity::class.java, Bundle().apply { putString("HOME_TITLE", "活动中心") })

    @Test
    fun aCampaignShowsItsRulesMerchantAndDetailPictures() {
        signInDemo()
        val list = campaigns()
        assertTrue(list.texts().contains("活动中心"))
        val rows = list.findViewById<RecyclerView>(R.id.mRV)
        // The demo account has exactly two campaigns: row 0 is 新人活动 and row 1 is 交易奖励, the same
        // order the joined list shows.
        assertEquals(2, rows(rows))
        tapRow(rows, 0)
        val detail = follow() as ExerciseItemDetailActivity
        assertEquals("新人活动", detail.findViewById<TextView>(R.id.exercise_item_tv2).text.toString())
        assertEquals("示例活动", detail.findViewById<TextView>(R.id.mRule).text.toString())
        assertEquals("示例商家", detail.findViewById<TextView>(R.id.mBusiness).text.toString())
        // the campaign's detail pictures follow its header
        assertEquals(1, rows(detail.findViewById(R.id.mRV)))
    }

    @Test
    fun aCampaignInTwoPartsShowsTheDetailPicturesOfBoth() {
        signInDemo()
        // Row 1 is the campaign in two parts, so its detail list holds one picture row per part.
        tapRow(campaigns().findViewById<RecyclerView>(R.id.mRV), 1)
        val detail = follow() as ExerciseItemDetailActivity
        assertEquals("交易奖励", detail.findViewById<TextView>(R.id.exercise_item_tv2).text.toString())
        assertEquals(2, rows(detail.findViewById(R.id.mRV)))
    }

    @Test
    fun joinedCampaignsAreListedOrTheEmptyStateShown() {
        // A new account has joined nothing, so the joined screen's MultiStateView must be EMPTY;
        // the demo account then supplies the filled list.
        signInNew()
        val list = campaigns()
        click(list.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        val none = follow() as MyJoinExerciseActivity
        assertEquals(MultiStateView.ViewState.EMPTY, none.findViewById<MultiStateView>(R.id.mMSV).viewState)

        signInDemo()
        click(campaigns().findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        val rows = (follow() as MyJoinExerciseActivity).findViewById<RecyclerView>(R.id.mRV)
        assertEquals(listOf("新人活动", "交易奖励"), (0 until rows(rows)).map { row(rows, it).findViewById<TextView>(R.id.mTvExerciseTitle).text.toString() })
    }
}
