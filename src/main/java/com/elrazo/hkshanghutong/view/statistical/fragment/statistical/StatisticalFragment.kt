/*
 * Shows five statistics pages as tabs in a ViewPager inside a pull-to-refresh layout, and sends
 * each pull to the page the user has selected. initData sets the toolbar title, builds the pages
 * and their titles in matching order, and installs the refresh listener. A page-change listener
 * keeps mCurrentPosition in step with the selected tab, so that listener casts and refreshes the
 * right fragment. initListener styles the spinner and shows it at once. receiveEvent hides it when
 * an event with code 1000008 reports that the refresh has finished.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.statistical

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.StatisticalRefreshFragmentEvent
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.statistical.fragment.income.IncomeFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.merchant.MerchantFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.partner.PartnerFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.terminal.TerminalFragment
import com.elrazo.hkshanghutong.view.statistical.fragment.trade.TradeFragment
import kotlinx.android.synthetic.main.statistical_fragment_statistical.*

class StatisticalFragment : BaseFragment<StatisticalContract.View, StatisticalPresenter>(), StatisticalContract.View, View.OnClickListener {

    /**
     * 0x02 数据定义
     */
    private val mTitleList: MutableList<String> = ArrayList(5)
    // The index in this list is the tab position, and the refresh listener casts by that index, so
    // reordering the pages means changing the when branches as well.
    private val mFragments: MutableList<Fragment> = ArrayList(5)
    // Holds the tab last reported by onPageSelected; it starts at 0, the first page, which is
    // shown before any swipe.
    private var mCurrentPosition = 0

    /**
     *  初始化Fragment数据
     */
    private fun initFragmentData() {
        // Pages are appended in tab order: trade, partner, income, terminal, merchant.
        mFragments.add(TradeFragment())
        mFragments.add(PartnerFragment())
        mFragments.add(IncomeFragment())
        mFragments.add(TerminalFragment())
        mFragments.add(MerchantFragment())
        mTitleList.clear()
        mTitleList.add("交易统计")
        mTitleList.add("伙伴统计")
        mTitleList.add("收益统计")
        mTitleList.add("终端统计")
        mTitleList.add("商户统计")
        // The adapter pairs the two lists by index, so the title at index i labels the fragment at
        // index i.
        val mFragmentPagerAdapter = MyFragmentPagerAdapter(childFragmentManager, mFragments, mTitleList)

        mVP.adapter = mFragmentPagerAdapter
        mFragmentPagerAdapter.notifyDataSetChanged()
        // With five pages, no page is more than 4 away from the current one, so a limit of 5 keeps
        // every page alive and the casts in the refresh listener reach fragments that are already
        // set up.
        mVP.offscreenPageLimit = 5
        // Builds the tabs from the adapter's page titles, so it has to come after the adapter is
        // assigned.
        mTabLayout.setupWithViewPager(mVP)
        mVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Only the selection is tracked; the scroll callbacks are left empty.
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
        //  mSRL的触发逻辑
        mSRL.setOnRefreshListener {
            // Positions 0 to 4 match the add order in initFragmentData; any other position does
            // nothing.
            when (mCurrentPosition) {
                0 -> {
                    //  交易统计的刷新逻辑
                    (mFragments[mCurrentPosition] as TradeFragment).refreshFragmentView()
                }
                // The partner page is the only one whose refresh call takes an argument, here
                // true.
                1 -> {
                    //  伙伴统计的刷新逻辑
                    (mFragments[mCurrentPosition] as PartnerFragment).refreshFragmentView(true)
                }
                2 -> {
                    //  收益统计的刷新逻辑
                    (mFragments[mCurrentPosition] as IncomeFragment).refreshFragmentView()
                }
                3 -> {
                    //  终端统计的刷新逻辑
                    (mFragments[mCurrentPosition] as TerminalFragment).refreshFragmentView()
                }
                4 -> {
                    //  商户统计的刷新逻辑
                    (mFragments[mCurrentPosition] as MerchantFragment).refreshFragmentView()
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        //  添加颜色
        mSRL.setColorSchemeResources(R.color.colorTitleBg1)
        //  设置pull to 距离顶端的范围
        mSRL.setProgressViewEndTarget(false, 300)
        // The spinner shows at once and stays until a 1000008 event reports completion.
        mSRL.isRefreshing = true
    }

    override fun getLayoutRes(): Int = R.layout.statistical_fragment_statistical

    override fun isRegisterEventBus(): Boolean = true

    override fun getChildPresent(): StatisticalPresenter = StatisticalPresenter()

    override fun initImmersionBar() {
        super.initImmersionBar()
        // A white status bar with a dark font keeps the status icons readable, and
        // fitsSystemWindows keeps the content below the bar.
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
                // When isRefreshFinish is true the spinner stops, and when it is false the spinner
                // keeps showing; an event with this code must be a
                // StatisticalRefreshFragmentEvent, or the cast throws.
                mSRL.isRefreshing = !(event as StatisticalRefreshFragmentEvent).isRefreshFinish()
            }
        }
    }

}
