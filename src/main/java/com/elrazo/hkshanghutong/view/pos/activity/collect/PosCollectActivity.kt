/*
 * Hosts a two-tab screen that swaps between a collect fragment and a trade-record fragment inside
 * a tab host, with the action bar title following the selected tab. tabText, imageRes and
 * fragments are parallel arrays that initTab reads by the same index, so they must keep the same
 * length and order. initView sets up the tab host before adding tabs, selects tab 0, then attaches
 * the listener. It also obtains a PosTool once, and onDestroy unbinds it and drops the reference.
 */
package com.elrazo.hkshanghutong.view.pos.activity.collect

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TabHost
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.view.pos.fragment.collect.PosCollectFragment
import com.elrazo.hkshanghutong.view.pos.fragment.tradeDetail.TradeDetailFragment
import com.pos.fuyu.PosTool
import kotlinx.android.synthetic.main.pos_activity_pay.*

class PosCollectActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>(), TabHost.OnTabChangeListener {

    // Each label is also used as its tab's id, and onTabChanged shows that id as the screen title.
    private val tabText = arrayOf("收款", "交易记录")
    private val imageRes = intArrayOf(R.drawable.quick_bottom_menu_collect_selector, R.drawable.quick_bottom_menu_ming_selector)
    private val fragments = arrayOf<Class<out BaseFragment<out MvpView, out BasePresenter<out MvpView>>>>(PosCollectFragment::class.java,
            TradeDetailFragment::class.java)

    var mPosTool: PosTool? = null

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID() = R.layout.pos_activity_pay

    override fun initData() {
        super.initData()
        this@PosCollectActivity.setActionBarCommonTitle("收款")
    }

    override fun initView() {
        super.initView()
        // setup has to come before addTab, because adding a fragment tab needs the fragment
        // manager and the mPosFL container given here.
        mPosMft?.setup(this@PosCollectActivity, supportFragmentManager, R.id.mPosFL)
        mPosMft?.tabWidget?.dividerDrawable = null
        mPosMft?.setBackgroundColor(resources.getColor(R.color.white))
        this.initTab()
        mPosMft?.currentTab = 0
        // The listener is attached after tab 0 is selected, so that first selection does not reach
        // onTabChanged; the starting title comes from initData.
        mPosMft?.setOnTabChangedListener(this@PosCollectActivity)
        // The null check keeps a single PosTool for this activity instance, even if initView runs
        // again.
        if (mPosTool==null) {
            mPosTool = PosTool.get(this)
        }

    }


    private fun initTab() {
        for (i in tabText.indices) {
            val view = LayoutInflater.from(this@PosCollectActivity).inflate(R.layout.tab_item_quick, null)
            val name = view.findViewById<TextView>(R.id.tabText)
            name.text = tabText[i]
            view.findViewById<ImageView>(R.id.tabImage).setImageResource(imageRes[i])
            var tabSpec = mPosMft?.newTabSpec(tabText[i])
            tabSpec = tabSpec?.setIndicator(view)
            mPosMft?.addTab(tabSpec!!, fragments[i], null)
            mPosMft?.clipChildren = false
            mPosMft?.tag = i
        }
    }


    override fun onTabChanged(tabId: String?) {
        this@PosCollectActivity.setActionBarCommonTitle(tabId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbind comes before clearing the field, so the tool is released while the reference is
        // still held.
        if (mPosTool != null) {
            mPosTool?.unbind()
            mPosTool = null
        }
    }
}
