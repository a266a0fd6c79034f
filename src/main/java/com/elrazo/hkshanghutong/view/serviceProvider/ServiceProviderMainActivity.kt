/*
 * Runs the service-provider main screen as a tab host with three bottom tabs (home, partner,
 * mine), each backed by a fragment class. initView sets up the tab host, builds the tabs from
 * three parallel arrays and selects the first one. It opens the upgrade screen when Bugly reports
 * upgrade info of type 1. Every tab change and every resume asks the visible fragment to reload
 * its data through checkIsRefresh. Leaving the screen takes two back presses within two seconds.
 */
package com.elrazo.hkshanghutong.view.serviceProvider

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TabHost
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.view.mine.fragment.mine.MineFragment
import com.elrazo.hkshanghutong.view.partner.fragment.partner2.Partner2Fragment
import com.elrazo.hkshanghutong.view.serviceProvider.fragment.main.SerProHomeFragment
import com.elrazo.hkshanghutong.view.upgrade.UpgradeActivity
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost
import com.tencent.bugly.beta.Beta
import kotlinx.android.synthetic.main.activity_main.*

class ServiceProviderMainActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

        // This screen has no presenter.
        override fun getChildPresent(): Nothing? = null

        // Time in milliseconds of the last back press; starting at 0 means the first press can
        // never exit.
        private var back_pressed: Long = 0

        // tabText, imageRes and fragments are read together by tab position, so they must keep the
        // same order and at least as many entries as tabText.
        private val tabText = arrayOf("首页", "伙伴", "我的")//底部菜单文字
        private val imageRes = intArrayOf(
            R.drawable.main_bottom_menu_home_selector,
            R.drawable.main_bottom_menu_partner_selector,
            R.drawable.main_bottom_menu_mine_selector
        ) //底部菜单图标


        private val fragments = arrayOf<Class<out BaseFragment<*, *>>>(
            SerProHomeFragment::class.java,//首页
            Partner2Fragment::class.java,//伙伴
            MineFragment::class.java
        )//我的

        override fun getLayoutID(): Int {
            return R.layout.activity_main
        }

        override fun initView() {
            super.initView()


            // setup must run before any tab is added, and each tab's fragment is placed into the
            // realtabcontent container.
            tabhost?.setup(this, supportFragmentManager, R.id.realtabcontent)
            tabhost?.tabWidget?.dividerDrawable = null
            tabhost?.setBackgroundColor(resources.getColor(R.color.white))
            initTab()
            tabhost?.currentTab = 0

            tabhost?.setOnTabChangedListener {
                checkIsRefresh()
            }
            val beta = Beta.getUpgradeInfo()
            //升级类型和提示方式
            if (beta != null && beta.upgradeType == 1) {
                startActivityForResult(Intent(this, UpgradeActivity::class.java), 1000)
            }
        }

        /**
         * 初始化Tab的内容
         */
        private fun initTab() {
            val length = tabText.size
            for (i in 0 until length) {
                val itemView: View = LayoutInflater.from(this).inflate(R.layout.tab_item, null)
                val angleName: TextView = itemView.findViewById(R.id.tabText)
                angleName.text = tabText[i]
                val imageView: ImageView = itemView.findViewById(R.id.tabImage)
                imageView.setImageResource(imageRes[i])
                // The tab text also becomes the tab tag, and checkIsRefresh uses that tag to find
                // the fragment.
                val tabSpec: TabHost.TabSpec? = tabhost?.newTabSpec(tabText[i])?.setIndicator(itemView)
                tabhost?.addTab(tabSpec!!, fragments[i], null)
                tabhost?.clipChildren = false
                tabhost?.tag = i
            }
        }

        override fun onBackPressed() {
            // Exits only if the previous press was under 2000 ms ago. With presses at 10000 and
            // 11500 ms, the first only shows the message (0+2000 < 10000) and the second exits
            // (12000 > 11500).
            if ((back_pressed + 2000 > System.currentTimeMillis())) super.onBackPressed() else showError(resources.getString(R.string.main_click_logout))
            back_pressed = System.currentTimeMillis()
        }

//判断fragment是否需要刷新数据
        private fun checkIsRefresh() {

            // Finds the current tab's fragment by its tag; if it has not been added yet the result
            // is null and nothing is refreshed.
            val fm: Fragment? = supportFragmentManager.findFragmentByTag(tabhost?.currentTabTag)

            if (fm is SerProHomeFragment) {
                fm.update_mine_fragment_data()
            }

            if (fm is Partner2Fragment) {
                fm.update_partner_fragment_data()
            }

            if (fm is MineFragment) {
                fm.update_mine_fragment_data()
            }
        }

        override fun onResume() {
            super.onResume()
            checkIsRefresh()
        }
    }
