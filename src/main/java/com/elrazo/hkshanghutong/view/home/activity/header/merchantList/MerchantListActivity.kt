/*
 * Shows merchants in two tabs, direct and team, each backed by its own fragment in a view pager
 * linked to a tab layout. The title comes from received data, with a fixed fallback. The right
 * toolbar text opens a slide-out screen with the delivery data. Refresh events from the event bus
 * go to whichever tab is visible, which relies on mFragments holding fragments in the same order
 * as the pager tabs.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.merchantList

import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.MerchantListRefreshEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.directly.DirectlyFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.team.TeamFragment
import kotlinx.android.synthetic.main.home_activity_merchant_list.*

class MerchantListActivity : BackBaseActivity<MerchantListContract.View, MerchantListPresenter>(), MerchantListContract.View {
    private var myAdapter: MyFragmentPagerAdapter? = null
    // Index 0 holds the direct-merchant fragment and index 1 the team fragment; receiveEvent casts
    // by this order.
    private val mFragments = kotlin.collections.ArrayList<Fragment>(2)
    private val mTitleList = kotlin.collections.ArrayList<String>(2)

    override fun initListener() {
        super.initListener()
        mABC.leftIconView.setOnClickListener {
            finish()
        }
        mABC.rightTextView.setOnClickListener {
            NavigationManager.goToSlideSlipActivity(this, mDeliveryData)
        }
    }

    override fun initView() {
        super.initView()
        val title = mReceiverData?.getString("HOME_TITLE")
        // A missing bundle, a missing key or a blank value all fall back to the default title.
        if (title.isNullOrBlank()) {
            mABC.titleTextView.text = "商户列表"
        } else {
            mABC.titleTextView.text = title
        }
        initFragmentData()
    }

    private fun initFragmentData() {
        mFragments.add(DirectlyFragment())
        mFragments.add(TeamFragment())
        mTitleList.clear()
        mTitleList.add("直属商户")
        mTitleList.add("团队商户")
        myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.adapter = myAdapter
        myAdapter!!.notifyDataSetChanged()
        // Linking after the adapter is set lets the tab layout build its tabs from that adapter.
        mTabLayout.setupWithViewPager(mVP)
    }

    override fun getChildPresent(): MerchantListPresenter {
        return MerchantListPresenter()
    }

    // Returns true to opt this screen into event-bus delivery, which is handled in receiveEvent.
    override fun isRegisterEventBus(): Boolean = true
    override fun getLayoutID(): Int {
        return R.layout.home_activity_merchant_list
    }

    // Public so code outside this activity can change the right toolbar label, the same view that
    // opens the slide-out screen.
    fun modifyRightTextView(text: String) {
        mABC.rightTextView.text = text
    }

    override fun receiveEvent(event: BaseEvent) {
        when(event.code){
            1000017->{
                event as MerchantListRefreshEvent
                // Only the visible tab is refreshed; a current item other than 0 or 1 matches no
                // branch and is ignored.
                val current = mVP.currentItem
                val fragment = mFragments.get(current)
                when(current){
                    0->(fragment as DirectlyFragment).updateData(event)
                    1->(fragment as TeamFragment).updateData(event)
                }
            }
        }
    }
}
