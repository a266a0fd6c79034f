/*
 * Shows a statistics dashboard for one of five time periods that the user picks from tabs. The
 * selected tab index becomes searchType, which the presenter reads through getSearchType when it
 * loads data. Each result is flattened into cards: an earnings total, a partner count and one card
 * per business. Tapping a card or one of its bottom labels fills mDeliveryData with the period,
 * business code and titles, then opens a detail screen. Pull-to-refresh, tab changes and the first
 * load all go through allStatistics; the success, failure and exception callbacks each stop the
 * refresh spinner.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.common

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.statistical.AllStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.StatisticalMultiItemEntity
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.statistical.adapter.CommonStatisticalAdapter
import kotlinx.android.synthetic.main.statistical_fragment_common_statistical.*
import java.math.BigDecimal

/**
 * 统计 页面
 * */
class CommonStatisticalFragment : BaseFragment<CommonStatisticalContract.View, CommonStatisticalPresenter>()
    , CommonStatisticalContract.View, View.OnClickListener
    , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    override fun getLayoutRes(): Int = R.layout.statistical_fragment_common_statistical

    private var commonStatisticalAdapter: CommonStatisticalAdapter? = null
    // Card entries shown by the adapter. The list is cleared and rebuilt on every successful load.
    private val list: ArrayList<StatisticalMultiItemEntity> = ArrayList()

    // Nullable because it holds tab?.position, which is null when the selected tab is null.
    private var currentPosition: Int? = 0
    // 当前选中标签的序号
    private var searchType: String = "0"

    // Rebuilds the cards before stopping the spinner, so the refresh indicator clears only after
    // the new data is in place.
    override fun allStatisticsSuccess(info: AllStatisticsResponse.AllStatisticsInfo) {
        initBaseData(info)
        mSRL.isRefreshing = false
    }

    override fun allStatisticsFail(msg: String) {
        mSRL.isRefreshing = false
        showToast(msg)
    }

    override fun getSearchType(): String {
        return searchType
    }

    // Builds the cards in a fixed order: earnings, then partners, then businesses. Each section is
    // added only when its source list has entries.
    private fun initBaseData(info: AllStatisticsResponse.AllStatisticsInfo) {
        list.clear()
        if (info.viewEarnStatisticsRes.resultList?.isNotEmpty()!!) {
            // Sums every map value of the entries whose type is "1" as BigDecimal, which keeps
            // decimal amounts exact. For example, values "10.5" and "2" give "12.5". If no entry
            // has type "1", the card shows "0".
            var num = BigDecimal(0)
            for (k in 0 until info.viewEarnStatisticsRes.resultList.size) {
                if (info.viewEarnStatisticsRes.resultList.get(k).type == "1") {
                    for (i in info.viewEarnStatisticsRes.resultList.get(k).response!!.entries) {
                        num = num.add(BigDecimal(i.value))
                    }
                }
            }

            list.add(StatisticalMultiItemEntity().apply {
                itemTpe = 1
                name = "我的收益"
                amount = num.toString()
                bgColor = R.drawable.res_line_v_bg_red
                isVisible = true
            })
        }
        // Only the first period entry is used for the total, team and direct partner counts. This
        // card has isClick false, so its bottom labels do not navigate.
        if (info.officeStatisticsRes.timeoffs?.isNotEmpty()!!) {
            list.add(StatisticalMultiItemEntity().apply {
                itemTpe = 2
                name = "伙伴数量"
                type = "人"
                total = info.officeStatisticsRes.timeoffs[0].totalOff
                teamName = ""
                team = info.officeStatisticsRes.timeoffs[0].teamlOff
                directly = info.officeStatisticsRes.timeoffs[0].levelOff
                directlyName = "直属伙伴"
                bgColor = R.drawable.res_line_v_bg_green
                isClick = false
                isVisible = true
            })
        }
        // Adds one clickable card per business whose busInfo map is not empty. The labels, unit
        // and code come from busInfo keys, and the counts come from the entry itself.
        if (info.busOrderStatisticsListRes.resultList?.isNotEmpty() == true) {
            for (i in 0 until info.busOrderStatisticsListRes.resultList.size) {
                if (info.busOrderStatisticsListRes.resultList[i].busInfo?.isNotEmpty()!!) {
                    list.add(StatisticalMultiItemEntity().apply {
                        itemTpe = 2
                        busCode = info.busOrderStatisticsListRes.resultList[i].busInfo?.get("busCode")
                        name = info.busOrderStatisticsListRes.resultList[i].busInfo?.get("busName")
                        type = info.busOrderStatisticsListRes.resultList[i].busInfo?.get("unitName")
                        total = info.busOrderStatisticsListRes.resultList[i].totalOrder
                        teamName = info.busOrderStatisticsListRes.resultList[i].busInfo?.get("teamOrderKey")
                        team = info.busOrderStatisticsListRes.resultList[i].teamOrder
                        directly = info.busOrderStatisticsListRes.resultList[i].mySelfOrder
                        directlyName = info.busOrderStatisticsListRes.resultList[i].busInfo?.get("myOrderKey")
                        busName = info.busOrderStatisticsListRes.resultList[i].busInfo?.get("busName")
                        bgColor = R.drawable.res_line_v_bg_yellow
                        isClick = true
                        isVisible = true
                    })
                }
            }
        }
        commonStatisticalAdapter?.notifyDataSetChanged()
    }

    // The entry index is taken as two less than the clicked position. Only business cards (isClick
    // true) continue.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.getItem(position - 2) as StatisticalMultiItemEntity
        if (!data.isClick) {
            return
        }
        var type = "0"
        var title = ""
        // mBottomTv1 opens the direct-order view with query type "0". mBottomTv2 opens the team
        // view with type "2". Any other child keeps type "0" and an empty title.
        when (view?.id) {
            R.id.mBottomTv1 -> {
                title = data.directlyName
            }
            R.id.mBottomTv2 -> {
                title = data.teamName
                type = "2"
            }
            else -> {
            }
        }

        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", type)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", searchType)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE", data.busCode)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", title)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", data.name)
        NavigationManager.goToRiseDetailActivity(activity, mDeliveryData)
    }

    // Routes by card name. The partner and earnings cards open their own screens with only the
    // period. Every other card opens the business detail with query type "0" and both sub-titles.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter?.getItem(position - 2) as StatisticalMultiItemEntity
        when (data.name) {
            "伙伴数量" -> {
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", searchType)
                NavigationManager.goToHbglActivity(activity, mDeliveryData)
                return
            }
            "我的收益" -> {
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", searchType)
                NavigationManager.goToRevenueRecordsActivity(activity, mDeliveryData)
                return
            }
            else -> {
            }
        }
        mDeliveryData?.putString("COMMON_VIEW_SOURCE", "0")
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", "0")
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", searchType)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE", data.busCode)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", data.busName)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_CHILD_TITLE_1", data.directlyName)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_CHILD_TITLE_2", data.teamName)
        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", data.name)
        NavigationManager.goToRiseDetailActivity(activity, mDeliveryData)
    }


    // Click listeners are registered here, so the click handlers only fire once initData has run.
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        commonStatisticalAdapter = CommonStatisticalAdapter(list)
        mRV.iAdapter = commonStatisticalAdapter
        commonStatisticalAdapter?.setOnItemClickListener(this)
        commonStatisticalAdapter?.setOnItemChildClickListener(this)
    }

    override fun initData() {
        super.initData()
        toolbar_title.text = "统计"
        initTitleData()
        initAdapter()
    }

    // The order of the tabs sets searchType: "0" is all, "1" today, "2" yesterday, "3" this month
    // and "4" last month.
    private fun initTitleData() {
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"))
        mTabLayout.addTab(mTabLayout.newTab().setText("今天"))
        mTabLayout.addTab(mTabLayout.newTab().setText("昨天"))
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"))
        mTabLayout.addTab(mTabLayout.newTab().setText("上月"))
    }

    override fun initListener() {
        super.initListener()
        mSRL.setColorSchemeResources(R.color.common_tv_color_yellow)
        // Places the spinner's resting position 300 pixels down, without scaling.
        mSRL.setProgressViewEndTarget(false, 300)
        // The list's own refresh and load-more are turned off, so refreshing happens only through
        // the surrounding swipe layout.
        mRV.isRefreshEnabled = false
        mRV.isLoadMoreEnabled = false
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentPosition = tab?.position
                // Converts the tab index to the string sent as the period. A null position gives
                // "null".
                searchType = currentPosition.toString()
                update_common_statistical_data()
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })
        mSRL.setOnRefreshListener {
            // Pull-to-refresh passes false, so no loading dialog appears over the spinner that is
            // already showing.
            mPresenter?.allStatistics(false)
        }
        // The first load shows a loading dialog.
        mPresenter?.allStatistics(true)
    }

    override fun getChildPresent(): CommonStatisticalPresenter {
        return CommonStatisticalPresenter()
    }


    // Also stops the spinner so that it does not stay visible after an error in the base class.
    override fun exceptionHandlingLayout() {
        super.exceptionHandlingLayout()
        mSRL.isRefreshing = false
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.colorWhite).fitsSystemWindows(true).statusBarDarkFont(true).init()
    }


    // Reloads with a loading dialog; tab selection uses this path.
    fun update_common_statistical_data() {
        mPresenter?.allStatistics(true)
    }

    // Reloads without a loading dialog.
    fun update_common_statistical_data2() {
        mPresenter?.allStatistics(false)
    }
}
