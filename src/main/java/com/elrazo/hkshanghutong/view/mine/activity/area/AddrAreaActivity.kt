/*
 * Lets the user pick a province, then a city, then a district, with one instance of this screen
 * for each level. The passed-in code chooses the level: "-1" means provinces, a value equal to
 * Constants.ProvinceCityCountry.codeType means cities, and anything else means districts. Picking
 * a province or a city stores its code and name in Constants.ProvinceCityCountry and opens another
 * instance with that code. Picking a district sends an AddrAreaEvent built from the stored values
 * and the chosen item. The presenter reads its request inputs through the View getters, and
 * mLoadType decides which loading indicator shows and whether results replace or append.
 */
package com.elrazo.hkshanghutong.view.mine.activity.area

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.AddrAreaResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.mine.adapter.AddrAreaAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.mine_activity_addr_area.*

/**
 * 省市区选择页面
 * 传入的 code 为 “-1” 时选择省，等于 Constants.ProvinceCityCountry.codeType 时选择市，否则选择区并回传结果
 */

class AddrAreaActivity : BackBaseActivity<AddrAreaContract.View, AddrAreaPresenter>(),AddrAreaContract.View, OnRefreshListener, OnLoadMoreListener {

    // Set by initAdapter; getAddrAreaListSuccess dereferences it with !!, so it must exist before
    // any list result arrives.
    private var adapter: AddrAreaAdapter? = null

    private val list = arrayListOf<AddrAreaResponse.AddrAreaItemInfo>()


    //绑定流程传入的用户信息
    private var userInfo: UserResponse.UserInfo? = null

    //等于传进来的 code
    private var mCode: String? = null

    //等于传进来的 name
    private var mName: String? = null

    //底部展示文本
    private var mShowBottomTxt: String? = null

    //项目来源
    private var sourceFrom: String? = null

    //列表加载方式 1：首次加载  2：下拉刷新  3：上拉加载
    private var mLoadType = 1

    //底部加载视图
    private var loadMoreFooterView: LoadMoreFooterView? = null

    //是否允许触发 onLoadMore
    private var isOpenLoadMore = true

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_addr_area
    }

    override fun getSourceFrom(): String? {
        return sourceFrom
    }

    override fun getAreaCode(): String? {
        return mCode
    }

    // Only meaningful when sourceFrom is "bind", the one case where userInfo is read from the
    // extras; the presenter calls this and getLoginOfficeCode under that same condition.
    override fun getLoginToken(): String? {
        return userInfo!!.token
    }

    override fun getLoginOfficeCode(): String? {
        return userInfo!!.officeCode
    }

    // The presenter resets to page 1 for any value other than 3, so only a load-more continues
    // paging.
    override fun getLoadType(): Int {
        return mLoadType
    }

    /**
     * The flag blocks repeat requests until closeLoadingDialog for load type 3 or 2 reopens it;
     * mLoadType still changes when a call is blocked.
     */
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            getMPresenter()?.getAddrAreaList(true)
        }
    }

    // Unlike onLoadMore there is no guard, and type 2 makes the presenter restart at page 1 and
    // the result replace the list.
    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getAddrAreaList(true)
    }

    // The presenter calls this when totalPage is 0 or smaller than the requested page; existing
    // rows are cleared only when there are any.
    override fun showEmpty() {
        if (adapter?.itemCount ?: 0 > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }


    // Example: with totalPage 3, a refresh loads page 1 with isEnd false and enables load-more;
    // the load-more that fetches page 3 gets isEnd true, appends, and sets the footer to THE_END.
    override fun getAddrAreaListSuccess(it: AddrAreaResponse.AddrAreaInfo, isEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // For a first load or a refresh, the footer returns to GONE even if isEnd just set
        // THE_END, so the end marker shows only after a load-more.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else adapter!!.addData(it.resultList)
    }

    override fun getAddrAreaListFail(msg: String?) {
        showToast(msg)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = AddrAreaAdapter()
        mRV.setIAdapter(adapter!!)
    }

    // The adapter is built before the first request; mLoadType is still 1, so the full loading
    // dialog is used.
    override fun initData() {
        super.initData()
        initAdapter()
        getMPresenter()?.getAddrAreaList(true)
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }

        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        adapter?.setOnItemClickListener { adapter, view, position ->
            // 列表前两项为刷新头部，需偏移 2
            val addrAreaItemInfo: AddrAreaResponse.AddrAreaItemInfo = adapter.getItem(position - 2) as AddrAreaResponse.AddrAreaItemInfo
            // On the province screen, codeType and provinceCode both take the picked code.
            // Example: picking code "44" sets codeType to "44", so the next screen, opened with
            // code "44", matches codeType and lists cities.
            if (mCode == "-1") {
                Constants.ProvinceCityCountry.codeType = addrAreaItemInfo.code ?: ""
                Constants.ProvinceCityCountry.provinceCode = addrAreaItemInfo.code ?: ""
                Constants.ProvinceCityCountry.provinecName = addrAreaItemInfo.name ?: ""
                mDeliveryData?.putString("code", addrAreaItemInfo.code)
                mDeliveryData?.putString("name", addrAreaItemInfo.name)
                // User info is forwarded only in the bind flow, because the next instance reads it
                // only in that case.
                if (sourceFrom == "bind") mDeliveryData?.putSerializable("Bind_USER_INFO", userInfo)
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            } else {
                // Only the city screen's code equals codeType. A city pick leaves codeType
                // unchanged, so the next screen, opened with the city code, falls through to
                // district selection.
                if (mCode == Constants.ProvinceCityCountry.codeType) {
                    Constants.ProvinceCityCountry.cityCode = addrAreaItemInfo.code ?: ""
                    Constants.ProvinceCityCountry.citeName = addrAreaItemInfo.name ?: ""
                    mDeliveryData?.putString("code", addrAreaItemInfo.code)
                    mDeliveryData?.putString("name", addrAreaItemInfo.name)
                    if (sourceFrom == "bind") mDeliveryData?.putSerializable("Bind_USER_INFO", userInfo)
                    NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
                } else {
                    // Province and city come from the values stored on the earlier screens, and
                    // the district comes from the tapped item.
                    val addrAreaEvent = AddrAreaEvent()
                    addrAreaEvent.code = 1000002
                    addrAreaEvent.provinceCode = Constants.ProvinceCityCountry.provinceCode
                    addrAreaEvent.provinceName = Constants.ProvinceCityCountry.provinecName
                    addrAreaEvent.cityCode = Constants.ProvinceCityCountry.cityCode
                    addrAreaEvent.cityName = Constants.ProvinceCityCountry.citeName
                    addrAreaEvent.countryCode = addrAreaItemInfo.code ?: ""
                    addrAreaEvent.countryName = addrAreaItemInfo.name ?: ""
                    sendEvent(addrAreaEvent)
                    //关闭地址选择页面
                    AppManager.finishActivity(AddrAreaActivity::class.java)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        //读取传入数据
        mCode = mReceiverData?.getString("code") ?: "-1"
        mName = mReceiverData?.getString("name")
        // The source comes from shared preferences, not from the extras.
        sourceFrom = SPUtils.getValue("Bind_COME_FROM")
        if (sourceFrom == "bind") {
            // In the bind flow the extras must carry Bind_USER_INFO, because the cast to a
            // non-null type throws if it is absent.
            userInfo = mReceiverData?.getSerializable("Bind_USER_INFO") as UserResponse.UserInfo
        }

        // Uses the same level rules as the item click handler.
        when (mCode) {
            "-1" -> setActionBarCommonTitle("选择省")
            Constants.ProvinceCityCountry.codeType -> setActionBarCommonTitle("选择市")
            else -> setActionBarCommonTitle("选择区")
        }

    }

    override fun getChildPresent(): AddrAreaPresenter {
        return AddrAreaPresenter()
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    // Types 2 and 3 reopen isOpenLoadMore, which releases the onLoadMore guard; type 1 leaves it
    // at its initial true.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> {
                mRV?.setRefreshing(false)
                isOpenLoadMore = true
            }
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

}
