/*
 * Shows the service-provider home screen: a five-tab time filter, earnings figures, a banner, and
 * shortcuts to the college, activity-list and notice screens. Statistics are requested through the
 * presenter in initData, on each tab selection, and from update_mine_fragment_data. The presenter
 * reads the selected tab index back through getTimeType. Results arrive in
 * getStatisticsForServiceOfficeSuccess, which caches them in the string fields and writes them to
 * the text views.
 */
package com.elrazo.hkshanghutong.view.serviceProvider.fragment.main

import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.home.HomeMultiItemEntity
import com.elrazo.hkshanghutong.model.data.serviceProvider.StatisticsForServiceOfficeResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.serviceProvider.fragment.adapter.SerProHomeAdapter
import kotlinx.android.synthetic.main.service_provider_main_fragment.*

import per.goweii.actionbarex.common.OnActionBarChildClickListener

class SerProHomeFragment : BaseFragment<SerProHomeContract.View, SerProHomePresenter>(),
    SerProHomeContract.View {
    private var serProHomeAdapter: SerProHomeAdapter? = null
    private val times = arrayOf("全部", "今日", "昨日", "本月", "上月")
    /**
     * Starts at "0" (全部). The presenter remaps it; for example, tab 1 (今日) is sent to the server
     * as timeType "2".
     */
    private var timeType = "0"//时间筛选类型，为 times 中选中项的下标
    private var myself = "0.00"//自身收益
    /**
     * Filled from the response's teamTradeAmount and shown in mAmountDirectly.
     */
    private var directly = "0.00"
    private var serviceProvider = "0.00"//直推服务商收益
    /**
     * Filled from the response's teamServiceAmount and shown in mTeamSePrTrVolume.
     */
    private var teamTradeAmount = "0.00"
    private val multiList: ArrayList<HomeMultiItemEntity> = arrayListOf()
    override fun getLayoutRes() = R.layout.service_provider_main_fragment

    /**
     * Copies four response fields into the cached strings, then into their views. The ?. calls
     * skip any view that is not available, so only the fields change in that case.
     */
    override fun getStatisticsForServiceOfficeSuccess(it: StatisticsForServiceOfficeResponse.StatisForServiceInfo) {
        myself = it.earnAmount
        directly = it.teamTradeAmount
        serviceProvider = it.directServiceAmount
        teamTradeAmount = it.teamServiceAmount
        mAmountMine?.text = myself
        mAmountDirectly?.text = directly
        mAmountTeam?.text = serviceProvider
        mTeamSePrTrVolume?.text = teamTradeAmount
    }

    override fun getStatisticsForServiceOfficeFail(msg: String) {
        showToast(msg)
    }

    override fun getTimeType(): String {
        return timeType
    }

    override fun getChildPresent(): SerProHomePresenter {
        return SerProHomePresenter()
    }

    override fun initData() {
        super.initData()
        initFootViewData()
        // The tab listener is attached after the tabs are selected in initFootViewData, so those
        // selections send nothing. This call is the only request made on first load.
        mPresenter?.statisticsForServiceOffice(false)
    }

    private fun initFootViewData() {
        for (i in times.indices) {
            mTabLayout!!.addTab(mTabLayout?.newTab()!!.setText(times[i]))
        }
        // Selecting tab 4 and then tab 0 leaves 全部 selected, which matches the initial timeType
        // "0".
        mTabLayout!!.getTabAt(4)?.select()
        mTabLayout!!.getTabAt(0)?.select()
        // Shows the "0.00" defaults until the first response arrives. mTeamSePrTrVolume keeps
        // whatever text the layout gives it.
        mAmountMine?.text = myself
        mAmountDirectly?.text = directly
        mAmountTeam?.text = serviceProvider
        mTabLayout?.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: XTabLayout.Tab?) {}
            override fun onTabUnselected(tab: XTabLayout.Tab?) {}
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                // The tab index becomes the filter. For example, 本月 at index 3 gives "3", which
                // the presenter sends as "4".
                timeType = tab?.position.toString()
                mPresenter?.statisticsForServiceOffice(false)
            }
        })
    }

    override fun initListener() {
        super.initListener()
        // Both shortcuts use this fragment as their listener, so their clicks are dispatched by id
        // in onMultiClick.
        mCommerceAcademy.setOnClickListener(this)
        mActivity.setOnClickListener(this)
        mABC?.setOnRightTextClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: android.view.View) {
                // The action bar's right text opens the notice screen and passes mDeliveryData
                // along.
                NavigationManager.goToNoticeActivity(activity, mDeliveryData)
            }
        })
    }

    override fun onMultiClick(v: android.view.View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mActivity -> NavigationManager.goToExerciseListActivity(
                activity,
                mDeliveryData
            )
            R.id.mCommerceAcademy -> NavigationManager.goToCollegeActivity(activity, mDeliveryData)
        }
    }

    /**
     * Banner auto-play runs only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    private fun stopAutoPlay() {
        mBanner?.stopAutoPlay()
    }

    private fun startAutoPlay() {
        mBanner?.startAutoPlay()
    }

    /**
     * Public refresh that re-requests the statistics using the currently selected timeType.
     */
    fun update_mine_fragment_data() {
        mPresenter?.statisticsForServiceOffice(false)
    }
}
