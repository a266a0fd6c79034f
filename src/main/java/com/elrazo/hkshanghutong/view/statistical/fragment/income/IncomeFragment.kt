/*
 * Shows earnings statistics as an expandable list with a row of date filter tags above it. Tapping
 * a tag stores its position as the time type and asks IncomePresenter for fresh data, which reads
 * that value back through getTimeType. A successful reply becomes one group per result item plus a
 * totals group, each with one child row per income kind. A refresh event with refreshFinish set to
 * true is posted after every reply or handled error.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.income

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.statistical.EarnStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.income.ExpandLevel
import com.elrazo.hkshanghutong.model.data.statistical.income.ExpandLevel2
import com.elrazo.hkshanghutong.model.event.StatisticalRefreshFragmentEvent
import com.elrazo.hkshanghutong.view.statistical.adapter.IncomeAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.math.BigDecimal
import androidx.recyclerview.widget.LinearLayoutManager

class IncomeFragment : LazyLoadFragment<IncomeContract.View, IncomePresenter>(), IncomeContract.View {
    /**
     * Labels for the filter tags; a tag's position becomes timeType, so their order must match the
     * mapping in IncomePresenter.
     */
    private val dateList = arrayOf("全部","今日","昨日","本月","上月")
    /**
     * These three arrays are read at the same index: result types "0", "1" and "2" take entry 0, 1
     * and 2 of each for the group's label, background and icon.
     */
    private val itemList = arrayOf("总收益","我的收益","团队收益")
    private val bgColorList = arrayOf(R.drawable.statistical_ll_bg_shape_top,R.drawable.statistical_ll_bg_shape_center,R.drawable.statistical_ll_bg_shape_bottom)
    private val imgList = arrayOf(R.drawable.statistical_icon_zsy,R.drawable.statistical_icon_wdsy,R.drawable.statistical_icon_tdsy)
    /**
     * Groups built from the latest reply; the adapter is first created over this list.
     */
    private val list = arrayListOf<MultiItemEntity>()
    /**
     * The data actually handed to the adapter on success, holding only the first group of list.
     */
    private val dataProcessList = arrayListOf<MultiItemEntity>()
    private var incomeAdapter: IncomeAdapter? = null
    /**
     * Position of the selected date tag as a string, "0" to "4"; starts at "0" to match the tag
     * preselected in initDateAdapter.
     */
    private var timeType = "0"

    override fun exceptionHandlingLayout() {
        sendRefreshFragmentViewEvent(true)
    }

    override fun earnStatisticsSuccess(it: EarnStatisticsResponse.EarnStatisticsInfo) {
        sendRefreshFragmentViewEvent(true)

        // resultList must not be null; an empty one takes the else branch and clears the adapter.
        if (it.resultList!!.isNotEmpty()){
            list.clear()
            dataProcessList.clear()

            // Running totals per income kind across all result items, used for the totals group
            // built after the loop.
            var profitSum = BigDecimal(0)
            var openSum = BigDecimal(0)
            var reachSum = BigDecimal(0)
            var memberSum = BigDecimal(0)//会员返现
            var singleSum = BigDecimal(0)//单品返现
            var expandLevel: ExpandLevel? = null

            for (i in 0 until it.resultList.size) {
                // Picks the group header from the item's type; other types build no new header.
                when(it.resultList[i].type){
                    "0" -> expandLevel = ExpandLevel(imgList[0],itemList[0],"",bgColorList[0])
                    "1" -> expandLevel = ExpandLevel(imgList[1],itemList[1],"",bgColorList[1])
                    "2" -> expandLevel = ExpandLevel(imgList[2],itemList[2],"",bgColorList[2])
                }

                // Items with an empty response map add no group to list.
                if (it.resultList[i].response!!.isNotEmpty()){
                    var itemSum = BigDecimal(0)

                    var expandLevel2 : ExpandLevel2
                    var index = 0
                    var msg = ""
                    // Each key adds its value to the group's sum and to the matching kind total,
                    // and adds a child row at the key's fixed index. For a response {deal: "1.5",
                    // open: "2"} the group amount becomes "3.5". BigDecimal throws
                    // NumberFormatException on a value that is not a decimal number.
                    for ((key, value) in it.resultList[i].response!!) {
                        when(key){
                            "deal" -> {
                                index = 0
                                msg = "分润收益"
                                profitSum = profitSum.add(BigDecimal(value))
                            }
                            "open" -> {
                                index = 1
                                msg = "开通收益"
                                openSum = openSum.add(BigDecimal(value))
                            }
                            "reach" -> {
                                index = 2
                                msg = "交易达标"
                                reachSum = reachSum.add(BigDecimal(value))
                            }
                            "member" -> {
                                index = 3
                                msg = "会员返现"
                                memberSum = memberSum.add(BigDecimal(value))
                            }
                            "single" -> {
                                index = 4
                                msg = "单品返现"
                                singleSum = singleSum.add(BigDecimal(value))
                            }
                        }

                        expandLevel2 = ExpandLevel2(msg,value)
                        itemSum = itemSum.add(BigDecimal(value))
                        expandLevel!!.addSubItem(index,expandLevel2)
                    }

                    expandLevel!!.amount = itemSum.toString()
                    list.add(expandLevel)
                }
            }

            // Totals over all result items, following the key order of the first item
            expandLevel = ExpandLevel(imgList[0],itemList[0],"",bgColorList[0])
            var amount = BigDecimal(0)
            var totalSum = BigDecimal(0)
            var index = 0
            var msg = ""
            // Rows of the totals group follow the first item's keys, so a key found only in later
            // items is summed above but gets no row here. If two items hold deal "1.5" and "2.5",
            // the deal row shows "4.0".
            for ((key, _) in it.resultList[0].response!!) {
                when(key){
                    "deal" -> {
                        index = 0
                        msg = "分润收益"
                        amount = profitSum
                    }
                    "open" -> {
                        index = 1
                        msg = "开通收益"
                        amount = openSum
                    }
                    "reach" -> {
                        index = 2
                        msg = "交易达标"
                        amount = reachSum
                    }
                    "member" -> {
                        index = 3
                        msg = "会员返现"
                        amount = memberSum
                    }
                    "single" -> {
                        index = 4
                        msg = "单品返现"
                        amount = singleSum
                    }
                }
                totalSum = totalSum.add(amount)
                expandLevel.addSubItem(index,ExpandLevel2(msg,amount.toString()))
            }

            expandLevel.amount = totalSum.toString()

            list.add(expandLevel)
            // list[0] is the first per-item group, or the totals group when every item's response
            // map was empty.
            dataProcessList.add(list[0])
            incomeAdapter!!.setNewData(dataProcessList)

        }else{
            // Passing null clears the shown rows.
            incomeAdapter!!.setNewData(null)
        }
    }

    /**
     * Failure also posts a finished refresh event, then shows the server's message.
     */
    override fun earnStatisticsFail(msg: String) {
        sendRefreshFragmentViewEvent(true)

        showToast(msg)
    }

    /**
     * Must run after the view exists, since it finds the RecyclerView through requireView;
     * initData calls it after the date tags are set up.
     */
    private fun initItemAdapter(){
        incomeAdapter = IncomeAdapter(list)
        incomeAdapter!!.openLoadAnimation(5)
        requireView().findViewById<IRecyclerView>(R.id.mRV).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<IRecyclerView>(R.id.mRV).iAdapter = incomeAdapter
        incomeAdapter!!.expand(0,true)
    }

    private fun initDateAdapter(){
        // Each tag is inflated from the item layout with the flow layout as parent but not
        // attached, leaving that to the flow layout.
        val tagAdapter = object : TagAdapter<String>(dateList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val textView = LayoutInflater.from(parent.context).inflate(R.layout.statistical_layout_rv_item, requireView().findViewById<TagFlowLayout>(R.id.mTFL), false) as TextView
                textView.text = s
                return textView
            }
        }
        tagAdapter.setSelectedList(0)
        requireView().findViewById<TagFlowLayout>(R.id.mTFL).setOnTagClickListener(object : TagFlowLayout.OnTagClickListener{
            // Returning true marks the click as handled; the tap stores the position as timeType
            // and requests again with true.
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                tagAdapter.setSelectedList(position)
                timeType = position.toString()
                refreshFragmentView(true)
                return true
            }
        })
        requireView().findViewById<TagFlowLayout>(R.id.mTFL).adapter = tagAdapter
    }

    override fun initData() {
        super.initData()
        initDateAdapter()
        initItemAdapter()
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<IRecyclerView>(R.id.mRV).isLoadMoreEnabled = false
        requireView().findViewById<IRecyclerView>(R.id.mRV).isRefreshEnabled = false
        // Posts an unfinished refresh event, then issues the first request with the default false
        // flag.
        sendRefreshFragmentViewEvent(false)
        refreshFragmentView()
    }

    override fun getLayoutRes(): Int = R.layout.statistical_fragment_income

    override fun getChildPresent(): IncomePresenter {
        return IncomePresenter()
    }

    /**
     * The flag goes unchanged into the presenter's request; the first load passes false, tag taps
     * pass true.
     */
    fun refreshFragmentView(b: Boolean = false) {
        mPresenter?.earnStatistics(b)
    }

    override fun getTimeType(): String {
        return timeType
    }

    /**
     * Every call, true or false, also posts a StatisticalRefreshFragmentEvent carrying the same
     * flag as refreshFinish.
     */
    override fun sendRefreshFragmentViewEvent(b: Boolean) {
        super.sendRefreshFragmentViewEvent(b)

        sendEvent(StatisticalRefreshFragmentEvent().apply {
            code = 1000008
            refreshFinish = b
        })
    }
}
