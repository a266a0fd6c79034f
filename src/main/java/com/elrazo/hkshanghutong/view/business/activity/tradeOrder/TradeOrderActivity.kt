/*
 * Shows one order list picked by an int in the launch data: 0 puts a MachinesFragment in the
 * pager, any other value a MemberFragment. initView reads the launch data first and then calls
 * initFragmentData, so the page and title depend on those values being set before the pager is
 * built.
 */
package com.elrazo.hkshanghutong.view.business.activity.tradeOrder

import android.view.View
import androidx.fragment.app.Fragment
import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.machines.MachinesFragment
import com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.member.MemberFragment
import kotlinx.android.synthetic.main.business_activity_trade_order.*

/**
 * describe：订单页面
 *
 *    0：商城订单
 *    其他：权益订单
 */
class TradeOrderActivity : BackBaseActivity<TradeOrderContract.View, TradeOrderPresenter>(), TradeOrderContract.View {

    // Set from the launch data in initView. It picks which fragment is added and is also the index
    // given to setCurrentItem.
    private var mCurrentView: Int = 0    //当前页面

    // Optional menu entry from the launch data. Only its orderMenuName is used, and it replaces
    // the default title when it is not null.
    private var info: HomePageAppMenuInfoResponse.HomePageMenuInfo? = null

    private val mFragments = ArrayList<Fragment>(3)
    private val mTitleList = ArrayList<String>(3)

    override fun getLayoutID() = R.layout.business_activity_trade_order

    override fun getChildPresent() = TradeOrderPresenter()

    override fun initView() {
        super.initView()

        // With no launch data the value falls back to 0, which selects the mall order page.
        mCurrentView = getMReceiverData()?.getInt("Business_TRADE_ORDER_CURRENT_VIEW") ?: 0

        // The safe cast gives null when the entry is missing or of another type, so the default
        // titles below are used.
        info = getMReceiverData()?.getSerializable("Business_TRADE_ORDER_ITEM_INFO") as? HomePageAppMenuInfoResponse.HomePageMenuInfo

        initFragmentData()
    }

    /**
     * 构造ViewPager和Fragment所需要的数据
     */
    private fun initFragmentData() {
        // The tab strip stays hidden because each branch below adds a single page.
        findViewById<XTabLayout>(R.id.mTabLayout).visibility = View.GONE

        mTitleList.clear()

        if (mCurrentView == 0) {
            mFragments.add(MachinesFragment())
            mTitleList.add("购买商品订单")
            setActionBarCommonTitle(info?.orderMenuName ?: "商城订单")
        } else {
            mFragments.add(MemberFragment())
            mTitleList.add("购买会员订单")
            setActionBarCommonTitle(info?.orderMenuName ?: "权益订单")
        }

        // The adapter takes both lists, so each fragment is paired with the title at the same
        // index.
        val myFragmentPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager!!, mFragments, mTitleList)
        mVP.adapter = myFragmentPagerAdapter
        myFragmentPagerAdapter.notifyDataSetChanged()
        mVP.offscreenPageLimit = 3
        findViewById<XTabLayout>(R.id.mTabLayout).setupWithViewPager(mVP)

        // With the value 0 this shows the only page.
        mVP.setCurrentItem(mCurrentView, true)

    }

}
