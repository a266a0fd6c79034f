/*
 * Shows the points rules as two swipeable tabs, an obtain page and a use page, inside a
 * pull-to-refresh container. initData builds the pager and tabs. initListener makes a pull reload
 * the fragment on the current tab, which is tracked by mCurrentPosition. The spinner starts on
 * open and is switched by event-bus messages with code 1000018. Touches on the pager turn the
 * refresh container off for the length of a gesture.
 */
package com.elrazo.hkshanghutong.view.score.activity.rule

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ScoreRefreshFragmentEvent
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.score.fragment.obtain.ObtainFragment
import com.elrazo.hkshanghutong.view.score.fragment.use.UseFragment
import kotlinx.android.synthetic.main.score_activity_rule.*

class RuleActivity : BackBaseActivity<RuleContract.View, RulePresenter>(), RuleContract.View {

    private val mTitleList = ArrayList<String>(2)
    private val mFragments = ArrayList<Fragment>(2)
    // Index of the selected tab, set by the page listener; the refresh handler uses it to pick the
    // fragment to reload.
    private var mCurrentPosition = 0

    override fun getChildPresent(): RulePresenter = RulePresenter()

    override fun isRegisterEventBus(): Boolean = true

    override fun receiveEvent(event: BaseEvent) {
        // Code 1000018 is assumed to always carry a ScoreRefreshFragmentEvent; isRefreshFinish
        // true stops the spinner and false shows it.
        if (event.code == 1000018) {
            event as ScoreRefreshFragmentEvent
            mSRL.isRefreshing = !event.isRefreshFinish
        }
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("积分规则")
        initFragmentData()
    }

    private fun initFragmentData() {
        mFragments.clear()
        mFragments.add(ObtainFragment())
        mFragments.add(UseFragment())
        mTitleList.clear()
        mTitleList.add("如何获取")
        mTitleList.add("如何使用")
        val adapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.adapter = adapter
        adapter.notifyDataSetChanged()
        // A limit of 3 exceeds the two pages, so both fragments stay alive and keep their state
        // across tab switches.
        mVP.offscreenPageLimit = 3
        mTabLayout.setupWithViewPager(mVP)
        mVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
            }
        })
    }

    override fun initListener() {
        super.initListener()
        mSRL.setColorSchemeResources(R.color.common_tv_color_yellow)
        mSRL.setProgressViewEndTarget(false, 300)
        mSRL.isRefreshing = true
        mSRL.setOnRefreshListener {
            val fragment = mFragments[mCurrentPosition]
            // Positions 0 and 1 match the order the fragments were added in initFragmentData; any
            // other position is ignored, so a new tab needs its own branch here.
            when (mCurrentPosition) {
                0 -> {
                    (fragment as ObtainFragment).refreshFragmentView()
                }
                1 -> {
                    (fragment as UseFragment).refreshFragmentView()
                }
            }
        }
        mVP.setOnTouchListener { _, event ->
            // keep the pull-to-refresh from stealing horizontal swipes of the pager
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    mSRL.isEnabled = false
                }
                MotionEvent.ACTION_MOVE -> {
                    mSRL.isEnabled = false
                }
                MotionEvent.ACTION_UP -> {
                    mSRL.isEnabled = true
                }
                MotionEvent.ACTION_CANCEL -> {
                    mSRL.isEnabled = true
                }
            }
            // Returning false leaves the event unconsumed, so the pager still scrolls normally.
            false
        }
    }

    override fun getLayoutID(): Int = R.layout.score_activity_rule

}
