/*
 * Shows terminal statistics as an expandable grouped list, with a row of date tags that sets the
 * time filter. Tapping a tag stores its position as timeType and asks the presenter to reload; the
 * presenter reads it back through getTimeType. On success the groups are rebuilt and reordered
 * into dataProcessingList before the adapter gets them. Success, failure and the exception path
 * each post a refresh event with refreshFinish true.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.terminal

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.statistical.ProductStatisticsResponse
import com.elrazo.hkshanghutong.model.data.statistical.income.ExpandLevel
import com.elrazo.hkshanghutong.model.data.statistical.income.ExpandLevel2
import com.elrazo.hkshanghutong.model.event.StatisticalRefreshFragmentEvent
import com.elrazo.hkshanghutong.view.statistical.adapter.TerminalAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.statistical_fragment_income.*

class TerminalFragment : LazyLoadFragment<TerminalContract.View, TerminalPresenter>(), TerminalContract.View {

    // Created in initItemAdapter during initData; the result callbacks dereference it with !!, so
    // they assume initData has already run.
    private var terminalAdapter: TerminalAdapter? = null

    // Only ends the refresh indicator; the list keeps whatever it showed before.
    override fun exceptionHandlingLayout() {
        //异常处理
        sendRefreshFragmentViewEvent(refreshFinish = true)
    }

    // Each resultList entry becomes one ExpandLevel group picked by its type, and each entry of
    // its map becomes a child at a position set by the key.
    override fun productStatisticsSuccess(info: ProductStatisticsResponse.ProductStatisticsInfo) {
        sendRefreshFragmentViewEvent(refreshFinish = true)
        // resultList must be non-null or !! throws; an empty list clears the adapter through
        // setNewData(null).
        if (info.resultList!!.isNotEmpty()) {
            // Both lists are cleared so a reload replaces the groups instead of appending to them.
            list.clear()
            dataProcessingList.clear()
            for (i in 0 until info.resultList.size) {
                var bgColor: ExpandLevel? = null
                // Types "0", "1" and "2" pick the matching icon, title and background from the
                // parallel arrays; any other type leaves bgColor null, and the !! calls below
                // throw.
                when (info.resultList[i].type) {
                    "0" -> {
                        bgColor = ExpandLevel(imgList[0], itemList[0], "", bgColorList[0])
                    }
                    "1" -> {
                        bgColor = ExpandLevel(imgList[1], itemList[1], "", bgColorList[1])
                    }
                    "2" -> {
                        bgColor = ExpandLevel(imgList[2], itemList[2], "", bgColorList[2])
                    }
                }
                if (info.resultList[i].productStatisticsVo!!.isNotEmpty()) {
                    var amount = ""
                    // For a key outside the four known ones, index and mAmountDesc keep the values
                    // set by the previous entry.
                    var index = 0
                    var mAmountDesc = ""
                    val productStatisticsMap = info.resultList[i].productStatisticsVo!!
                    for (data in productStatisticsMap) {
                        when (data.key) {
                            "repertory" -> {
                                // Only "repertory" sets amount, so the group's headline amount is
                                // the stock count; if that key is missing it stays empty.
                                amount = data.value
                                index = 0
                                mAmountDesc = "库存数量"
                            }
                            "activation" -> {
                                mAmountDesc = "激活数量"
                                index = 1
                            }
                            "open" -> {
                                mAmountDesc = "开通数量"
                                index = 2
                            }
                            "reach" -> {
                                index = 3
                                mAmountDesc = "达标数量"
                            }
                        }
                        // For example, key "open" with value "12" gives the child ("开通数量", "12"),
                        // added with index 2.
                        val productSonItemInfo = ExpandLevel2(
                            mAmountDesc,
                            data.value
                        )
                        bgColor!!.addSubItem(index, productSonItemInfo)
                    }
                    bgColor!!.amount = amount
                }
                list.add(bgColor!!)
            }
            // Display order is list[2], list[0], list[1], so at least three groups are needed, or
            // this throws IndexOutOfBoundsException. A group with an empty productStatisticsVo
            // shows with no amount and no children.
            dataProcessingList.add(list[2])
            dataProcessingList.add(list[0])
            dataProcessingList.add(list[1])
            // The adapter receives the reordered list, not the list it was constructed with.
            terminalAdapter!!.setNewData(dataProcessingList)
        } else {
            terminalAdapter!!.setNewData(null)
        }
    }

    // Failure ends the refresh and shows the message; the list keeps its old data.
    override fun productStatisticsFail(msg: String) {
        sendRefreshFragmentViewEvent(refreshFinish = true)
        showToast(msg)
    }

    override fun getTimeType() = timeType

    // Tag labels; a tag's position 0 to 4 becomes timeType.
    private val dateList = arrayOf("全部", "今日", "昨日", "本月", "上月")
    // itemList, bgColorList and imgList are parallel arrays indexed by group type 0 to 2.
    private val itemList = arrayOf("终端总数", "我的终端", "团队终端")
    private val bgColorList = arrayOf(R.drawable.statistical_ll_bg_shape_top, R.drawable.statistical_ll_bg_shape_center, R.drawable.statistical_ll_bg_shape_bottom)
    private val imgList = arrayOf(R.drawable.statistical_icon_zdzs, R.drawable.statistical_icon_wdzd, R.drawable.statistical_icon_wdzd)
    // Groups in the order resultList delivers them; this is also the list handed to the adapter's
    // constructor.
    private val list = ArrayList<MultiItemEntity>()
    //数据展示结构
    private val dataProcessingList = ArrayList<MultiItemEntity>()
    private fun initItemAdapter() {
        terminalAdapter = TerminalAdapter(list).apply {
            // 从右侧滑入的加载动画
            openLoadAnimation(5)
        }
        mRV.layoutManager = (LinearLayoutManager(activity))
        mRV.iAdapter = terminalAdapter
        // Runs at setup, before any data has arrived.
        terminalAdapter!!.expandAll(0, true)
    }

    private var timeType = "0"//0:全部 1:今日 2:昨日 3:本月 4:上月

    private fun initDateAdapter() {
        val mAdapter = object : TagAdapter<String>(dateList) {
            override fun getView(parent: FlowLayout, position: Int, str: String): View {
                val tv = LayoutInflater.from(parent.context)
                    .inflate(R.layout.statistical_layout_rv_item, mTFL, false) as TextView
                tv.text = str
                return tv
            }
        }
        // The first tag is preselected to match the initial timeType "0".
        mAdapter.setSelectedList(0)
        mTFL.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                mAdapter.setSelectedList(position)
                // For example, tapping 本月 at position 3 stores "3", which the presenter sends as
                // request type "4".
                timeType = position.toString()
                refreshFragmentView(true)
                return true
            }
        })
        mTFL.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        initDateAdapter()
        initItemAdapter()
    }

    // Turns off the list's own refresh and load-more, posts refreshFinish false to mark loading as
    // started, then makes the first request with isRefresh false.
    override fun initListener() {
        super.initListener()
        mRV.setLoadMoreEnabled(false)
        mRV.setRefreshEnabled(false)
        sendRefreshFragmentViewEvent(refreshFinish = false)
        refreshFragmentView()
    }

    override fun getLayoutRes() = R.layout.statistical_fragment_income

    override fun getChildPresent() = TerminalPresenter()

    /**
     * 查询终端统计数据
     */
    fun refreshFragmentView(isRefresh: Boolean = false) {
        // If mPresenter is null, no request is made.
        mPresenter?.productStatistics(isRefresh)
    }

    override fun sendRefreshFragmentViewEvent(refreshFinish: Boolean) {
        super.sendRefreshFragmentViewEvent(refreshFinish)
        val event = StatisticalRefreshFragmentEvent()
        // Every refresh event from this fragment carries code 1000008, together with the finish
        // flag set below.
        event.code = 1000008
        event.isRefreshFinish = refreshFinish
        sendEvent(event)
    }
}
