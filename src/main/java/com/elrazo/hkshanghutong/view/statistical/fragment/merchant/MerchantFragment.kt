/*
 * Shows merchant headcounts and, on the first time tag, a monthly bar chart. The tapped tag's
 * position is kept in timeType, which the presenter reads before each fetch. Success, failure and
 * the exception layout each send a finished refresh event.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.merchant

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.statistical.MerStatisticsResponse
import com.elrazo.hkshanghutong.model.event.StatisticalRefreshFragmentEvent
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.ChartUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.statistical_fragment_merchant.*

class MerchantFragment : LazyLoadFragment<MerchantContract.View, MerchantPresenter>(), MerchantContract.View {

    // A label's index becomes timeType, so this order must match the presenter's mapping.
    private val dateList = arrayOf("全部", "今日", "昨日", "本月", "上月")
    // Tag position as text, "0" to "4"; "0" matches the preselected first tag.
    private var timeType = "0"
    private val xAxleList = mutableListOf<String>()
    private val yAxleList = mutableListOf<Float>()

    override fun exceptionHandlingLayout() {
        sendRefreshFragmentViewEvent(true)
    }

    override fun merStatisticsSuccess(info: MerStatisticsResponse.MerStatisticsInfo) {
        sendRefreshFragmentViewEvent(true)
        //商户数量
        if(info.timeMer!!.isNotEmpty()){
            // Only the first timeMer entry is shown; an empty list keeps the previous numbers, and
            // a null one throws on the !!.
            mMerchantTotal.text = "${info.timeMer[0].totalMer}人"
            mMerchantMine.text = "${info.timeMer[0].levelMer}人"
            mMerchantTeam.text = "${info.timeMer[0].teamlMer}人"
        }
        // monthly chart only for the "all" tab
        if( timeType == "0" && info.yearList!!.isNotEmpty()){
            // On other tags, or with an empty yearList, the chart keeps its last drawing.
            xAxleList.clear()
            yAxleList.clear()
            info.yearList.forEach {
                // Each key goes through AppDateUtils.getDateByMonth and gets the 月 suffix, and
                // each value becomes a bar via toFloat, so both lists stay index-aligned.
                xAxleList.add(AppDateUtils.getDateByMonth(it.key, "")+"月")
                yAxleList.add(it.value.toFloat())
            }
            ChartUtils.setBarChart(mBarChart, xAxleList, yAxleList, "", 12f, resources.getColor(R.color.colorTitleBg1))
        }
    }

    override fun merStatisticsFail(msg: String) {
        // Counts and chart from earlier replies stay; only the message is toasted.
        sendRefreshFragmentViewEvent(true)
        showToast(msg)
    }

    // Read during every request, so a tap must set timeType before fetching.
    override fun getTimeType(): String {
        return timeType
    }


    private fun initChartData() {
        val xAxleList = mutableListOf("1月","2月","3月","4月","5月","6月")
        val yAxleList= mutableListOf(0f,0f,0f,0f,0f,0f)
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
                val tv = LayoutInflater.from(parent.context)
                        .inflate(R.layout.statistical_layout_rv_item, mTFL, false) as TextView
                tv.text = s
                return tv
            }

        }
        tagAdapter.setSelectedList(0)

        mTFL.setOnTagClickListener { _, position,_->
            tagAdapter.setSelectedList(position)
            // Example: tapping the fourth tag stores "3", which the presenter sends as "4".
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

    override fun getChildPresent(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.statistical_fragment_merchant
    }

    fun refreshFragmentView(isShow: Boolean = false) {
        getMPresenter()?.merStatistics(isShow)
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
