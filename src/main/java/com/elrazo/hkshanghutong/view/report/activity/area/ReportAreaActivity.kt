/*
 * Shows one level of a province, city and district picker as a paged list, and opens a fresh copy
 * of itself for each deeper level. Picks made so far live in Constants.ProvinceCityCountry, so
 * later copies can read the earlier choices. mLoadType (1 first load, 2 pull-to-refresh, 3
 * load-more) does two jobs: the presenter reads it to choose the page, and this screen uses it to
 * pick the progress indicator and to decide whether new rows replace or extend the list.
 * isOpenLoadMore stops a refresh or a second load-more while a load-more is running.
 */
package com.elrazo.hkshanghutong.view.report.activity.area

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.AddrAreaResponse
import com.elrazo.hkshanghutong.model.data.report.ReportAreaResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.report.adapter.ReportAreaAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.mine_activity_addr_area.*

/**
 * @Description:服务区域列表页
 */
class ReportAreaActivity : BackBaseActivity<ReportAreaContract.View, ReportAreaPresenter>(), ReportAreaContract.View,
    OnRefreshListener,
    OnLoadMoreListener {

    //页面来源
    private var sourceFrom: String? = null

    //用户信息
    private var userInfo: UserResponse.UserInfo? = null

    //页面传递的参数
    private var mCode: String? = null
    private var mName: String? = null
    private var mShowBottomTxt: String? = null

    private var adapter: ReportAreaAdapter? = null
    private val list = arrayListOf<AddrAreaResponse.AddrAreaItemInfo>()

    //loadMoreFooter
    private var loadMoreFooterView: LoadMoreFooterView? = null

    //默认代表第一次加载
    private var mLoadType = 1

    private var isOpenLoadMore = true

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_addr_area
    }

    override fun getChildPresent(): ReportAreaPresenter {
        return ReportAreaPresenter()
    }

    override fun initView() {
        super.initView()
        // A missing code falls back to "-1", which marks the province level.
        mCode = mReceiverData?.getString("code") ?: "-1"
        mName = mReceiverData?.getString("name")

        // When the stored source is "bind", the bundle also carries a user whose token and office
        // code the presenter adds to the request.
        sourceFrom = SPUtils.getValue("Bind_COME_FROM")
        if (sourceFrom == "bind") {
            userInfo = mReceiverData?.getSerializable("Bind_USER_INFO") as UserResponse.UserInfo
        }
        // The level comes from the code. For example, picking province "P" stores codeType "P" and
        // opens a copy with code "P", so that copy is titled 选择市. Picking city "C" then opens a
        // copy with "C", which differs from "P", so it is titled 选择区.
        if (mCode == "-1") {
            setActionBarCommonTitle("选择省")
        } else if (mCode == Constants.ProvinceCityCountry.codeType) {
            setActionBarCommonTitle("选择市")
        } else {
            setActionBarCommonTitle("选择区")
        }
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getAddrAreaList(true)
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        adapter?.setOnItemClickListener { adapter, view, position ->
            // 列表前两个位置为刷新头和头部容器
            val data = adapter.getItem(position - 2) as ReportAreaResponse.ReportAreaItemInfo
            if (mCode == "-1") {
                // codeType is set to the chosen province code so that the next copy recognises
                // itself as the city level.
                Constants.ProvinceCityCountry.codeType = data.code ?: ""
                Constants.ProvinceCityCountry.provinceCode = data.code ?: ""
                Constants.ProvinceCityCountry.provinecName = data.name ?: ""
                Constants.ProvinceCityCountry.provinceGbCode = data.gbCode ?: ""
                mDeliveryData?.apply {
                    putString("code", data.code)
                    putString("name", data.name)
                    if (sourceFrom == "bind") {
                        putSerializable("Bind_USER_INFO", userInfo)
                    }
                }
                // The same delivery bundle is passed on, so the bound user reaches every deeper
                // level.
                NavigationManager.goToReportAreaActivity(this@ReportAreaActivity, mDeliveryData)
            } else if (mCode == Constants.ProvinceCityCountry.codeType) {
                Constants.ProvinceCityCountry.cityCode = data.code ?: ""
                Constants.ProvinceCityCountry.citeName = data.name ?: ""
                Constants.ProvinceCityCountry.cityGbCode = data.gbCode ?: ""
                mDeliveryData?.apply {
                    putString("code", data.code)
                    putString("name", data.name)
                    if (sourceFrom == "bind") {
                        putSerializable("Bind_USER_INFO", userInfo)
                    }
                }
                NavigationManager.goToReportAreaActivity(this@ReportAreaActivity, mDeliveryData)
            } else {
                // At the district level, the event combines the province and city held in the
                // shared constants with the district that was tapped.
                val event = AddrAreaEvent()
                event.code = 1000002
                event.provinceCode = Constants.ProvinceCityCountry.provinceCode
                event.provinceName = Constants.ProvinceCityCountry.provinecName
                event.cityCode = Constants.ProvinceCityCountry.cityCode
                event.cityName = Constants.ProvinceCityCountry.citeName
                event.countryCode = data.code ?: ""
                event.countryName = data.name ?: ""
                sendEvent(event)
                AppManager.finishActivity(ReportAreaActivity::class.java)
            }
        }
    }

    /**
     * 初始化列表展示
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = ReportAreaAdapter()
        mRV.iAdapter = adapter
    }

    // The indicator depends on mLoadType: a dialog for the first load, the pull header for a
    // refresh, and the footer for load-more.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        // Reopening here lets the next refresh or load-more start once the current request's
        // indicator closes.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    /**
     * 刷新
     */
    override fun onRefresh() {
        // While a load-more request is running the pull is ended without a new request.
        if (!isOpenLoadMore) {
            mRV?.setRefreshing(false)
            return
        }
        // Type 2 makes the presenter restart at page 1.
        mLoadType = 2
        mPresenter?.getAddrAreaList(true)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // The type is set before the check, so a blocked load-more still leaves mLoadType at 3.
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getAddrAreaList(true)
        }
    }

    override fun getSourceFrom(): String? {
        return sourceFrom
    }

    // The presenter asks for the token and office code only when the source is "bind", which is
    // also the only case where userInfo is filled.
    override fun getLoginToken(): String? {
        return userInfo!!.token
    }

    override fun getLoginOfficeCode(): String? {
        return userInfo!!.officeCode
    }

    override fun getAreaCode(): String? {
        return mCode
    }

    // The presenter keeps its page number only when this returns 3, and resets it to 1 for any
    // other value.
    override fun getLoadType(): Int {
        return mLoadType
    }

    /**
     * 空数据展示
     */
    override fun showEmpty() {
        // Old rows are cleared so they do not remain behind the empty state.
        if (adapter?.itemCount ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getReportAreaListSuccess(it: ReportAreaResponse.ReportAreaInfo, isNoMore: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // isNoMore is true when the page just returned equals the total page count.
        if (isNoMore) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Load-more appends the page. Any other type replaces the list, and an empty first page
        // switches to the empty state.
        when (mLoadType) {
            3 -> adapter!!.addData(it.resultList)
            else -> {
                adapter!!.setNewData(it.resultList)
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
                if (it.resultList.isEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    // A failure only shows the message, so the list keeps what it already shows.
    override fun getAddrAreaListFail(msg: String?) {
        showToast(msg)
    }
}
