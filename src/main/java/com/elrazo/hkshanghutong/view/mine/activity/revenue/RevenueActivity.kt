/*
 * Lists earnings records with their total, filtered by a period from titles1 and an income type
 * from titles2. Tapping mTime, mType or mTotal opens a one-row tag panel via initList; choosing a
 * tag stores its index, hides the panel and requests again. Every request goes through
 * officeEarnDetail(true), and the presenter reads back the load type, dates, earn type and
 * checkEarnType from this activity. mLoadType decides which loading indicator shows and, in
 * officeEarnDetailSuccess, whether results replace the list or are appended to it.
 */
package com.elrazo.hkshanghutong.view.mine.activity.revenue

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.listener.OnTagViewClickListener
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordsResponse
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.mine.adapter.RevenueAdapter
import com.elrazo.hkshanghutong.view.mine.adapter.RevenueRecordsAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.mine_activity_revenue.*
import java.util.Calendar
import java.util.Date

class RevenueActivity : BackBaseActivity<RevenueContract.View, RevenuePresenter>(), RevenueContract.View,
    OnTagViewClickListener, OnRefreshListener, OnLoadMoreListener {
    private val titles1 = arrayOf("全部", "本月", "上月", "今日", "昨日")
    private val titles2 = arrayOf("全部", "交易分润", "开通奖励", "交易达标", "会员奖励")
    private val list = ArrayList<RevenueRecordsResponse.RevenueRecordsInfo>()
    private var adapter: RevenueAdapter? = null
    private var mAdapter: RevenueRecordsAdapter? = null
    /**
     * Selected index into titles1, read by getStartDate and getEndDate; 0 means 全部.
     */
    private var mMonthNum = 0
    /**
     * Selected index into titles2, turned into a type code by getEarnType.
     */
    private var mTotalNum = 0
    /**
     * Which panel is open: 0 for the time tags, anything else for the type tags; onTagViewClick
     * uses it to pick which index to update.
     */
    private var mType1 = 0
    private var mEarnType: String = ""
    // 1: first load, 2: pull to refresh, 3: load more
    private var mLoadType: Int = 1
    private var mShowBottomTxt: String? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    /**
     * Set by a tag click and cleared by the next success, so a new filter replaces the list even
     * when mLoadType is still 3 from an earlier load more.
     */
    private var checkEarnType = false
    private var isOpenLoadMore = true

    override fun getLoadType(): Int {
        return mLoadType
    }

    // The isOpenLoadMore gate lets only one load-more request run at a time. closeLoadingDialog
    // reopens it, so a request that never closes its loading state blocks further paging.
    override fun onLoadMore() {
        //加载更多
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.officeEarnDetail(true)
        }
    }

    override fun onRefresh() {
        //下拉刷新
        mLoadType = 2
        // Refresh is not gated by isOpenLoadMore, so it can start while a load more is pending.
        mPresenter?.officeEarnDetail(true)
    }

    override fun getChildPresent(): RevenuePresenter {
        return RevenuePresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_revenue
    }

    override fun getCheckEarnType(): Boolean {
        return checkEarnType
    }

    override fun getEarnType(): String {
        // Example: choosing 开通奖励 (position 2) yields "4", and 全部 (position 0) yields an empty
        // string. A position outside 0 to 5 leaves the previous mEarnType unchanged.
        when (mTotalNum) {
            0 -> {
                mEarnType = ""
            }
            1 -> {
                mEarnType = "1"
            }
            2 -> {
                mEarnType = "4"
            }
            3 -> {
                mEarnType = "5"
            }
            4 -> {
                mEarnType = "3"
            }
            5 -> {
                mEarnType = "2"
            }
        }
        return mEarnType
    }

    // Maps a titles1 position to its period: 本月 from the 1st to today, 上月 its 1st to its last
    // day, 今日 and 昨日 that one day, and 全部 no dates.
    override fun getStartDate(): String {
        return when (mMonthNum) {
            1 -> AppDateUtils.getDateStr(Date(), "yyyy-MM-01")
            2 -> AppDateUtils.getOldDateByMonth(Date(), -1, "yyyy-MM-01")
            3 -> AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
            4 -> AppDateUtils.getOldDateByDay(Date(), -1, "yyyy-MM-dd")
            else -> ""
        }
    }

    override fun getEndDate(): String {
        return when (mMonthNum) {
            1, 3 -> AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
            // For 上月, the calendar is first moved to the 1st of the current month and then shifted
            // back one day, so the end is the previous month's last day whatever its length.
            2 -> AppDateUtils.getOldDateByDay(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.time, -1, "yyyy-MM-dd")
            4 -> AppDateUtils.getOldDateByDay(Date(), -1, "yyyy-MM-dd")
            else -> ""
        }
    }

    override fun officeEarnDetailSuccess(it: OfficeEarnDetailResponse.OfficeEarnDetailInfo, isEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // isEnd decides paging: at the end, load more is disabled and the footer shows THE_END;
        // otherwise load more is re-enabled and the footer hidden.
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // A first load or refresh always replaces the data and shows the empty state when nothing
        // came back. Load more appends, unless a filter changed since, in which case it replaces
        // too.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            checkEarnType = false
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            val list = it.resultList
            if (checkEarnType) {
                adapter!!.setNewData(list)
                checkEarnType = false
            } else {
                adapter!!.addData(list)
            }
        }
        // The total is updated on every success, appended pages included.
        mTotalMoney.text = BigDecimalUtils.formatAmount(it.totalAmt)
    }

    override fun officeEarnDetailFail(msg: String?) {
        showToast(msg)
    }

    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        // No earnings match, so the total is nil rather than that of the last query.
        mTotalMoney.text = BigDecimalUtils.formatAmount("0")
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onTagViewClick(view: View?, position: Int) {
        mHeadView.visibility = View.VISIBLE
        if (mType1 == 0) {
            mMonthNum = position
            mMonth.text = titles1[position]
        } else {
            mTotalNum = position
            mTotal.text = titles2[position]
        }
        mTopLL.visibility = View.GONE
        // Marking the filter change lets officeEarnDetailSuccess replace rather than append when
        // mLoadType is 3.
        checkEarnType = true
        mPresenter?.officeEarnDetail(true)
    }

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("收入记录")
    }

    private fun initAdapter() {
        adapter = RevenueAdapter()
        mRV.setLayoutManager(LinearLayoutManager(this))
        mRV.iAdapter = adapter
    }

    /**
     * Rebuilds the header list as a single group of tags, with checked marking the current
     * selection; mAdapter is created once and reused each time a panel opens.
     */
    private fun initList(title: String, titles: Array<String>, checked: Int) {
        val info = RevenueRecordsResponse.RevenueRecordsInfo(title, listOf(*titles), checked)
        list.clear()
        list.add(info)
        if (null == mAdapter) mAdapter = RevenueRecordsAdapter()
        mAdapter!!.setNewData(list)
        mHeaderRV.setLayoutManager(LinearLayoutManager(this))
        mHeaderRV.iAdapter = mAdapter
        mAdapter!!.setOnTagViewClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mTime -> {  //时间
                mType1 = 0
                mTopLL.visibility = View.VISIBLE
                initList("时间", titles1, mMonthNum)
            }
            // mTotal and mType both open the income-type panel.
            R.id.mTotal, R.id.mType -> {  //类型
                mType1 = 1
                mTopLL.visibility = View.VISIBLE
                initList("收入类", titles2, mTotalNum)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mTime.setOnClickListener(this)
        mType.setOnClickListener(this)
        mTotal.setOnClickListener(this)
        // The footer is fetched before the listeners are set so that showLoadingDialog and
        // officeEarnDetailSuccess can update it.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (null != mShowBottomTxt && null != loadMoreFooterView)
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // The first request runs with mLoadType still 1, so the full loading dialog is used.
        mPresenter?.officeEarnDetail(true)
    }

    //loading
    override fun showLoadingDialog() {
        // Example: after onLoadMore sets mLoadType to 3, loading shows in the footer instead of a
        // dialog; after onRefresh (2), the pull-to-refresh spinner is used.
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
        }
    }

    override fun closeLoadingDialog() {
        // Reset before the switch so the load-more gate reopens after any kind of load.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
        }
    }
}
