/*
 * Hosts a four-tab bottom menu in a fragment tab host, building each tab from a label, a selector
 * drawable and a fragment class taken from three parallel arrays. Once the tabs exist, each tab
 * change and each resume asks the fragment now showing to reload its data, if it is one of the
 * four known types. On setup it also opens UpgradeActivity for a result when the Beta upgrade info
 * reports upgrade type 1. Leaving the screen takes two back presses within two seconds.
 */
package com.elrazo.hkshanghutong.view.detection.activity.detection

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TabHost
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.view.home.fragment.home2.Home2Fragment
import com.elrazo.hkshanghutong.view.income.fragment.income.IncomeFragment
import com.elrazo.hkshanghutong.view.mine.fragment.mine3.Mine3Fragment
import com.elrazo.hkshanghutong.view.partner.fragment.partner2.Partner2Fragment
import com.elrazo.hkshanghutong.view.upgrade.UpgradeActivity
import com.tencent.bugly.beta.Beta
import kotlinx.android.synthetic.main.activity_main.*

class DetectionActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getLayoutID(): Int = R.layout.activity_main

    override fun getChildPresent(): Nothing? = null

    // Time in milliseconds of the last back press. Because it starts at 0, the first press only
    // shows the prompt.
    private var back_pressed: Long = 0

    // These labels are also the tab spec tags, so checkIsRefresh finds fragments by these strings.
    // All three arrays are read by the same index and must keep the same order.
    private val tabText = arrayOf("首页", "分享", "收益", "我的")

    private val imageRes = intArrayOf(
        R.drawable.main_bottom_menu_home_selector,
        R.drawable.main_bottom_menu_partner_selector,
        R.drawable.main_bottom_menu_income_selector,
        R.drawable.main_bottom_menu_mine_selector
    )

    private val fragments = arrayOf<Class<out BaseFragment<*,*>>>(
        Home2Fragment::class.java,
        Partner2Fragment::class.java,
        IncomeFragment::class.java,
        Mine3Fragment::class.java
    )

    override fun initView() {
        super.initView()
        // The tab host must be set up with the fragment manager and container before initTab adds
        // any tab.
        tabhost?.setup(this, supportFragmentManager, R.id.realtabcontent)
        tabhost?.tabWidget?.setDividerDrawable(null)
        tabhost?.setBackgroundColor(resources.getColor(R.color.white))
        initTab()
        // Tab 0 is selected before the listener is attached, so this selection does not call
        // checkIsRefresh.
        tabhost?.currentTab = 0
        tabhost?.setOnTabChangedListener(object : TabHost.OnTabChangeListener {
            override fun onTabChanged(tabId: String?) {
                checkIsRefresh()
            }
        })
        // Beta.getUpgradeInfo can return null, so the upgrade screen opens only when info exists
        // and its type equals 1. Its result comes back under request code 1000.
        val upgradeInfo = Beta.getUpgradeInfo()
        if (upgradeInfo != null && upgradeInfo.upgradeType == 1) {
            val intent = Intent(this,UpgradeActivity::class.java)
            startActivityForResult(intent,1000)
        }
    }

    private fun initTab() {
        // The loop runs for tabText.size entries, so imageRes and fragments need at least that
        // many.
        for (i in 0 until tabText.size) {
            val tabItemView = LayoutInflater.from(this).inflate(R.layout.tab_item, null)
            val tabTextView = tabItemView.findViewById<View>(R.id.tabText) as TextView
            tabTextView.text = tabText[i]
            val tabImg = tabItemView.findViewById<View>(R.id.tabImage) as ImageView
            tabImg.setImageResource(imageRes[i])
            // The label serves as both the spec tag and the shown text. If tabhost is null, the
            // spec is null too and the !! below throws.
            val tabSpec = tabhost?.newTabSpec(tabText[i])?.setIndicator(tabItemView)
            tabhost?.addTab(
                tabSpec!!,
                fragments[i], null
            )
            tabhost?.setClipChildren(false)
            tabhost?.tag = i
        }
    }

    // Example: a press at t=10000 shows the prompt and stores 10000. A second press at 11500
    // passes 12000 > 11500 and exits. One at 12500 only prompts again, because the time is stored
    // after every press and each prompt restarts the window.
    override fun onBackPressed() {
        //双击退出登录
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed()
        else showError(resources.getString(R.string.main_click_logout))
        back_pressed = System.currentTimeMillis()
    }

    // Finds the fragment stored under the current tab's tag and calls the reload method for its
    // type. If nothing is found under that tag, no branch runs.
    private fun checkIsRefresh() {
        val tag: String? = tabhost?.currentTabTag
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment is Mine3Fragment) {
            fragment.update_mine_fragment_data()
        }
        if (fragment is Home2Fragment) {
            fragment.update_home_fragment_data()
        }
        if (fragment is IncomeFragment) {
            fragment.update_income_fragment_data()
        }
        if (fragment is Partner2Fragment) {
            fragment.update_partner_fragment_data()
        }
    }

    override fun onResume() {
        super.onResume()
        checkIsRefresh()
    }
    
}
