/*
 * Hosts a three-page fragment pager with matching tabs. initData records an optional type from the
 * received data. initView then waits 64 ms on a one-shot Timer and, on the UI thread, drops the
 * window background, attaches the pager adapter and only after that builds the tabs, so the pager
 * has its pages before the starting page is set. Selecting a tab moves the pager. onDestroy
 * cancels a pending timer so it cannot build views after the screen is gone.
 */
package com.elrazo.hkshanghutong.view.voucher.activity

import com.google.android.material.tabs.TabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.view.voucher.adapter.RedEnvelopesFmAdapter
import kotlinx.android.synthetic.main.activity_red_envelopes.*
import java.util.Timer
import java.util.TimerTask

class RedEnvelopesActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getLayoutID() = R.layout.activity_red_envelopes

    var mAdapter: RedEnvelopesFmAdapter? = null
    /**
     * Labels are in pager page order, so tab index i selects page i.
     */
    private var tabNameList = arrayOf("未使用", "已使用", "已过期")
    var type: String = ""
    private var timer: Timer? = null

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("红包卡券")
        if(getMReceiverData()!=null&&getMReceiverData()!!.containsKey("type")){
            type= getMReceiverData()?.getString("type").toString()
        }
    }


    override fun getChildPresent(): BasePresenter<MvpView> {
        return BasePresenter()
    }

    fun initAdapter() {
        mAdapter = RedEnvelopesFmAdapter(supportFragmentManager)
        mVP.adapter = mAdapter
    }

    fun initFootViewData() {
        for (i in 0 until  tabNameList.size){
            mTabLayout.addTab(mTabLayout.newTab().setText(tabNameList[i]))
        }
        // Type "2" opens on page 1, and any other value, including the empty default, stays on
        // page 0. The tab listener is not added yet, so page 1 must be set on the pager directly.
        if(type=="2"){
            mTabLayout?.getTabAt(1)?.select()
            mVP.currentItem=1
        }else{
            mTabLayout?.getTabAt(0)?.select()
        }
        //点击监听
        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    mVP.currentItem = tab.position
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun initView() {
        super.initView()
        val timer = Timer()
        this.timer = timer
        timer.schedule(object : TimerTask() {

            override fun run() {
                // Cancelling inside the task ends the timer thread after its single run.
                timer.cancel()

                runOnUiThread {
                    window.setBackgroundDrawable(null)
                    initAdapter()
                    initFootViewData()

                }
            }
        }, 64)
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }
}
