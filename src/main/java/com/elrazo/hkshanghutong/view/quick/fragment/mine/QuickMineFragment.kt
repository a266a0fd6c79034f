/*
 * Hosts two child pages, a card bag and a trade record list, in a view pager linked to a tab
 * layout. Its presenter adds nothing to the base presenter. initData runs the base setup first and
 * then builds the pager.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.mine

import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.quick.fragment.bag.CardBagFragment
import com.elrazo.hkshanghutong.view.quick.fragment.records.TradeRecordsFragment
import kotlinx.android.synthetic.main.quick_fragment_mine.*

class QuickMineFragment : BaseFragment<QuickMineContract.View, QuickMinePresenter>(), QuickMineContract.View {
    // Titles are matched to fragments by index, so both lists must keep the same order.
    private val mTitleList = ArrayList<String>(2)
    private val mFragments = ArrayList<Fragment>(2)

    override fun getChildPresent(): QuickMinePresenter {
        return QuickMinePresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.quick_fragment_mine
    }

    /**
     * fragment数据
     */
    private fun initFragmentData() {
        mFragments.add(CardBagFragment())
        mFragments.add(TradeRecordsFragment())

        mTitleList.clear()
        mTitleList.add("我的卡包")
        mTitleList.add("交易记录")

        // childFragmentManager makes the two pages children of this fragment, so they follow its
        // lifecycle instead of the activity's.
        val adapter = MyFragmentPagerAdapter(
                childFragmentManager,
                mFragments, mTitleList
        )

        mVP.adapter = adapter
        adapter.notifyDataSetChanged()
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // recreate either list.
        mVP.offscreenPageLimit = 2
        // The tabs take their labels from the adapter's titles, so this call comes after the
        // adapter is set.
        mTabLayout.setupWithViewPager(mVP)
    }

    override fun initData() {
        super.initData()
        initFragmentData()
    }
}
