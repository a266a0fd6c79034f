/*
 * Shows one activity's details. The list item passed in the launch bundle fills a header with the
 * name, date range, settle type and remarks. The presenter then fetches the detail by that item's
 * active code. On success, the first result's business name fills the header, every result's
 * banner URLs are merged into one XBanner, and every result's detail pictures fill the adapter
 * below the header. initAdapter must run before the header data is set, because it is what finds
 * the header views.
 */
package com.elrazo.hkshanghutong.view.exercise.activity.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.view.exercise.adapter.ExerciseItemDetailAdapter
import com.stx.xhb.xbanner.XBanner

import kotlinx.android.synthetic.main.exercise_activity_exercise_detail.*

/**
 * 活动详情
 */
class ExerciseItemDetailActivity : BackBaseActivity<ExerciseItemDetailContract.View, ExerciseItemDetailPresenter>(), ExerciseItemDetailContract.View {
    // Set once in initView from the launch bundle; its activeCode is the value the presenter sends
    // in the request.
    private var activateItemInfo: ActiveListResponse.ActivateItemInfo? = null

    private var adapter: ExerciseItemDetailAdapter? = null


    // Header views found in initHeaderView; they stay null until initAdapter has inflated the
    // header.
    private var mBanner:XBanner?=null
    private var mTV2:TextView?=null
    private var mDate:TextView?=null
    private var mDesc:TextView?=null
    private var mBusiness:TextView?=null
    private var mRule:TextView?=null
    private var mRuleLL:LinearLayout?=null
    // Banner slides built from every result's activeListURL in getActiveDetailSuccess, and read by
    // position in the image loader.
    private val bannerList = ArrayList<BannerInfoUrl>()
    private var activateCode:String?=null

    // Null until the detail arrives, so the business line is empty when initHeaderViewData first
    // runs.
    private var mBusName:String?=null

    override fun getChildPresent(): ExerciseItemDetailPresenter {
        return ExerciseItemDetailPresenter()

    }

    override fun getLayoutID(): Int {
        return R.layout.exercise_activity_exercise_detail
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("活动详情")

        // The bundle must hold this key with a non-null item, since the non-null cast throws
        // otherwise.
        activateItemInfo = mReceiverData?.getSerializable("EXERCISE_ACTIVITY_ITEM") as ActiveListResponse.ActivateItemInfo

    }

    override fun initData() {
        super.initData()
        initAdapter()
        // Fills the header from the list item before the request goes out, so the page shows
        // content while the detail loads.
        initHeaderViewData()
        mPresenter?.getActiveDetail(true)
    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh and load-more are turned off; the presenter only ever asks for the first
        // page.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)

    }


    @SuppressLint("InflateParams")
    private fun initAdapter() {
        // Inflated without a parent because the list attaches it as a header view.
        val headerView = LayoutInflater.from(this).inflate(R.layout.exercise_layout_header_view_xq,null, false)
        mRV.setLayoutManager(LinearLayoutManager(this))
        mRV.addHeaderView(headerView)
        initHeaderView(headerView)

        adapter = ExerciseItemDetailAdapter()
        mRV.setIAdapter(adapter)
    }

    private fun initHeaderView(headerView: View?) {
        headerView?.apply {
            mBanner = findViewById(R.id.store_banner_view)
            mTV2=findViewById(R.id.exercise_item_tv2)
            mDate=findViewById(R.id.exercise_item_date)
            mDesc=findViewById(R.id.exercise_item_desc)
            mBusiness=findViewById(R.id.mBusiness)
            mRule=findViewById(R.id.mRule)
            mRuleLL=findViewById(R.id.mRuleLL)
        }
    }

    private fun initHeaderViewData() {
        mTV2?.also {
            it.text = activateItemInfo?.activeName
        }
        mDate?.also {
            // With beginDate "A" and endDate "B" this shows "A~B"; a null side prints as "null"
            // through Kotlin's nullable string plus.
            it.text = activateItemInfo?.beginDate+"~"+ activateItemInfo?.endDate
        }

        mBusiness?.also {
            it.text=mBusName
        }

        mDesc?.also {
            it.text = activateItemInfo?.settleType
        }

        // The rules row is hidden when remarks is null, empty or only whitespace, and shown
        // otherwise.
        activateItemInfo?.remarks.let {
            if (it == null || it.isBlank() ){
                mRuleLL?.visibility = View.GONE
            }else{
                mRuleLL?.visibility = View.VISIBLE
            }
        }
        mRule?.also {
            it.text = activateItemInfo?.remarks
        }
    }
    override fun showEmpty() {}

    override fun getActiveCode(): String? {
        // Throws if called before initView has set the item; the presenter calls it while building
        // the request.
        return activateItemInfo!!.activeCode

    }

    override fun getActiveDetailSuccess(it: ActiveDetailResponse.ActivateDetailInfo) {
        // An empty result list clears the adapter and leaves the banner without data.
        if (it.resultList.isNotEmpty()) {
            // Only the first result's business name is shown, replacing the empty text set before
            // the request.
            mBusName = it.resultList[0].busName
            mBusiness?.also {
                it.text = mBusName
            }

            var i = 0
            // All items' URL lists are flattened in order into one banner list. For example, items
            // with 2 and 3 URLs give 5 slides. activeListURL must be non-null for every item. The
            // detail pictures are listed the same way: the first item's replace the list, the
            // others' follow them.
            while (i <it.resultList.size){
                if (i == 0) adapter!!.setNewData(it.resultList[i].activeListdetailURL) else adapter!!.addData(it.resultList[i].activeListdetailURL)
                if (it.resultList[i].activeListURL!!.isNotEmpty()) {
                    var j = 0
                    while (j < it.resultList[i].activeListURL!!.size) {
                        bannerList.add(
                            BannerInfoUrl
                                (BannerMouldResponse.BannerInfo(
                                    it.resultList[i].activeListURL!![j],
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                                ))
                        )
                        j++
                    }

                }

                i++
            }
            mBanner!!.apply {
                setBannerData(R.layout.home_layout_banner_item_2, bannerList)
                // The position indexes bannerList, so slides match the flattened URLs one to one;
                // a null img loads an empty URL.
                loadImage { _, _, view, position ->
                    FrescoUtils.loadImage(
                        bannerList[position].xBannerUrl.img ?: "",
                        view.findViewById<SimpleDraweeView>(R.id.store_banner_image)
                    )
                }
            }
        }else{
            adapter!!.setNewData(null)
        }
        activateCode=it.activeCode
    }

    override fun getActiveDetailFail(msg: String?) {
        // The failure message, from a non-success code, is shown as a toast; the header keeps what
        // initHeaderViewData set.
        showToast(msg)


    }



}
