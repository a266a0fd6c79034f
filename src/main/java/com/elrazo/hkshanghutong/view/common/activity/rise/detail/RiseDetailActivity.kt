/*
 * Shows a rise detail board as swipeable tabs. initView reads the query type, search type,
 * business code, title and tab labels from the start extras, with defaults for missing keys, and
 * then builds the pages. A DetailFragment page is always added. A TeamFragment page and the
 * visible tab strip are added only when the view source is "0". Both pages get the same four
 * parameters, and the pager adapter is built from the two lists, which onDestroy empties. The
 * presenter adds no logic of its own.
 */
package com.elrazo.hkshanghutong.view.common.activity.rise.detail

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.common.fragment.rise.detail.DetailFragment
import com.elrazo.hkshanghutong.view.common.fragment.rise.team.TeamFragment
import kotlinx.android.synthetic.main.common_activity_rise_order_detail.*

/**
 *@Description: 涨粉详情看板
 */
class RiseDetailActivity : BackBaseActivity<RiseDetailContract.View, RiseDetailPresenter>(),
    RiseDetailContract.View {
    override fun getChildPresent() = RiseDetailPresenter()

    // Kept parallel to mFragments: index i of each list holds the title and the page of tab i.
    private val mTitleList = ArrayList<String>(3)
    private val mFragments = ArrayList<androidx.fragment.app.Fragment>(3)
    private var mQueryType: String = ""
    private var mSearchType: String = ""
    private var mBusCode: String = ""
    private var mTitle: String = ""
    private var mDetailName: String = ""
    private var mChildTitle1: String = ""
    private var mChildTitle2: String = ""
    // Nullable because it is read without a default. Null, or any value other than "0", hides the
    // team tab.
    private var mViewSource: String? = ""

    override fun getLayoutID() = R.layout.common_activity_rise_order_detail

    override fun initView() {
        super.initView()
        mQueryType = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE") ?: "0"
        mSearchType = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE") ?: "0"
        mBusCode = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE") ?: ""
        mTitle = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_TITLE") ?: ""
        mDetailName = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME") ?: ""
        mChildTitle1 = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_CHILD_TITLE_1") ?: "我的推广"
        mChildTitle2 = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_CHILD_TITLE_2") ?: "团队推广"
        mViewSource = mReceiverData?.getString("COMMON_VIEW_SOURCE")

        initFragmentData()
    }

    private fun initFragmentData() {
        // Cleared first so that a repeated call builds the tabs again instead of appending
        // duplicates.
        mTitleList.clear()
        mFragments.clear()

        mTitleList.add(mChildTitle1)
        mFragments.add(
            DetailFragment(
                mQueryType,
                mSearchType,
                mBusCode,
                mDetailName
            )
        )

        if (mViewSource == "0") {
            mTitleList.add(mChildTitle2)
            mFragments.add(
                TeamFragment(
                    mQueryType,
                    mSearchType,
                    mBusCode,
                    mDetailName
                )
            )
            mTabLayout.visibility = View.VISIBLE
        } else {
            mTabLayout.visibility = View.GONE
        }

        setActionBarCommonTitle(mTitle)

        val adapter = MyFragmentPagerAdapter(supportFragmentManager!!, mFragments, mTitleList)
        mVP.adapter = adapter
        adapter.notifyDataSetChanged()
        // There are at most two pages, so a limit of 3 keeps every page loaded while the user
        // swipes.
        mVP.offscreenPageLimit = 3
        mTabLayout.setupWithViewPager(mVP)
    }


    override fun onDestroy() {
        super.onDestroy()
        mTitleList.clear()
        mFragments.clear()
    }

}
