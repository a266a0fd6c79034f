/*
 * Builds a tabbed merchant picker that holds a single page. initView reads the title, certNum and
 * source from the received data, then puts one title and one OtherMerSelectFragment into two
 * parallel lists. initData serves those lists through a ViewPager2 adapter and lets
 * TabLayoutMediator create one custom TextView tab per page. It also restyles the tabs as they are
 * selected. initData relies on initView having filled the lists first.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merSelect

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.merService.fragment.otherMerSelect.OtherMerSelectFragment
import kotlinx.android.synthetic.main.activity_mer_select.*

/**
 * @desc 服务商-管理服务商--多个商户信息选择
 */
class MerSelectActivity : BackBaseActivity<MerSelectContract.View, MerSelectPresenter>(),
    MerSelectContract.View {


    private var myAdapter: MyFragmentPagerAdapter? = null


    override fun getLayoutID(): Int {

        return R.layout.activity_mer_select
    }

    // Parallel with mFragments: the tab at index i shows mTitleList[i], while the page count comes
    // from mFragments.size, so both lists must grow together.
    private val mTitleList = ArrayList<String>()
    private val mFragments = java.util.ArrayList<Fragment>()

    override fun getChildPresent(): MerSelectPresenter = MerSelectPresenter()

    override fun initView() {
        super.initView()
        setActionBarCommonTitle(mReceiverData?.getString("title"))

        mReceiverData?.getBoolean("isSelect") as Boolean
        // A missing certNum reaches the fragment as an empty string.
        val certNum = mReceiverData?.getString("certNum") ?: ""

        // A null or empty source becomes "other", which is why the non-null assertion when
        // building the fragment cannot fail.
        var source = mReceiverData?.getString("source")
        if (TextUtils.isEmpty(source)) source = "other"

        mTitleList.add("示例商户")

        mFragments.add(OtherMerSelectFragment(certNum,source!!))
    }



    override fun initData() {
        super.initData()
        myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        // createFragment hands back the prebuilt instances instead of making new ones, so each
        // position maps to the fragment added in initView.
        vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragments.get(position)
            }
        }

        //强制刷新
        myAdapter!!.notifyDataSetChanged()

        // attach() calls onConfigureTab for each adapter item, and every tab gets a plain dark
        // grey TextView so the listener below can change its size and weight.
        TabLayoutMediator(mTabLayout, vp, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
                val view = TextView(this@MerSelectActivity)
                view.setText(mTitleList.get(i))
                view.setTextColor(Color.parseColor("#333333"))
                tab.setCustomView(view)
            }
        }).attach()
        // Swiping is turned off, so pages change only when a tab is tapped.
        vp.isUserInputEnabled = false
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabView = tab?.customView
                if (tabView is TextView) {
                    // Selected tabs use 16sp bold, and onTabUnselected puts them back to 14sp
                    // normal.
                    tabView.textSize =16f
                    tabView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                val tabView = tab?.customView
                if (tabView is TextView) {
                    tabView.textSize =14f
                    tabView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


// 获取到tab内部的文字TextView
        // Tab 0 is already selected by attach(), before the listener was added. Its selected style
        // is therefore applied here by hand.
        val firstCustomView = mTabLayout.getTabAt(0)?.customView
        if(firstCustomView is TextView){
            firstCustomView.textSize =16f
            firstCustomView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

    }

}
