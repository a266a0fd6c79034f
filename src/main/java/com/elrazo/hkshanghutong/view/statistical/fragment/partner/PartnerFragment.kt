/*
 * Shows partner headcounts and, on the first time tag, a monthly bar chart. The tapped tag's
 * position is kept in timeType, which the presenter reads before each officeStatistics fetch.
 * Success, failure and the exception layout each send a finished refresh event.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.partner

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.statistical.OfficeStatisticsResponse
import com.elrazo.hkshanghutong.model.event.StatisticalRefreshFragmentEvent
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.ChartUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.statistical_fragment_partner.*

class PartnerFragment : LazyLoadFragment<PartnerContract.View, PartnerPresenter>(), PartnerContract.View {

    // A label's index becomes timeType, so this order must match the presenter's mapping.
    private val dateList = arrayOf("全部", "今日", "昨日", "本月", "上月")
    // Tag position as text, "0" to "4"; "0" matches the preselected first tag.
    private var timeType = "0"
    private val xAxleList = mutableListOf<String>()
    private val yAxleList = mutableListOf<Float>()

    override fun exceptionHandlingLayout() {
        sendRefreshFragmentViewEvent(true)
    }

    override fun officeStatisticsSuccess(info: OfficeStatisticsResponse.OfficeStatisticsInfo) {
        sendRefreshFragmentViewEvent(true)
        if(info.timeoffs!!.isNotEmpty()){
            // Only the first timeoffs entry is shown; an empty list keeps the previous numbers,
            // and a null one throws on the !!.
            mPartnerTotal.text = "${info.timeoffs[0].totalOff}人"
            mPartnerDirectly.text = "${info.timeoffs[0].levelOff}人"
            mPartnerTeam.text = "${info.timeoffs[0].teamlOff}人"
        }

        // The !! also requires yearList to be non-null, though it is only checked on the first
        // tag; on other tags the chart keeps its last drawing.
        if( timeType == "0" && info.yearList!!.isNotEmpty()){
            xAxleList.clear()
            yAxleList.clear()
            info.yearList.forEach {
                // Each key goes through AppDateUtils.getDateByMonth and gets the 月 suffix, and
                // each value becomes a bar via toFloat, keeping both lists index-aligned.
                xAxleList.add(AppDateUtils.getDateByMonth(it.key, "")+"月")
                yAxleList.add(it.value.toFloat())
            }
            ChartUtils.setBarChart(mBarChart, xAxleList, yAxleList, "", 12f, resources.getColor(R.color.colorTitleBg1))
        }
    }

    override fun officeStatisticsFail(msg: String) {
        // Earlier counts and chart stay; only the message is toasted.
        sendRefreshFragmentViewEvent(true)
        showToast(msg)
    }

    // Read during every request, so a tap must set timeType before fetching.
    override fun getTimeType(): String {
        return timeType
    }


    private fun initChartData() {
        val xAxleList = mutableListOf("1月","2月","3月","4月","5月","6月")
        val yAxleList= mutableListOf(100000f,0f,100f,0f,10f,1f)
        ChartUtils.setBarChart(mBarChart, xAxleList, yAxleList, "", 12f, resources.getColor(R.color.colorTitleBg1))
    }

    private fun resetChartData() {
        // Empty no-data text keeps the chart blank until a reply draws it.
        mBarChart.setNoDataText("")
        mBarChart.invalidate()
    }

    private fun initDateAdapter() {
        val tagAdapter = object : TagAdapter<String>(dateList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = LayoutInflater.from(parent.context).inflate(R.layout.statistical_layout_rv_item, mTFL, false) as TextView
                tv.text = s
                return tv
            }

        }
        tagAdapter.setSelectedList(0)

        mTFL.setOnTagClickListener { _, position,_->
            tagAdapter.setSelectedList(position)
            // Example: tapping the second tag stores "1", which the presenter sends as "2".
            timeType = position.toString()
            refreshFragmentView(true)
            true
        }
        mTFL.adapter = tagAdapter
    }


    override fun initData() {
        super.initData()
        resetChartData()
        initDateAdapter()
    }



    override fun initListener() {
        super.initListener()
        // Marks the refresh unfinished, then starts the first fetch without a dialog; tag taps
        // fetch with one.
        sendRefreshFragmentViewEvent(false)
        refreshFragmentView()
    }

    override fun getChildPresent(): PartnerPresenter {
        return PartnerPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.statistical_fragment_partner
    }

    fun refreshFragmentView(isShow: Boolean = false){
        getMPresenter()?.officeStatistics(isShow)
    }

    override fun sendRefreshFragmentViewEvent(isFinish: Boolean) {
        super.sendRefreshFragmentViewEvent(isFinish)
        val refreshFragmentEvent = StatisticalRefreshFragmentEvent()
        // Listeners receive the finish flag on an event tagged 1000008, alongside the base
        // handling.
        refreshFragmentEvent.code = 1000008
        refreshFragmentEvent.refreshFinish = isFinish
        sendEvent(refreshFragmentEvent)
    }
}
