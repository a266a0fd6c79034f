/*
 * Shows the in-app message screen as four tabs (system, profit share, reward and cash-out), each a
 * fragment in a ViewPager bound to a TabLayout. initView fills the fragment list and the title
 * list first, then builds the pager adapter from both lists, then binds the tabs to the pager. The
 * two lists must be filled before the adapter is created.
 */
package com.elrazo.hkshanghutong.view.home.activity.message

import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.message.cash.CashFragment
import com.elrazo.hkshanghutong.view.home.fragment.message.reward.RewardFragment
import com.elrazo.hkshanghutong.view.home.fragment.message.share.ShareFragment
import com.elrazo.hkshanghutong.view.home.fragment.message.sys.SysFragment
import kotlinx.android.synthetic.main.home_activity_station_message.*

/**
 * 站内信 - StationMessageActivity
 */
class StationMessageActivity : BackBaseActivity<StationMessageContract.View, StationMessagePresenter>(), StationMessageContract.View {


    // Tab titles. The title at index i labels the fragment at mFragments[i], so both lists must be
    // filled in the same order.
    private val mTitleList = ArrayList<String>(4)
    private val mFragments = ArrayList<Fragment>(4)

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("站内信")

        //VP + TABLayout
        initFragmentData()
        // The adapter receives the two lists filled just above.
        mVP.adapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList).apply {
            notifyDataSetChanged()
        }

        //设置此属性的作用是提前加载3个tab页
        mVP.offscreenPageLimit = 3

        // setupWithViewPager builds its tabs from the pager's adapter, so it must come after the
        // adapter is set. With four pages and an offscreen limit of 3, every tab stays loaded.
        mTabLayout.setupWithViewPager(mVP)
    }

    override fun getLayoutID(): Int  = R.layout.home_activity_station_message

    // Returns null instead of creating a StationMessagePresenter.
    override fun getChildPresent(): StationMessagePresenter? = null

    /** 装载fragment数据 */
    private fun initFragmentData() {
        mFragments.apply {
            add(SysFragment())
            add(ShareFragment())
            add(RewardFragment())
            add(CashFragment())
        }

        // The titles are added in the order system, profit share, reward, cash-out, so the n-th
        // title labels the n-th fragment added above.
        mTitleList.apply {
            clear()
            add("系统")
            add("分润")
            add("奖励")
            add("提现")
        }
    }
}
