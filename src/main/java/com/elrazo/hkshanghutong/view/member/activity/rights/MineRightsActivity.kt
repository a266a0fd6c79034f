/*
 * Shows the member rights screen as a tab strip over a pager, with one RightsFragment per channel.
 * initData requests office info, and officeInfoSuccess stores it before requesting member rights.
 * A successful member-rights reply then builds the tabs and pages. setVipLevel later searches the
 * stored office info for a channel code, and getVipLevel and getInitPosition read the level it
 * picks.
 */
package com.elrazo.hkshanghutong.view.member.activity.rights

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.member.fragment.rights.RightsFragment
import kotlinx.android.synthetic.main.home_activity_mine_rights.*

/**
 * Desc： 我的权益页
 */

class MineRightsActivity : BackBaseActivity<MineRightsContract.View, MineRightsPresenter>(), MineRightsContract.View {
    // Set in officeInfoSuccess before member rights are requested; setVipLevel dereferences it
    // with !!, so it must not run before that callback.
    private var officeInfo: OfficeInfoResponse.OfficeInfo? = null

    //当前会员的等级  默认-1 非会员
    private var mCurrentMbrLevel = "-1"
    private var mFragments: ArrayList<Fragment>? = null
    private var mTitleList: ArrayList<String>? = null
    private var myAdapter: MyFragmentPagerAdapter? = null


    /**
     * 渠道信息
     */
    private fun initChannelInfo(it: MemberRightsResponse.MemberRightsInfo) {
        if (it.channelList.isNotEmpty()) {
            mTitleList = ArrayList(it.channelList.size)
            mFragments = ArrayList(it.channelList.size)
            (0 until it.channelList.size).forEach { i: Int ->
                val channelName = it.channelList[i].channelName
                // A channel without a name gets an empty tab title, while its fragment still
                // receives the nullable name.
                mTitleList!!.add(channelName ?: "")
                mFragments!!.add(RightsFragment(it.channelList[i], channelName))
            }
            myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments!!, mTitleList!!)
            mVP.adapter = myAdapter
            myAdapter!!.notifyDataSetChanged()
            //设置ViewPager保留界面不重新加载的页面数
            mVP.offscreenPageLimit = it.channelList.size
            // Runs after the adapter is attached, so the tabs are built from its pages and titles.
            mTabLayout.setupWithViewPager(mVP)


        }


    }


    override fun getMemberInfoSuccess(it: MemberRightsResponse.MemberRightsInfo) {
        if (it.channelList.isNotEmpty()) {
            initChannelInfo(it)

        }

    }

    override fun getMemberInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo) {
        officeInfo = it
        //获取权益信息
        mPresenter?.getMemberInfo()

    }

    override fun officeInfoFail(codeMsg: String) {
        showToast(codeMsg)

    }

    override fun initData() {
        super.initData()
        mPresenter?.officeInfo()
    }

    override fun initView() {
        super.initView()

        //设置标题
        val title = mReceiverData?.getString("HOME_TITLE")
        // A missing title and a blank title both fall back to the default.
        if (title.isNullOrBlank()) {
            //未传标题时 标题为 我的权益
            setActionBarCommonTitle("我的权益")
        } else {
            setActionBarCommonTitle(title)
        }
        mTabLayout.setBackgroundColor(Color.WHITE)

    }

    override fun getLayoutID(): Int = R.layout.home_activity_mine_rights

    override fun getChildPresent(): MineRightsPresenter {
        return MineRightsPresenter()
    }


    /**
     * 根据渠道编码在返回的渠道信息中筛选当前会员等级
     *
     */
    fun setVipLevel(channelCode: String) {
        // Returns on the first channel whose code matches, and each miss resets the level to "-1",
        // so no match or an empty list leaves "-1"; for example, channels A with level "2" and B
        // with level "3" give "3" for code B.
        if (officeInfo!!.channelList.isNotEmpty()) {
            for (i in 0 until officeInfo!!.channelList.size) {
                if (officeInfo!!.channelList[i].channelCode == channelCode) {
                    mCurrentMbrLevel = officeInfo!!.channelList[i].mbrLevel
                    return
                } else {
                    mCurrentMbrLevel = "-1"
                }
            }
        } else {
            mCurrentMbrLevel = "-1"
        }
    }

    fun getVipLevel(): String = mCurrentMbrLevel

    // Turns the level into a zero-based page index: "-1" and "1" both give 0, "3" gives 2, and any
    // other non-numeric level makes toInt throw.
    fun getInitPosition(): Int = if (mCurrentMbrLevel == "-1") 0 else mCurrentMbrLevel.toInt() - 1


}
