/*
 * Shows a member-upgrade screen with one tab per membership channel and the user's level in the
 * selected channel. Loading runs in a fixed order: initData asks the presenter for office info,
 * officeInfoSuccess stores it and only then requests member info, and getMemberInfoSuccess builds
 * the tabs. Each page change looks up the selected channel's code in the stored office info, so
 * officeInfo must be set before any tab is selected.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hysj

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.MemberEvent
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.hysj.BannerFragment
import kotlinx.android.synthetic.main.home_activity_hysj.*

/**
 * desc: 会员升级
 */
class HysjActivity : BackBaseActivity<HysjContract.View, HysjPresenter>(), HysjContract.View {
    private var myAdapter: MyFragmentPagerAdapter? = null
    private var mTitleList: ArrayList<String>? = null
    private var mFragments: ArrayList<Fragment>? = null
    // Office info from the first request; setVipLevel dereferences it with !!, so it must be
    // non-null before any page selection reaches that method.
    private var officeInfo: OfficeInfoResponse.OfficeInfo?=null


    // Builds one BannerFragment and one tab title per channel, in channel order, and wires page
    // selection to setVipLevel; an empty channel list leaves the pager untouched.
    private fun initChannelInfo(memberInfo: MemberInfoResponse.MemberInfo) {
        if (memberInfo.channelList.isNotEmpty()) {

            //交给ViewPager处理fragment数据处理
            mTitleList = ArrayList(memberInfo.channelList.size)
            mFragments = ArrayList(memberInfo.channelList.size)

            for (i in memberInfo.channelList.indices) {
                val mChannelName = memberInfo.channelList[i].channelName
                // A channel without a name gets an empty tab title, so titles and fragments stay
                // aligned index by index.
                mTitleList!!.add(mChannelName ?: "")

                mFragments!!.add(BannerFragment(memberInfo.channelList[i], mChannelName))
            }

            myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments!!, mTitleList!!)
            mVP.adapter = myAdapter
            myAdapter!!.notifyDataSetChanged()

            // Keeps every page in memory; with 3 channels the limit is 3, so no BannerFragment is
            // dropped while swiping between tabs.
            mVP.offscreenPageLimit = memberInfo.channelList.size
            mTabLayout.setupWithViewPager(mVP)

            mVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    if (memberInfo.channelList.isNotEmpty()) {
                        // position indexes channelList the same way the fragments were built, so
                        // page 1 maps to channelList[1] and its channel code.
                        setVipLevel(memberInfo.channelList[position].channelCode!!)
                    }
                }
            })
        }
    }

    override fun getMemberInfoSuccess(it: MemberInfoResponse.MemberInfo) {
        if (it.channelList.isNotEmpty()) {
            initChannelInfo(it)
        }
    }

    override fun getMemberInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun initData() {
        super.initData()
        mPresenter?.officeInfo()
    }

    override fun getChildPresent(): HysjPresenter {
        return HysjPresenter()
    }


    override fun initView() {
        super.initView()
        setActionBarCommonTitle("会员升级")
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_hysj
    }



    // Stores the office info first, then requests member info, so the tabs that call setVipLevel
    // are only built once there is data to look the code up in.
    override fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo) {
        officeInfo = it
        mPresenter?.getMemberInfo()
    }

    override fun officeInfoFail(codeMsg: String?) {
        showToast(codeMsg)
    }

    // Scans the office channels for the code: a match shows its level and name and returns, each
    // mismatch writes the non-member text. With codes [A, B] and B selected, A writes non-member
    // and B overwrites it; with no match the non-member text stays; with an empty list the labels
    // keep their old values.
    fun setVipLevel(channelCode: String) {
        if (officeInfo!!.channelList.isNotEmpty()){
            for (i in officeInfo!!.channelList.indices){

                if (officeInfo!!.channelList[i].channelCode == channelCode){
                    mLevelTV.visibility = View.VISIBLE
                    mVipLevel.text = officeInfo!!.channelList[i].mbrLevel
                    mVipLevel2.text = " (" + officeInfo!!.channelList[i].mbrName + ")"
                    return
                }else{
                    mVipLevel.text = "非"
                    mVipLevel2.text = "会员"
                    mLevelTV.visibility = View.INVISIBLE
                }
            }
        }

    }

    // Returns whatever setVipLevel last wrote, which may be the non-member text.
    fun getVipLevel():String {
        return mVipLevel.text.toString()
    }

    // Event 1000012 with refreshData set reruns the whole chain from officeInfo, which ends by
    // rebuilding the tabs.
    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            1000012 -> {
                if ((event as MemberEvent).refreshData) {
                    mPresenter?.officeInfo()
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }
}
