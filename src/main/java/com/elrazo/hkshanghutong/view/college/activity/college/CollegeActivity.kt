/*
 * Shows a college home screen whose list holds up to three sections: classroom items, school
 * videos and question types. All of them come from one home-page response that the presenter
 * fetches. initAdapter binds CollegeAdapter to the shared list. The success callback refills that
 * list in place and notifies the adapter. Header "more" taps and item taps open other screens
 * through NavigationManager with mDeliveryData, after the tapped item is copied into the detail
 * screen's own type. The service phone from the response is kept for the customer-call button.
 */
package com.elrazo.hkshanghutong.view.college.activity.college

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.listener.OnCollegeChildItemClickListener
import com.elrazo.hkshanghutong.model.data.college.ClassRoomInfoResponse
import com.elrazo.hkshanghutong.model.data.college.CollegeMultiItemEntity
import com.elrazo.hkshanghutong.model.data.college.HomePageInfoResponse
import com.elrazo.hkshanghutong.model.data.college.QuestionTypeInfoResponse
import com.elrazo.hkshanghutong.model.data.college.SchoolVideoInfoResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.college.adapter.CollegeAdapter
import kotlinx.android.synthetic.main.college_activity_college.*

/**
 * 学院-首页
 */
class CollegeActivity : BackBaseActivity<CollegeContract.View, CollegePresenter>(),
        CollegeContract.View, BaseQuickAdapter.OnItemChildClickListener, OnCollegeChildItemClickListener {

    // Given to CollegeAdapter in initAdapter, then cleared and refilled by getHomePageInfoSuccess
    // instead of being replaced, followed by notifyDataSetChanged.
    private val list = mutableListOf<CollegeMultiItemEntity>()
    private var adapter: CollegeAdapter? = null

    // Stays empty until a successful response sets it, so an early tap on the call button passes
    // an empty value.
    private var phone = ""

    // Sections are appended in a fixed order with itemTpe 1, 2 and 3, and any section whose
    // resultList is null or empty is skipped. For example, if only videos and questions come back,
    // the list has two entries, typed 2 and 3.
    override fun getHomePageInfoSuccess(it: HomePageInfoResponse.HomePageInfo) {
        list.clear()
        // The comparison with true treats a null resultList the same as an empty one.
        if (it.classroomInfoRes.resultList?.isNotEmpty() == true) {
            val item = CollegeMultiItemEntity()
            item.itemTpe = 1
            item.classRoomList = it.classroomInfoRes.resultList
            list.add(item)
        }

        if (it.getSchoolVideoRes.resultList?.isNotEmpty() == true) {
            val item = CollegeMultiItemEntity()
            item.itemTpe = 2
            item.getSchoolVideoList = it.getSchoolVideoRes.resultList
            list.add(item)
        }

        if (it.questionTypeRes.resultList?.isNotEmpty() == true) {
            val item = CollegeMultiItemEntity()
            item.itemTpe = 3
            item.questionList = it.questionTypeRes.resultList
            list.add(item)
        }

        // A null servicePhone falls back to an empty string, so phone is never null.
        phone = it.servicePhone ?: ""
        // adapter is null until initAdapter has run, and then this call does nothing.
        adapter?.notifyDataSetChanged()
    }

    override fun getHomePageInfoFail(msg: String?) {
        showToast(msg)
    }


    override fun getChildPresent(): CollegePresenter = CollegePresenter()

    override fun getLayoutID(): Int = R.layout.college_activity_college

    // Handles the "more" buttons in the section headers; taps on any other child view id are
    // ignored.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.mCollegeMore -> NavigationManager.goToClassRoomActivity(this, mDeliveryData)
            R.id.mVideoMore -> NavigationManager.goToGetSchoolVideoActivity(this, mDeliveryData)
            R.id.mQuestionMore -> NavigationManager.goToQuestionActivity(this, mDeliveryData)
        }
    }

    // Copies the home-page video fields into SchoolVideoItemInfo and stores it in mDeliveryData
    // under the key the detail screen is opened with. If mDeliveryData is null, nothing is stored
    // but navigation still happens.
    override fun goToSchoolVideo(schoolVideoItem: HomePageInfoResponse.GetSchoolVideoItem) {
        val info = SchoolVideoInfoResponse.SchoolVideoItemInfo(
                schoolVideoItem.id,
                schoolVideoItem.jumpUrl,
                schoolVideoItem.sort,
                schoolVideoItem.typeDesc,
                schoolVideoItem.typeName
        )
        mDeliveryData?.putSerializable("COLLEGE_SCHOOL_VIDEO_DETAIL_INFO", info)
        NavigationManager.goToSchoolVideoDetailActivity(this, mDeliveryData)
    }

    // Same pattern for a classroom item: its eight fields are copied into ClassRoomItemInfo before
    // the classroom detail screen opens.
    override fun goToCollege(classRoomItem: HomePageInfoResponse.ClassRoomItem) {
        val info = ClassRoomInfoResponse.ClassRoomItemInfo(
                classRoomItem.resourceName,
                classRoomItem.resourceSuffix,
                classRoomItem.resourceTitle,
                classRoomItem.resourceUrl,
                classRoomItem.showClient,
                classRoomItem.sort,
                classRoomItem.uploadBy,
                classRoomItem.createDate
        )
        mDeliveryData?.putSerializable("COLLEGE_CLASS_ROOM_DETAIL_INFO", info)
        NavigationManager.goToClassRoomDetailActivity(this, mDeliveryData)
    }

    // Same pattern for a question type, whose four fields go into QuestionTypeItemInfo.
    override fun goToQuestion(questionInfoItem: HomePageInfoResponse.QuestionInfoItem) {
        val info = QuestionTypeInfoResponse.QuestionTypeItemInfo(questionInfoItem.sort, questionInfoItem.typeDesc, questionInfoItem.typeName, questionInfoItem.uid)
        mDeliveryData?.putSerializable("COLLEGE_QUESTION_DETAIL_ITEM_INFO", info)
        NavigationManager.goToQuestionDetailActivity(this, mDeliveryData)
    }

    // Registers this activity for both kinds of clicks: header child views through
    // onItemChildClick, and item taps through the goTo callbacks.
    private fun initAdapter() {
        mRV.setLayoutManager(LinearLayoutManager(this))
        adapter = CollegeAdapter(list)
        mRV.setIAdapter(adapter)
        adapter?.setOnItemChildClickListener(this)
        adapter?.setOnClickItemViewClickListener(this)
    }


    override fun initData() {
        super.initData()
        val title = mReceiverData?.getString("HOME_TITLE")
        // A missing or blank HOME_TITLE falls back to the default title.
        if (title.isNullOrBlank()) {
            setActionBarCommonTitle("商学院")
        } else {
            setActionBarCommonTitle(title)
        }
        initAdapter()
    }

    // The stored phone is sent at tap time, so its value depends on whether the response has
    // arrived.
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mCustomerTel -> {
                mDeliveryData?.putString("COLLEGE_PHONE", phone)
                NavigationManager.goToCallActivity(this, mDeliveryData)
            }
        }
    }

    // Loading more and pull-to-refresh are turned off because the screen makes a single request,
    // issued here.
    override fun initListener() {
        super.initListener()
        mRV.setLoadMoreEnabled(false)
        mRV.setRefreshEnabled(false)
        mCustomerTel.setOnClickListener(this)
        mPresenter?.getHomePageInfo()
    }


}
