/*
 * Hosts a three-tab pager of goods, cart and unpaid orders under a title taken from the launch
 * data. initView sets the title, then builds fragments and titles in matching order, hands both to
 * the adapter and binds the tabs to the pager.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.spcg

import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.spcg.goods.GoodsFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.spcg.order.OrderFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.spcg.shopping.ShoppingFragment
import kotlinx.android.synthetic.main.home_activity_spcg.*

class SpcgActivity : BackBaseActivity<SpcgContract.View, SpcgPresenter>(), SpcgContract.View {

    private val mTitleList = ArrayList<String>(3)

    private val mFragments = ArrayList<Fragment>(3)


    override fun initView() {
        super.initView()
        // A null or blank HOME_TITLE falls back to the default title.
        val title = mReceiverData?.getString("HOME_TITLE")
        if (title.isNullOrBlank()) {
            setActionBarCommonTitle("商城采购")
        } else {
            setActionBarCommonTitle(title)
        }
        initFragmentData()
    }

    /**
     * 初始化fragment
     */
    private fun initFragmentData() {
        mFragments.add(GoodsFragment())
        mFragments.add(ShoppingFragment())
        mFragments.add(OrderFragment())
        // Titles pair with fragments by index, so both lists must keep the same order.
        mTitleList.clear()
        mTitleList.add("商品列表")
        mTitleList.add("购物车")
        mTitleList.add("待支付订单")
        val adapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.adapter = adapter
        adapter.notifyDataSetChanged()
        // A limit of 3 covers every other page, so switching tabs keeps all three fragments alive.
        mVP.offscreenPageLimit = 3
        mTabLayout.setupWithViewPager(mVP)
    }

    override fun getLayoutID() = R.layout.home_activity_spcg

    override fun getChildPresent() = null
}
