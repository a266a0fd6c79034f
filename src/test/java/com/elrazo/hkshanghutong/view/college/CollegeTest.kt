/*
 * Exercises the business college screens on a demo sign-in. college opens CollegeActivity with the
 * intent the 商学院 menu produced. fullList opens a new college each time, taps one section's 更多
 * button, and follows to that section's full list. Screens are chained with follow, which returns
 * the next activity. Where only the started class or intent matters, nextScreen or nextStarted is
 * used instead. Downloads and course fetches are waited for with awaitMain before their toast,
 * view state or file is read.
 */
package com.elrazo.hkshanghutong.view.college

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.college.activity.call.CallActivity
import com.elrazo.hkshanghutong.view.college.activity.classroom.ClassRoomActivity
import com.elrazo.hkshanghutong.view.college.activity.college.CollegeActivity
import com.elrazo.hkshanghutong.view.college.activity.detail.classroom.ClassRoomDetailActivity
import com.elrazo.hkshanghutong.view.college.activity.detail.question.QuestionDetailActivity
import com.elrazo.hkshanghutong.view.college.activity.detail.schoolVideo.SchoolVideoDetailActivity
import com.elrazo.hkshanghutong.view.college.activity.question.QuestionActivity
import com.elrazo.hkshanghutong.view.college.activity.schoolVideo.GetSchoolVideoListActivity
import com.elrazo.hkshanghutong.view.home.ScreenTest
import com.elrazo.hkshanghutong.view.home.tapMoreMenu
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon
import java.io.File

/** CL1 the business college home, CL2 FAQs, CL3 training videos, CL4 classroom courses, CL5 the service hotline. */
class CollegeTest : ScreenTest() {

    /** The college, as the server's 商学院 menu (更多功能) opens it. */
    private fun college() = launch(CollegeActivity::class.java, tapMoreMenu("商学院")!!)

    /** The full list behind the 更多 button [more] of the college's section [section]. */
    private fun fullList(section: Int, more: Int): android.app.Activity {
        // section picks a row of the college list. The tests pair 0 with mCollegeMore, 1 with
        // mVideoMore and 2 with mQuestionMore.
        click(row(college().findViewById(R.id.mRV), section).findViewById(more))
        return follow()
    }

    /**
     * CL1: opens each section's first entry, then reaches the hotline.
     */
    @Test
    fun theCollegeHomeOpensItsSectionsAndCallsTheHotline() {
        signInDemo()
        val college = college()
        val sections = college.findViewById<RecyclerView>(R.id.mRV)
        // One row per section: courses, videos and questions.
        assertEquals(3, rows(sections))
        // each section shows five of its six entries and a 更多 button
        listOf(R.id.mCollegeRV, R.id.mSchoolVideoRV, R.id.mQuestionRV).forEachIndexed { i, list -> assertEquals(5, rows(row(sections, i).findViewById(list))) }
        listOf(R.id.mCollegeMore, R.id.mVideoMore, R.id.mQuestionMore).forEachIndexed { i, more -> assertEquals(View.VISIBLE, row(sections, i).findViewById<View>(more).visibility) }
        // The first entry of each section opens that section's detail screen. nextScreen gives the
        // class name of the screen started.
        click(row(row(sections, 0).findViewById(R.id.mCollegeRV), 0).findViewById(R.id.mCollegeLL))
        assertEquals(ClassRoomDetailActivity::class.java.name, nextScreen())
        click(row(row(sections, 1).findViewById(R.id.mSchoolVideoRV), 0).findViewById(R.id.mSchoolVideoLL))
        assertEquals(SchoolVideoDetailActivity::class.java.name, nextScreen())
        click(row(row(sections, 2).findViewById(R.id.mQuestionRV), 0).findViewById(R.id.mQuestionLL))
        assertEquals(QuestionDetailActivity::class.java.name, nextScreen())

        // CL5: the hotline the college gives, dialled after the user agrees
        college.click(R.id.mCustomerTel)
        // The hotline button leads to CallActivity, which shows the college's number.
        val call = follow() as CallActivity
        assertEquals("客服电话：4000000000", call.findViewById<TextView>(R.id.mPhone).text.toString())
        // The phone permission is granted before confirming, so the dial follows with no
        // permission prompt.
        grant(Manifest.permission.CALL_PHONE)
        call.click(R.id.mConfirm)
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the shown number as a tel: URI. It is ACTION_DIAL, which opens
        // the dialer rather than placing the call.
        assertEquals("tel:4000000000", dial.dataString)
    }

    // CL5
    @Test
    fun theHotlineIsDialledAlsoWhenTheUserRefusesThePhonePermission() {
        signInDemo()
        val college = college()
        college.click(R.id.mCustomerTel)
        val call = follow() as CallActivity
        // No permission was granted, so confirming starts a permission request through
        // RxPermissions.
        call.click(R.id.mConfirm)
        // the user answers "deny" to the system's permission prompt
        val prompt = call.fragmentManager.findFragmentByTag("RxPermissionsRequests")
        // The denial is delivered straight to the RxPermissions fragment found by its tag.
        prompt.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        // Even after a denial a dial intent is started, since ACTION_DIAL opens the dialer without
        // placing the call.
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }

    /**
     * CL2: a question's answer stays hidden until its arrow is tapped.
     */
    @Test
    fun aQuestionsAnswerOpensFromItsArrow() {
        signInDemo()
        val types = fullList(2, R.id.mQuestionMore) as QuestionActivity
        // The full list shows all six question types.
        assertEquals(6, rows(types.findViewById(R.id.mRV)))
        tapRow(types.findViewById(R.id.mRV), 0)
        val detail = follow() as QuestionDetailActivity
        assertTrue(detail.texts().contains("账户问题"))
        val list = detail.findViewById<RecyclerView>(R.id.mRV)
        // Two questions belong to the first type, 账户问题.
        assertEquals(2, rows(list))
        val answer = row(list, 0).findViewById<TextView>(R.id.mQuestionAnswer)
        assertEquals(View.GONE, answer.visibility)
        // The arrow, not the row, opens the answer. The row is bound again afterwards, so the new
        // visibility is read.
        click(row(list, 0).findViewById(R.id.mQuestionArrow))
        assertEquals(View.VISIBLE, row(list, 0).findViewById<TextView>(R.id.mQuestionAnswer).visibility)
        assertEquals("在设置中修改登录密码。", row(list, 0).findViewById<TextView>(R.id.mQuestionAnswer).text.toString())
        // another category lists its own questions only
        pause(types)
        // After pausing the type list, tapping its second row opens 收款问题, which lists only its own
        // question.
        tapRow(types.findViewById(R.id.mRV), 1)
        val payments = follow() as QuestionDetailActivity
        assertTrue(payments.texts().contains("收款问题"))
        val asked = payments.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(1, rows(asked))
        assertEquals("收款后多久到账？", row(asked, 0).findViewById<TextView>(R.id.mQuestionName).text.toString())
    }

    /**
     * CL2: opening a second answer leaves the first open, so each row keeps its own open state.
     */
    @Test
    fun eachQuestionOpensItsOwnAnswer() {
        signInDemo()
        val types = fullList(2, R.id.mQuestionMore)
        tapRow(types.findViewById(R.id.mRV), 0)
        val list = follow().findViewById<RecyclerView>(R.id.mRV)
        click(row(list, 0).findViewById(R.id.mQuestionArrow))
        click(row(list, 1).findViewById(R.id.mQuestionArrow))
        assertEquals(View.VISIBLE, row(list, 1).findViewById<TextView>(R.id.mQuestionAnswer).visibility)
        assertEquals(View.VISIBLE, row(list, 0).findViewById<TextView>(R.id.mQuestionAnswer).visibility)
    }

    /**
     * CL3: a video detail downloads its file from the action bar.
     */
    @Test
    fun aTrainingVideoIsDownloaded() {
        signInDemo()
        val videos = fullList(1, R.id.mVideoMore) as GetSchoolVideoListActivity
        // The full video list shows all six videos.
        assertEquals(6, rows(videos.findViewById(R.id.mRV)))
        tapRow(videos.findViewById(R.id.mRV), 0)
        val video = follow() as SchoolVideoDetailActivity
        assertTrue(video.texts().contains("收款入门"))
        // Storage permission is granted first, so the download goes ahead without a prompt.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(video.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        // Waits on the main thread until any toast has appeared, and only then reads it.
        awaitMain { lastToast() != null }
        assertEquals("下载文件成功", lastToast())
        // The file is saved in the public Downloads folder under the video's title plus ".mp4".
        // Its length is checked at 64 * 1024 = 65536 bytes.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "收款入门.mp4")
        assertEquals(64 * 1024L, file.length())
    }

    /**
     * CL4: a course's PDF is fetched from the server before the course shows.
     */
    @Test
    fun aCourseIsFetchedFromTheServerBeforeItShows() {
        signInDemo()
        val courses = fullList(0, R.id.mCollegeMore) as ClassRoomActivity
        assertEquals(6, rows(courses.findViewById(R.id.mRV)))
        tapRow(courses.findViewById(R.id.mRV), 0)
        val course = follow() as ClassRoomDetailActivity
        assertTrue(course.texts().contains("新手入门"))
        val state = course.findViewById<MultiStateView>(R.id.mMSV)
        // Waits until the state leaves LOADING, then requires CONTENT rather than EMPTY or ERROR.
        awaitMain { state.viewState != MultiStateView.ViewState.LOADING }
        assertEquals(MultiStateView.ViewState.CONTENT, state.viewState)
        // The fetched PDF is cached as course-1.pdf in the app's cache directory, at 65536 bytes.
        assertEquals(64 * 1024L, File(course.cacheDir, "course-1.pdf").length())
    }
}
