/*
 * Shows one promotion item handed in through the receiver bundle: a list header holds a banner,
 * the name, the date range and the settle type, and a list below it is filled from the presenter's
 * detail response. The item and the source flag are read in initView; initData builds the adapter
 * and header, fills the header text and asks the presenter to load. While building the request,
 * the presenter calls getActiveCode, then reports back through getActiveDetailSuccess or
 * getActiveDetailFail. The two bottom buttons open other screens, passing on the item's active
 * code or product code.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdgz.dbhd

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
import com.elrazo.hkshanghutong.view.home.adapter.DbhdAdapter
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.home_activity_dbhd.*

class DbhdActivity : BackBaseActivity<DbhdContract.View, DbhdPresenter>(), DbhdContract.View {

    override fun getChildPresent(): DbhdPresenter {
        return DbhdPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_dbhd
    }

    // When this is "seek", the bottom button bar is hidden in initView.
    private var activeSource: String? = null
    // Read from the incoming bundle in initView; getActiveCode and the award button dereference it
    // with !!, so they rely on it being set there first.
    private var activateItemInfo: ActiveListResponse.ActivateItemInfo? = null
    private var adapter: DbhdAdapter? = null
    private var mBanner: XBanner? = null
    private var mTV2: TextView? = null
    private var mDate: TextView? = null
    private var mDesc: TextView? = null
    // Only getActiveDetailSuccess adds to this list, and the banner loader indexes into it by
    // position, so its order must match the data given to the banner.
    private val bannerList = ArrayList<BannerInfoUrl>()


    // Called by the presenter when the response code is "0000"; an empty result list clears the
    // adapter and leaves the banner untouched.
    override fun getActiveDetailSuccess(it: ActiveDetailResponse.ActivateDetailInfo) {
        if (it.resultList.isNotEmpty()) {
            // The first entry's detail list replaces the adapter's data and every later entry's is
            // appended to it. Banner images are collected from every entry too.
            for (i in  0 until it.resultList.size) {
                if (it.resultList[i].activeListdetailURL!!.isNotEmpty()) {
                    if (i == 0) adapter!!.setNewData(it.resultList[i].activeListdetailURL) else adapter!!.addData(it.resultList[i].activeListdetailURL)
                } else if (i == 0) {
                    adapter!!.setNewData(null)
                }
                if (it.resultList[i].activeListURL!!.isNotEmpty()) {
                    for (j in 0 until it.resultList[i].activeListURL!!.size) {
                        // Only the image URL is filled in; the other five BannerInfo fields are
                        // empty strings.
                        bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo(it.resultList[i].activeListURL!![j], "", "", "", "", "")))
                    }
                }

            }
            mBanner!!.setBannerData(R.layout.home_layout_banner_item_2, bannerList)
            // XBanner asks for each page's image through this callback, passing the page position.
            mBanner!!.loadImage(object : XBanner.XBannerAdapter {
                override fun loadBanner(banner: XBanner?, model: Any?, view: View, position: Int) {
                    // A null image URL is passed on as an empty string.
                    FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", view.findViewById<SimpleDraweeView>(R.id.mSDV))
                }


            })
        } else {
            adapter!!.setNewData(null)
        }
    }

    override fun getActiveDetailFail(msg: String?) {
        showToast(msg)
    }

    // The presenter reads this to put activeCode into the detail request.
    override fun getActiveCode(): String? {
        return activateItemInfo!!.activeCode
    }

    override fun initData() {
        super.initData()
        initAdapter()
        initHeaderViewData()
        // true asks the presenter to show a loading indicator during the request.
        mPresenter?.getActiveDetail(true)
    }

    private fun initAdapter() {
        val headerView = LayoutInflater.from(this).inflate(R.layout.home_layout_header_view_xq, null, false)
        mRV.layoutManager = LinearLayoutManager(this)
        // The header is added before the adapter is set, and initHeaderView must run before
        // initHeaderViewData so the header views exist when their text is set.
        mRV.addHeaderView(headerView)
        initHeaderView(headerView)
        adapter = DbhdAdapter()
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
        mTV2?.text = activateItemInfo?.activeName
        // Kotlin string templates print a null date as the text "null", giving for example
        // "null~null".
        mDate?.text = "${activateItemInfo?.beginDate}~${activateItemInfo?.endDate}"
        mDesc?.text = activateItemInfo?.settleType
    }

    override fun initListener() {
        super.initListener()
        // The presenter only ever requests page 1, so pull-to-refresh and paging are turned off.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
        mBuy.setOnClickListener(this)
        mAward.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mAward -> {
                // The same mDeliveryData bundle is reused for both buttons, so a key put for one
                // stays in it for the other.
                mDeliveryData?.putString("Dbhd_ACTIVE_CODE", activateItemInfo!!.activeCode)
                NavigationManager.goToDbjdActivity(this, mDeliveryData)
            }
            R.id.mBuy -> {
                mDeliveryData?.putString("Goods_PRODUCT_CODE", activateItemInfo?.productCode)
                NavigationManager.goToSpxqActivity(this, mDeliveryData)
            }
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("活动查询")
        // This is a non-null cast, so it throws if the bundle is missing or holds no such entry.
        activateItemInfo = mReceiverData?.getSerializable("Hdcx_DBHD") as ActiveListResponse.ActivateItemInfo
        activeSource=mReceiverData?.getString("Active_SOURCE")
        if (activeSource=="seek"){
            // INVISIBLE hides the bar but keeps its layout space.
            mBottomLL.visibility=View.INVISIBLE
        }
    }
}
