/*
 * Shows the detail screen for one activity item passed in through `mReceiverData`. `initView`
 * reads the serialized item and the source flag. `initData` then builds a list with an inflated
 * header (banner, name, date range, settle type) and asks the presenter for details. The presenter
 * reads the code back through `getActiveCode`. A successful reply fills the adapter and banner,
 * toggles the ranking controls and stores the returned code. `activateItemInfo` must be set before
 * the request is made, and the adapter and banner must exist before its result arrives.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdgz.kthd

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.KthdAdapter
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.home_activity_kthd.*

/**
 * 开通活动
 */
class KthdActivity : BackBaseActivity<KthdContract.View, KthdPresenter>(), KthdContract.View {

    //当前活动编码
    private var activateCode: String? = null
    // Created in `initAdapter`; the success callback dereferences it with `!!`.
    private var adapter: KthdAdapter? = null
    // Taken from the "Hdcx_KTHD" extra; it supplies the requested code, the header texts and the
    // code forwarded by progress and ranking clicks.
    private var activateItemInfo: ActiveListResponse.ActivateItemInfo? = null
    private var mBanner: XBanner? = null
    // A value of "seek" hides the bottom bar in `initView`.
    private var activeSource: String? = null
    private var mTV2: TextView? = null
    private var mDate: TextView? = null
    private var mDesc: TextView? = null
    // Collects image URLs from every result entry, and each success call appends to it, so the
    // banner shows the URLs of all entries.
    private val bannerList: ArrayList<BannerInfoUrl> = ArrayList()

    override fun getChildPresent(): KthdPresenter = KthdPresenter()


    override fun getLayoutID(): Int = R.layout.home_activity_kthd

    override fun getActiveDetailSuccess(it: ActiveDetailResponse.ActivateDetailInfo) {
        //处理详情数据
        if (it.resultList.isNotEmpty()) {
            // The first pass replaces the adapter data and each later pass appends its result
            // entry's detail list.
            for (i in 0 until it.resultList.size) {
                // An empty detail list clears the adapter only for the first entry; later empty
                // entries leave it unchanged, so entries with 2, 0 and 3 items end with 5 rows.
                if (it.resultList[i].activeListdetailURL.isNotEmpty()) {
                    if (i == 0) adapter!!.setNewData(it.resultList[i].activeListdetailURL) else adapter!!.addData(it.resultList[i].activeListdetailURL)
                } else if (i == 0) {
                    adapter!!.setNewData(null)
                }
                if (it.resultList[i].activeListURL!!.isNotEmpty()) {
                    for (j in 0 until it.resultList[i].activeListURL!!.size) {
                        // Each URL is wrapped with the five other fields blank, so a banner item
                        // carries only its image.
                        bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo(it.resultList[i].activeListURL[j],"","","","","")))
                    }
                }
            }
            // Bound once after the loop, so all entries' images are shown together.
            mBanner!!.setBannerData(R.layout.home_layout_banner_item_2, bannerList)
            mBanner!!.loadImage(XBanner.XBannerAdapter { _, model, view, position ->
                FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", view.findViewById<SimpleDraweeView>(R.id.mSDV))
            })
        } else {
            // An empty result clears the list but leaves the banner as it was.
            adapter!!.setNewData(null)
        }
        // Only `activeType` "5" shows the centre text and the ranking button.
        if ("5" == it.activeType) {
            mCenterTV.visibility = View.VISIBLE
            mRanking.visibility = View.VISIBLE
        } else {
            mCenterTV.visibility = View.GONE
            mRanking.visibility = View.GONE
        }
        // This code from the reply, not the list item's code, is what the buy click forwards.
        activateCode = it.activeCode
    }

    override fun getActiveDetailFail(msg: String?) {
        showToast(msg)
    }

    // Requires `initView` to have stored the item before the presenter asks, since `!!` throws on
    // null.
    override fun getActiveCode(): String? = activateItemInfo!!.activeCode

    override fun showEmpty() {

    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mActiveProgress -> {
                // If `mDeliveryData` is null, navigation still happens, just without the code.
                val deliveryData = mDeliveryData
                if (deliveryData != null) {
                    deliveryData.putString("Kthd_ACTIVE_CODE", activateItemInfo!!.activeCode)
                }
                NavigationManager.goToKtjdActivity(this, mDeliveryData)
            }
            R.id.mBuy -> {//购买
                val deliveryData = mDeliveryData
                if (deliveryData != null) {
                    // Uses the key "KTHD_ACTIVATE_CODE" and the response code, which stays null
                    // until a detail reply arrives.
                    deliveryData.putString("KTHD_ACTIVATE_CODE", activateCode)
                }
                NavigationManager.goToMerchandiseActivity(this, mDeliveryData)
            }
            R.id.mRanking -> {//活动排行
                val deliveryData = mDeliveryData
                if (deliveryData != null) {
                    deliveryData.putString("Kthd_ACTIVE_CODE", activateItemInfo!!.activeCode)
                }
                NavigationManager.goToRankingActivity(this, mDeliveryData)
            }
        }
    }

    private fun initAdapter() {
        val context = this@KthdActivity
        // The header is inflated without a parent and added through `addHeaderView`, so it scrolls
        // with the list rows.
        val mHeaderView = LayoutInflater.from(context).inflate(R.layout.home_layout_header_view_xq, null, false)
        mRV.layoutManager = LinearLayoutManager(context)
        mRV.addHeaderView(mHeaderView)
        // Header views are looked up here so `initHeaderViewData` and the success callback can
        // fill them.
        initHeaderView(mHeaderView)
        adapter = KthdAdapter()
        mRV.iAdapter = adapter
    }

    private fun initHeaderView(headerView: View?) {
        if (headerView != null) {
            mBanner = headerView.findViewById(R.id.mBanner)
            mTV2 = headerView.findViewById(R.id.mTV2)
            mDate = headerView.findViewById(R.id.mDate)
            mDesc = headerView.findViewById(R.id.mDesc)
        }
    }

    private fun initHeaderViewData() {
        mTV2?.apply {
            text = activateItemInfo?.activeName
        }
        mDate?.apply {
            // A begin of X and an end of Y give "X~Y"; a null field is printed as "null" by the
            // string template.
            text = "${activateItemInfo?.beginDate}~" + "${activateItemInfo?.endDate}"
        }
        mDesc?.apply {
            text = activateItemInfo?.settleType
        }
    }

    override fun initData() {
        super.initData()
        // Must come first: it creates the header views that the next step fills, and the adapter
        // and banner that the detail result needs.
        initAdapter()
        initHeaderViewData()
        mPresenter?.getActiveDetail(true)
    }

    override fun initListener() {
        super.initListener()
        // With refresh and load-more off, only the single first page is ever requested.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
        mBuy.setOnClickListener(this)
        mRanking.setOnClickListener(this)
        mActiveProgress.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("活动查询")

        // Requires the "Hdcx_KTHD" extra to hold an `ActivateItemInfo`, because the cast is to a
        // non-null type.
        activateItemInfo = mReceiverData?.getSerializable("Hdcx_KTHD") as ActiveListResponse.ActivateItemInfo
        activeSource = mReceiverData?.getString("Active_SOURCE")
        if ( activeSource == "seek") {
            // `INVISIBLE` hides the bottom bar but keeps its space in the layout.
            mBottomLL.visibility = View.INVISIBLE
        }
    }
}
