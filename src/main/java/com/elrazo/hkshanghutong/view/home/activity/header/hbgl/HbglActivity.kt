/*
 * Hosts a pager of partner-list fragments. Which fragments and titles it shows depends on the
 * COMMON_STATISTICAL_FRAGMENT_PARTNER extra and the stored LOGIN_TYPE. initView sets the header
 * title and reads the search-type and partner extras, then initFragmentData builds the fragment
 * and title lists, binds them to mVP through MyFragmentPagerAdapter, and links mTabLayout to the
 * pager. setTotalTitle and setNewTitle replace the text of mTV1 and mTV2.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hbgl

import android.view.View

import androidx.fragment.app.Fragment

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.direct.DirectFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.team.TeamFragment
import kotlinx.android.synthetic.main.home_activity_hbgl.*

class HbglActivity : BackBaseActivity<HbglContract.View, HbglPresenter>(), HbglContract.View {

    // The title list and the fragment list are handed to the adapter together; the entries are
    // added in matching order.
    private val mTitleList = ArrayList<String>(2)

    private val mFragments = ArrayList<Fragment>(2)

    private var myAdapter: MyFragmentPagerAdapter? = null

    override fun getLayoutID(): Int {
        return R.layout.home_activity_hbgl
    }

    override fun initView() {
        super.initView()
        val homeTitle = mReceiverData?.getString("HOME_TITLE")
        if (homeTitle.isNullOrBlank()) {
            mABC.titleTextView.text = "直属伙伴"
        } else {
            // For "MINE" and "TEAM", initFragmentData overwrites this title again when LOGIN_TYPE
            // is "0" or "1".
            mABC.titleTextView.text = homeTitle
        }
        // A missing search type falls back to "0". Each created fragment receives this value.
        mSearchType = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE") ?: "0"
        mPartner = mReceiverData?.getString("COMMON_STATISTICAL_FRAGMENT_PARTNER")
        initFragmentData()
    }

    override fun initListener() {
        super.initListener()
        mABC.leftIconView.setOnClickListener { finish() }
    }

    override fun getChildPresent(): HbglPresenter = HbglPresenter()
    private var mSearchType: String? = null
    private var mPartner: String? = null//HOME  MINE/TEAM

    private fun initFragmentData() {
        mTitleList.clear()
        var mCallback = SPUtils.getValue("LOGIN_TYPE")
        // For example, partner "MINE" with LOGIN_TYPE "0" gives one DirectFragment titled "直属伙伴",
        // and the right icon opens the search screen. Any other partner value, including null,
        // gives two pages (DirectFragment, then TeamFragment) with the tab bar shown.
        when (mPartner) {
            "MINE" -> {
                mTabLayout.visibility = View.GONE
                mFragments.add(DirectFragment(mSearchType))
                // If LOGIN_TYPE is neither "0" nor "1", no title is added and the header keeps the
                // title set in initView.
                when (mCallback) {
                    "0" -> {
                        mABC.titleTextView.text = "直属伙伴"
                        mTitleList.add("直属伙伴")
                        mABC.rightIconView.setOnClickListener {
                            NavigationManager.goToHbSearchActivity(this@HbglActivity, mDeliveryData)
                        }
                    }
                    "1" -> {
                        mABC.titleTextView.text = "我的团队"
                        mTitleList.add("我的团队")
                        mABC.rightIconView.setImageDrawable(null)
                    }
                }

            }
            "TEAM" -> {
                mFragments.add(TeamFragment(mSearchType))
                mTabLayout.visibility = View.GONE
                mABC.rightIconView.setImageDrawable(null)
                when (mCallback) {
                    "0" -> {
                        mABC.titleTextView.text = "团队伙伴"
                        mTitleList.add("团队伙伴")

                    }
                    "1" -> {
                        mABC.titleTextView.text = "我的服务商"
                        mTitleList.add("我的服务商")

                    }
                }
            }
            else -> {
                mFragments.add(DirectFragment(mSearchType))
                mFragments.add(TeamFragment(mSearchType))
                mTitleList.add("直属伙伴")
                mTitleList.add("团队伙伴")
                mTabLayout.visibility = View.VISIBLE
                mABC.rightIconView.setImageDrawable(null)

            }
        }

        myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.adapter = myAdapter
        myAdapter?.notifyDataSetChanged()
        // This runs after the adapter is set on mVP, so the tabs are built from that adapter's
        // pages.
        mTabLayout.setupWithViewPager(mVP)
    }

    // Both setters only replace view text, so they must be called after the layout has been
    // created.
    fun setTotalTitle(title: String) {
        mTV1.text = title
    }

    fun setNewTitle(title: String) {
        mTV2.text = title
    }

}
