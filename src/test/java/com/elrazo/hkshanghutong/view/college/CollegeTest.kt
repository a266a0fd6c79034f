package com.elrazo.hkshanghutong.view.college

import android.Manifest
import android.content.Intent
import android.os.Bundle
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
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon
import java.io.File

/** CL1 the business college home, CL2 FAQs, CL3 training videos, CL4 classroom courses, CL5 the service hotline. */
class CollegeTest : ScreenTest() {

    @Test
    fun theCollegeHomeOpensItsSectionsAndCallsTheHotline() {
        signInDemo()
        val college = launch(CollegeActivity::class.java, Bundle().apply { putString("HOME_TITLE", "商学院") })
        val sections = college.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(3, rows(sections))
        click(row(row(sections, 0).findViewById(R.id.mCollegeRV), 0).findViewById(R.id.mCollegeLL))
        assertEquals(ClassRoomDetailActivity::class.java.name, nextScreen())
        click(row(row(sections, 1).findViewById(R.id.mSchoolVideoRV), 0).findViewById(R.id.mSchoolVideoLL))
        assertEquals(SchoolVideoDetailActivity::class.java.name, nextScreen())
        click(row(row(sections, 2).findViewById(R.id.mQuestionRV), 0).findViewById(R.id.mQuestionLL))
        assertEquals(QuestionDetailActivity::class.java.name, nextScreen())

        // CL5: the hotline the college gives, dialled after the user agrees
        college.click(R.id.mCustomerTel)
        val call = follow() as CallActivity
        assertEquals("客服电话：4000000000", call.findViewById<TextView>(R.id.mPhone).text.toString())
        grant(Manifest.permission.CALL_PHONE)
        call.click(R.id.mConfirm)
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }

    @Test
    fun aQuestionsAnswerOpensFromItsArrow() {
        signInDemo()
        val types = launch(QuestionActivity::class.java)
        tapRow(types.findViewById(R.id.mRV), 0)
        val detail = follow() as QuestionDetailActivity
        assertTrue(detail.texts().contains("账户问题"))
        val list = detail.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(list))
        val answer = row(list, 0).findViewById<TextView>(R.id.mQuestionAnswer)
        assertEquals(View.GONE, answer.visibility)
        click(row(list, 0).findViewById(R.id.mQuestionArrow))
        assertEquals(View.VISIBLE, row(list, 0).findViewById<TextView>(R.id.mQuestionAnswer).visibility)
        assertEquals("在设置中修改登录密码。", row(list, 0).findViewById<TextView>(R.id.mQuestionAnswer).text.toString())
    }

    @Test
    fun aTrainingVideoIsDownloaded() {
        signInDemo()
        val videos = launch(GetSchoolVideoListActivity::class.java)
        tapRow(videos.findViewById(R.id.mRV), 0)
        val video = follow() as SchoolVideoDetailActivity
        assertTrue(video.texts().contains("收款入门"))
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(video.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        awaitMain { lastToast() != null }
        assertEquals("下载文件成功", lastToast())
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "收款入门.mp4")
        assertEquals(64 * 1024L, file.length())
    }

    @Test
    fun aCourseIsFetchedFromTheServerBeforeItShows() {
        signInDemo()
        val courses = launch(ClassRoomActivity::class.java)
        tapRow(courses.findViewById(R.id.mRV), 0)
        val course = follow() as ClassRoomDetailActivity
        assertTrue(course.texts().contains("新手入门"))
        val state = course.findViewById<MultiStateView>(R.id.mMSV)
        awaitMain { state.viewState != MultiStateView.ViewState.LOADING }
        assertEquals(MultiStateView.ViewState.CONTENT, state.viewState)
        assertEquals(64 * 1024L, File(course.cacheDir, "course-1.pdf").length())
    }
}
