/*
 * Shows the notice screen as two tabs, announcements then notices, each backed by its own fragment
 * in a ViewPager linked to a TabLayout. initView sets the title and builds the tabs, and
 * initListener makes the toolbar's left icon close the screen.
 */
package com.elrazo.hkshanghutong.view.home.activity.notice

import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.announcement.AnnouncementFragment
import com.elrazo.hkshanghutong.view.home.fragment.notice.NoticeFragment
import kotlinx.android.synthetic.main.home_activity_notice.*

/**
 * 通知公告
 */
class NoticeActivity : BackBaseActivity<NoticeContract.View, NoticePresenter>(), NoticeContract.View {

    private var myAdapter: MyFragmentPagerAdapter? = null
    private val mTitleList = ArrayList<String>(2)
    private val mFragments = ArrayList<Fragment>(2)

    override fun getLayoutID(): Int {
        return R.layout.home_activity_notice
    }

    override fun getChildPresent(): NoticePresenter {
        return NoticePresenter()
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("通知公告")

        //初始化fragment
        initFragmentData()
    }

    override fun initListener() {
        mABC.getLeftIconView().setOnClickListener { finish() }
    }

    // Fragments and titles are paired by index, so the first fragment gets the first title.
    private fun initFragmentData() {

        mFragments.add(AnnouncementFragment())
        mFragments.add(NoticeFragment())

        mTitleList.clear()
        mTitleList.add("公告")
        mTitleList.add("通知")

        //为TabLayout添加tab名称
        myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.setAdapter(myAdapter)
        myAdapter!!.notifyDataSetChanged()
        //使TabLayout和ViewPager相关联
        mTabLayout.setupWithViewPager(mVP)
    }
}
