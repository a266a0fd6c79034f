/*
 * Shows orders as five tabbed pages, each an OrderListFragment built with a status code string and
 * paired by list index with a tab title. initView builds the pages, titles and pager adapter,
 * links the TabLayout to the ViewPager, loads the first page and then loads each page its tab
 * selects. onRestoreInstanceState repeats that build after state restore, so both copies must
 * change together.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.orderList

import android.os.Bundle
import android.os.PersistableBundle
import com.google.android.material.tabs.TabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.orderList.OrderListFragment
import kotlinx.android.synthetic.main.activity_order_list.*

class OrderListActivity : BaseActivity<OrderListContract.View, OrderListPresenter>(), OrderListContract.View {

    // Returns a new OrderListPresenter on every call.
    override fun getChildPresent(): OrderListPresenter {
        return OrderListPresenter()
    }

    //定义适配器
    private var myAdapter: MyFragmentPagerAdapter? = null

    // Titles in the same order as mFragments: index i titles fragment i, so both lists must change
    // together.
    private val mTitleList = ArrayList<String>(5) //页卡标题集合
    private val mFragments = ArrayList<OrderListFragment>(5)

    override fun initView() {
        super.initView()
        val mTitleView = mABC.titleTextView
        mTitleView.text = "商城订单"

        mFragments.clear()
        mFragments.add(OrderListFragment("4"))
        mFragments.add(OrderListFragment("0"))
        mFragments.add(OrderListFragment("1"))
        mFragments.add(OrderListFragment("2"))
        mFragments.add(OrderListFragment("3"))

        mTitleList.clear()
        mTitleList.add("全部")
        mTitleList.add("待付款")
        mTitleList.add("待发货")
        mTitleList.add("已发货")
        mTitleList.add("已取消")

        myAdapter = MyFragmentPagerAdapter(this.supportFragmentManager, mFragments, mTitleList)
        vpOrder.adapter = myAdapter
        // Five pages and an offscreen limit of 5 keep every page alive while tabs switch.
        myAdapter!!.notifyDataSetChanged()
        //限制页面数量
        vpOrder.offscreenPageLimit = 5
        //给tabLayout设置关联ViewPager
        mTabLayout.setupWithViewPager(vpOrder)
        // The listener below is added after tab 0 is already selected, so page 0 is loaded here
        // directly.
        mFragments[0].setData()

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Tab position indexes mFragments, relying on tabs following the adapter's list
                // order.
                mFragments[p0?.position!!].setData()
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                // Reselecting the current tab shows its position as a toast and does not reload
                // the page.
                showToast(p0?.position.toString())
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })
    }

    override fun initData() {
        super.initData()
        // The left icon of the title bar closes this screen.
        mABC.leftIconView.setOnClickListener {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Rebuilds the same five pages, titles and adapter as initView, after the saved state has
        // been restored. The tab listeners initView added are dropped first, so each tab selection
        // loads its page once.
        mFragments.clear()
        mFragments.add(OrderListFragment("4"))
        mFragments.add(OrderListFragment("0"))
        mFragments.add(OrderListFragment("1"))
        mFragments.add(OrderListFragment("2"))
        mFragments.add(OrderListFragment("3"))

        mTitleList.clear()
        mTitleList.add("全部")
        mTitleList.add("待付款")
        mTitleList.add("待发货")
        mTitleList.add("已发货")
        mTitleList.add("已取消")

        myAdapter = MyFragmentPagerAdapter(this.supportFragmentManager, mFragments, mTitleList)
        vpOrder.adapter = myAdapter
        myAdapter!!.notifyDataSetChanged()
        //限制页面数量
        vpOrder.offscreenPageLimit = 5
        // Needed before setupWithViewPager, which re-adds its own pager listener after this clear,
        // so swipes and tab taps stay linked.
        mTabLayout.clearOnTabSelectedListeners()
        //给tabLayout设置关联ViewPager
        mTabLayout.setupWithViewPager(vpOrder)
        // Loaded directly for the same reason as in initView.
        mFragments[0].setData()

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                mFragments[p0?.position!!].setData()
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                showToast(p0?.position.toString())
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })
    }

    // This layout supplies vpOrder and mTabLayout through the synthetic import.
    override fun getLayoutID(): Int {
        return R.layout.activity_order_list
    }

}
