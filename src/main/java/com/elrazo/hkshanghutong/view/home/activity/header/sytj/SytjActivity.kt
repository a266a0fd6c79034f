/*
 * Shows four earnings-statistics pages (today, yesterday, this month and total) as swipeable tabs.
 * initView builds a fragment list and a title list in matching order, hands both to a pager
 * adapter, and binds the tab strip to the pager. No presenter is created, because getChildPresent
 * returns null.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.sytj

import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.sytj.month.MonthFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.sytj.today.TodayFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.sytj.total.TotalFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.sytj.yesterday.YesterdayFragment
import kotlinx.android.synthetic.main.home_activity_sytj.*

/**
 * 收益统计
 */
class SytjActivity : BackBaseActivity<SytjContract.View, SytjPresenter>(), SytjContract.View {

    // Titles are paired with fragments by index, so both lists must keep the same order and
    // length.
    private val mTitleList = ArrayList<String>(4)
    private val mFragments = ArrayList<Fragment>(4)

    private fun initFragmentData() {
        mFragments.add(TodayFragment())
        mFragments.add(YesterdayFragment())
        mFragments.add(MonthFragment())
        mFragments.add(TotalFragment())

        mTitleList.clear()
        mTitleList.add("今日收益")
        mTitleList.add("昨日收益")
        mTitleList.add("本月收益")
        mTitleList.add("累计收益")
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("收益统计")
        initFragmentData()
        val myPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager!!, mFragments, mTitleList)
        mVP.adapter = myPagerAdapter
        myPagerAdapter.notifyDataSetChanged()
        // A limit of 3 keeps the other three pages alive beside the current one, so none of the
        // four fragments is rebuilt while swiping.
        mVP.offscreenPageLimit = 3
        mTabLayout.setupWithViewPager(mVP)
    }

    override fun getLayoutID() = R.layout.home_activity_sytj

    // Returns null because this screen sends no requests of its own.
    override fun getChildPresent() = null

}
