/*
 * Builds a two-page screen in which a tab strip switches between two transaction query fragments.
 * initView fills the title list and the fragment list at matching indexes. initData then passes
 * both lists to the ViewPager2 adapter and the tab mediator, so it relies on initView having run
 * first. Each tab shows a TextView taken from the title list, and a selection listener enlarges
 * and bolds the selected tab's text while resetting the others. Since swiping is turned off,
 * tapping a tab is the only way to change page.
 */
package com.elrazo.hkshanghutong.view.merService.activity.transactionSelect

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.merService.fragment.otherTransactionSelect.OtherTransactionSelectFragment
import com.elrazo.hkshanghutong.view.merService.fragment.transactionSelect.TransactionSelectFragment
import kotlinx.android.synthetic.main.activity_transaction_select.*

class TransactionSelectActivity : BackBaseActivity<TransactionSelectContract.View, TransactionSelectPresenter>(), TransactionSelectContract.View {
    // Pages in tab order; fragment i must line up with mTitleList[i], because the mediator looks
    // up titles by pager position.
    private val mFragments = ArrayList<Fragment>()
    private val mTitleList = ArrayList<String>()
    private var myAdapter: MyFragmentPagerAdapter? = null
    override fun getChildPresent(): TransactionSelectPresenter = TransactionSelectPresenter()

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("交易查询")
        mTitleList.add("海科商户通交易")
        mTitleList.add("其他产品线交易")
        mFragments.add(TransactionSelectFragment())
        mFragments.add(OtherTransactionSelectFragment())

    }

    override fun initData() {
        super.initData()
        myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        vp.apply {
            adapter = object : FragmentStateAdapter(this@TransactionSelectActivity) {
                override fun getItemCount(): Int = mFragments.size
                // Returns the instance already stored in mFragments rather than building a new
                // one, so each page is the object created in initView.
                override fun createFragment(position: Int): Fragment = mFragments[position]

            }
        }
        myAdapter!!.notifyDataSetChanged()
        // The mediator makes one tab per adapter item, two here, and labels the tab at position p
        // with mTitleList[p] in a plain dark-grey TextView.
        val tabLayoutMediator = TabLayoutMediator(mTabLayout, vp,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    val textView = TextView(this)
                    textView.text = mTitleList[position]
                    textView.setTextColor(Color.parseColor("#333333"))
                    tab.customView = textView
                })
        // attach() builds the tabs and selects the pager's current item, position 0, before the
        // listener below has been added.
        tabLayoutMediator.attach()
        //禁止左右滑动
        vp.setUserInputEnabled(false)
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // A selected tab's text is 16sp bold and an unselected one 14sp normal; the safe cast
            // skips any tab whose custom view is not a TextView.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.apply {
                    textSize = 16f
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.apply {
                    textSize = 14f
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        })
        (mTabLayout.getTabAt(0)?.customView as? TextView)?.apply {
            // Tab 0 was selected inside attach(), before this listener existed, so its selected
            // style is applied here by hand.
            textSize = 16f
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }

    // This layout supplies the vp pager and mTabLayout used above.
    override fun getLayoutID(): Int = R.layout.activity_transaction_select
}
