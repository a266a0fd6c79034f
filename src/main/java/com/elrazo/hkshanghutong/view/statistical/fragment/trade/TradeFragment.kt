/*
 * Shows the trade amount and trade count for three groups of deal statistics, filtered by a row of
 * time tabs. A tag flow of five time labels keeps the selected position in timeType. A tap stores
 * that position and asks the presenter to reload, and the presenter reads it back through
 * getTimeType. The first load starts in initListener. The success and failure callbacks both post
 * a refresh-finished event first, then fill the text views or show a toast.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.trade

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.statistical.DealStatisticsResponse
import com.elrazo.hkshanghutong.model.event.StatisticalRefreshFragmentEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.statistical_fragment_trade.*

/**
 *    des   :数据总览-->交易额
 */
class TradeFragment : LazyLoadFragment<TradeContract.View, TradePresenter>(), TradeContract.View {

    companion object {
        val TO_BE_COMPARED: String = "10000" //与10000比较大小
        val WAN_YUAN: String = "万元"
        val YUAN: String = "元"
        val PEN: String = "笔"
    }

    // Each label's array index becomes timeType, so this order must match the 0 to 4 codes below.
    private val dateList = arrayOf("全部", "今日", "昨日", "本月", "上月") //当时时间选择

    //0-全部 1-今日 2-昨日 3-本月 4-上月
    private var timeType: String = "0"

    override fun getLayoutRes() = R.layout.statistical_fragment_trade

    /**反馈组件一次性调用，用于异常情况下进行处理*/
    override fun exceptionHandlingLayout() {
        // Marks the refresh as finished on the error path as well.
        sendRefreshFragmentViewEvent(true)
    }

    override fun dealStatisticsSuccess(it: DealStatisticsResponse.DealStatisticsInfo) {
        sendRefreshFragmentViewEvent(true)
        if (it.resultList!!.isNotEmpty()) {
            for (i in 0 until it.resultList.size) {
                // Each entry's type picks a row: "0" fills the total views, "1" the mine views and
                // "2" the team views, while other types are skipped. A missing deal shows as "0",
                // so a null amount is displayed as the formatted "0" followed by 元.
                when (it.resultList[i].type) {
                    "0" -> {
                        handleAmount(it.resultList[i].deal?.amount ?: "0",
                                mTotalAmount)
                        handleTradeNum(it.resultList[i].deal?.total ?: "0",
                                mTotalTradeNum)
                    }

                    "1" -> {
                        handleAmount(it.resultList[i].deal?.amount ?: "0",
                                mMineAmount)
                        handleTradeNum(it.resultList[i].deal?.total ?: "0",
                                mMineTradeNum)
                    }

                    "2" -> {
                        handleAmount(it.resultList[i].deal?.amount ?: "0",
                                mTeamAmount)
                        handleTradeNum(it.resultList[i].deal?.total ?: "0",
                                mTeamTradeNum)
                    }
                }
            }
        }
    }

    override fun dealStatisticsFail(msg: String) {
        sendRefreshFragmentViewEvent(true)
        showToast(msg)
    }

    override fun getTimeType() = timeType

    /**初始化Adapter*/
    private fun initAdapter() {
        val tagAdapter = object : TagAdapter<String>(dateList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                return (LayoutInflater.from(parent.context).inflate(R.layout.statistical_layout_rv_item,
                        mTFL, false) as TextView).apply {
                    text = s
                }
            }
        }.apply {
            // Preselects 全部 to match the initial timeType of "0".
            setSelectedList(0)
        }

        mTFL.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                tagAdapter.setSelectedList(position)
                // The position is stored before reloading because the presenter reads it through
                // getTimeType; tapping 昨日, for example, sets timeType to "2".
                timeType = "$position"
                refreshFragmentView(true)
                return true
            }
        })

        mTFL.adapter = tagAdapter
    }

    /**初始化数据*/
    override fun initData() {
        super.initData()
        initAdapter()
    }

    /**初始化监听*/
    override fun initListener() {
        super.initListener()
        // Starts the first load with a false flag, whereas tag taps reload with true.
        mPresenter?.dealStatistics(false)
    }

    override fun getChildPresent(): TradePresenter = TradePresenter()

    /**刷新View，来自一级Activity的刷新事件*/
    fun refreshFragmentView(b: Boolean = false) {
        mPresenter?.dealStatistics(b)
    }

    /**发送Fragment状态事件*/
    override fun sendRefreshFragmentViewEvent(b: Boolean) {
        super.sendRefreshFragmentViewEvent(b)
        // After the base handling, also sends a StatisticalRefreshFragmentEvent that carries the
        // same finished flag.
        sendEvent(StatisticalRefreshFragmentEvent().apply {
            setCode(1000008)
            setRefreshFinish(b)
        })
    }

    /**处理交易笔数*/
    private fun handleTradeNum(tradeNum: String, tv: TextView) {
        // Appends 笔 to the raw count, so "12" becomes "12笔".
        tv.text = tradeNum.plus(PEN)
    }

    /**处理交易额*/
    private fun handleAmount(amount: String, tv: TextView) {
        // The amount is formatted by BigDecimalUtils and always ends with 元.
        tv.text = BigDecimalUtils.formatAmount(amount) + YUAN//元为单位
    }

    private fun compare(amount: String): Boolean =
            BigDecimalUtils.compare(amount, TO_BE_COMPARED)//amount与10000相比
}
