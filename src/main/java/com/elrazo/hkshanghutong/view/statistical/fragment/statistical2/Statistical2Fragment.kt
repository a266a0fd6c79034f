/*
 * Shows five time-range tabs in a ViewPager inside a pull-to-refresh layout, with each tab backed
 * by its own CommonStatisticalFragment. initData sets the toolbar title and builds the pages, the
 * titles and the adapter, and a page-change listener records the selected tab in mCurrentPosition.
 * initListener styles the spinner, shows it at once and installs a refresh listener. receiveEvent
 * hides the spinner when an event with code 1000008 reports that the refresh has finished.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.statistical2

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.StatisticalRefreshFragmentEvent
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.statistical.fragment.common.CommonStatisticalFragment
import kotlinx.android.synthetic.main.statistical_fragment_statistical_new_style.*

class Statistical2Fragment : BaseFragment<Statistical2Contract.View, Statistical2Presenter>(), Statistical2Contract.View, View.OnClickListener {

    /**
     * 0x02 数据定义
     */
    private val mTitleList: MutableList<String> = ArrayList(5)
    private val mFragments: MutableList<Fragment> = ArrayList(5)
    private var mCurrentPosition = 0

    /**
     *  初始化Fragment数据
     */
    private fun initFragmentData() {

        // Both lists are cleared before they are filled, so a repeated call still gives five pages
        // paired with five titles.
        mFragments.clear()

        // The range 0..4 is inclusive, which gives five separate instances, one for each title
        // below.
        for (i in 0..4) {
            mFragments.add(CommonStatisticalFragment())
        }

        mTitleList.clear()
        mTitleList.add("全部")
        mTitleList.add("今天")
        mTitleList.add("昨天")
        mTitleList.add("本月")
        mTitleList.add("上月")

        val mFragmentPagerAdapter = MyFragmentPagerAdapter(childFragmentManager, mFragments, mTitleList)

        mVP.adapter = mFragmentPagerAdapter
        mFragmentPagerAdapter.notifyDataSetChanged()
        // With five pages, a limit of 5 keeps every page alive whichever tab is shown.
        mVP.offscreenPageLimit = 5
        mTabLayout.setupWithViewPager(mVP)

        //  设置页面监听器
        mVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The refresh listener reads this value to pick the current page.
                mCurrentPosition = position
            }
        })
    }

    /**
     * 0x0 数据初始化
     */
    override fun initData() {
        super.initData()
        //  toolbar的title
        toolbar_title.text = "统计"
        //初始化有关Fragment
        initFragmentData()
    }

    override fun initListener() {
        super.initListener()
        //  添加颜色
        mSRL.setColorSchemeResources(R.color.colorTitleBg1)
        //  设置pull to 距离顶端的范围
        mSRL.setProgressViewEndTarget(false, 300)
        // The spinner shows at once and stays until a 1000008 event reports completion.
        mSRL.isRefreshing = true

        //  mSRL的触发逻辑
        mSRL.setOnRefreshListener {
            mFragments[mCurrentPosition] as CommonStatisticalFragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.statistical_fragment_statistical_new_style

    override fun isRegisterEventBus(): Boolean = true

    override fun getChildPresent(): Statistical2Presenter = Statistical2Presenter()

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.colorWhite)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()
    }

    /**
     * 0x0A 接收事件
     */

    override fun receiveEvent(event: BaseEvent) {
        //     0x00 mSRL停止状态的接收
        when (event.code) {
            1000008 -> {
                // When isRefreshFinish is true the spinner is hidden; an event with this code must
                // be a StatisticalRefreshFragmentEvent, or the cast throws.
                mSRL.isRefreshing = !(event as StatisticalRefreshFragmentEvent).isRefreshFinish()
            }
        }
    }

}
