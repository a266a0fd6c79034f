/*
 * Shows a settlement query screen with two tabs, each backed by its own fragment in a ViewPager2.
 * initView fills a title list and a fragment list in matching order. initData builds the pager
 * adapter from the fragment list and binds the tabs to the pager with TabLayoutMediator, using the
 * titles. It also styles the selected tab bold at 16sp and the others normal at 14sp.
 */
package com.elrazo.hkshanghutong.view.merService.activity.settleSelect

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.merService.fragment.otherSettleSelect.OtherSettleSelectFragment
import com.elrazo.hkshanghutong.view.merService.fragment.settleSelect.SettleSelectFragment
import kotlinx.android.synthetic.main.activity_settle_select.*

class SettleSelectActivity : BackBaseActivity<SettleSelectContract.View, SettleSelectPresenter>(), SettleSelectContract.View {

    override fun getLayoutID(): Int {
        return R.layout.activity_settle_select
    }

    // Tab titles: index i labels the page at index i of mFragments, so both lists must be filled
    // in the same order.
    private val mTitleList = ArrayList<String>()
    private val mFragments = ArrayList<Fragment>()
    private var myAdapter: MyFragmentPagerAdapter? = null


    override fun initView() {
        super.initView()
        setActionBarCommonTitle("结算查询")

        mTitleList.add("海科商户通交易")
        mTitleList.add("其他产品线交易")
        mFragments.add(SettleSelectFragment())
        mFragments.add(OtherSettleSelectFragment())

    }

    override fun initData() {
        super.initData()

        // Reads the lists filled in initView, so initView must have run first.
        myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        // Hands out the fragment instances kept in mFragments by position rather than building new
        // ones; the item count follows the list size.
        vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragments.get(position)
            }
        }
        myAdapter!!.notifyDataSetChanged()
        //将TabLayout与ViewPager进行绑定
        TabLayoutMediator(mTabLayout, vp, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                // A plain TextView per tab lets the selection listener below change its size and
                // weight directly.
                val customView = TextView(this@SettleSelectActivity)
                customView.text = mTitleList[position]
                customView.setTextColor(Color.parseColor("#333333"))
                tab.customView = customView
            }
        }).attach()
        // With swiping off, pages change only by tapping a tab.
        vp.isUserInputEnabled = false

        // A tab without a TextView custom view is skipped by the safe casts.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView?)?.apply {
                    textSize = 16f
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView?)?.apply {
                    textSize = 14f
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

        })

        //首次默认选中的需要手动添加
        mTabLayout.getTabAt(0)?.customView?.let {
            (it as TextView).apply {
                // The listener above is added after attach has already selected tab 0, so that
                // first selection never reaches it.
                textSize = 16f
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }

    }

    override fun getChildPresent(): SettleSelectPresenter {
        return SettleSelectPresenter()
    }
}
