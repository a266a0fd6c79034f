/*
 * Builds a two-tab bottom menu whose tabs swap fragments inside a container, and titles the
 * screen. initView binds the tab host to the fragment manager and container, styles it, then lets
 * initTab add one tab per label before it selects the first tab. The label, icon and fragment
 * arrays are matched by index.
 */
package com.elrazo.hkshanghutong.view.quick.activity.collect

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TabHost
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.view.quick.fragment.collect.QuickCollectFragment
import com.elrazo.hkshanghutong.view.quick.fragment.mine.QuickMineFragment
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost

/** 收款
 */
class QuickPayActivity: BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    //fragment名字
    private val tabText = arrayOf("收款", "我的")
    //fragment图片
    private val imageRes = intArrayOf(
            R.drawable.quick_bottom_menu_collect_selector,
            R.drawable.quick_bottom_menu_ming_selector
    )
    //fragment页面
    private val fragments: Array<Class<out BaseFragment<out MvpView, out BasePresenter<out MvpView>>>> = arrayOf(QuickCollectFragment::class.java, QuickMineFragment::class.java)

    /**
     * Each step looks the tab host up again by id, and every ?. call does nothing if the layout
     * has no such view.
     */
    override fun initView() {
        super.initView()
        //绑定Activity
        findViewById<MyFragmentTabHost>(R.id.mQuickMft)?.setup(this, supportFragmentManager, R.id.mQuickFL)
        //去除drawable
        findViewById<MyFragmentTabHost>(R.id.mQuickMft)?.getTabWidget()?.setDividerDrawable(null)
        //设置tab的背景颜色
        findViewById<MyFragmentTabHost>(R.id.mQuickMft)?.setBackgroundColor(resources.getColor(R.color.white))

        // Tabs are added only after setup has given the host its fragment manager and container.
        initTab()

        // Index 0 is the collect tab, the first one initTab adds.
        findViewById<MyFragmentTabHost>(R.id.mQuickMft)?.setCurrentTab(0)
    }

    // 初始化tab页
    private fun initTab(){
        // tabText sets the count (two), so imageRes and fragments need at least as many entries;
        // index 0 pairs the collect label, the collect icon and QuickCollectFragment. setTag(i)
        // overwrites the tag on each pass, so the host keeps tag 1.
        for (i in tabText.indices) {
            //获取tab的view
            val item = LayoutInflater.from(this).inflate(R.layout.tab_item_quick, null)
            // 设置tab名字
            val tv: TextView = item.findViewById<TextView>(R.id.tabText)
            // The label is also the tab spec tag below, so labels must stay distinct.
            tv.setText(tabText.get(i))

            // 设置tab图片
            item.findViewById<ImageView>(R.id.tabImage).setImageResource(imageRes.get(i))
            // 获取tabSpec
            val tabSpec: TabHost.TabSpec? = findViewById<MyFragmentTabHost>(R.id.mQuickMft)?.newTabSpec(tabText.get(i))?.setIndicator(item)

            //添加tab
            findViewById<MyFragmentTabHost>(R.id.mQuickMft)?.addTab(tabSpec!!, fragments.get(i), null)
            //tab父容器不剪切子view
            findViewById<MyFragmentTabHost>(R.id.mQuickMft)?.setClipChildren(false)
            //将当前下标设为tag
            findViewById<MyFragmentTabHost>(R.id.mQuickMft)?.setTag(i)
        }
    }

    override fun initData() {
        super.initData()
        // Only the action bar title is set here; no data is loaded.
        setActionBarCommonTitle("刷脸支付")
    }

    /**
     * This layout must hold mQuickMft and mQuickFL, which initView looks up.
     */
    override fun getLayoutID(): Int = R.layout.quick_activity_pay

    /**
     * No child presenter is given, so the screen runs without presenter logic.
     */
    override fun getChildPresent(): BasePresenter<MvpView>? = null

}
