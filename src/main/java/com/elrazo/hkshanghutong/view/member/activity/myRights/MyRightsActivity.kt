/*
 * Hosts a view pager of rights pages with one tab per business channel. initData first installs a
 * single untitled MyRightsFragment so the pager has content. When the presenter delivers the
 * business list, initChannelInfo replaces the title and fragment lists with one entry per business
 * and builds a new adapter. Office info results are stored in officeInfo. Failures from either
 * request are shown as toasts.
 */
package com.elrazo.hkshanghutong.view.member.activity.myRights

import android.view.View

import androidx.fragment.app.Fragment

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.member.BusRgtInfoResponse
import com.elrazo.hkshanghutong.model.data.member.OfficeRgtBusListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.member.fragment.myRights.MyRightsFragment
import kotlinx.android.synthetic.main.member_activity_my_rights.*

/**

 *@description 我的vip权益页面
 */
class MyRightsActivity
    : BackBaseActivity<MyRightsContract.View, MyRightsPresenter>(), MyRightsContract.View {


    // Rebuilt on each business list result, so this always refers to the adapter currently on mVP.
    private var myAdapter: MyFragmentPagerAdapter? = null
    //存放标题
    private var mTitleList = arrayListOf<String>()
    // Parallel to mTitleList: the title at index i labels the fragment at index i.
    private var mFragments = arrayListOf<Fragment>()

    /***
     * 商户信息
     */
    private var officeInfo: OfficeInfoResponse.OfficeInfo? = null
    private var memberRightsInfo: BusRgtInfoResponse.MemberRightsInfo? = null

    override fun initView() {
        super.initView()

        // The title comes from the "HOME_TITLE" extra, and a null, empty or whitespace-only value
        // falls back to the default.
        val cost = getMReceiverData()?.getString("HOME_TITLE")

        if (cost.isNullOrBlank()) {
            setActionBarCommonTitle("业务权益")

        } else {
            setActionBarCommonTitle(cost)
        }

    }


    override fun getLayoutID(): Int {
        return R.layout.member_activity_my_rights
    }

    override fun getChildPresent(): MyRightsPresenter {
        return MyRightsPresenter()
    }

    override fun initData() {
        super.initData()

        // A single placeholder page with an empty title, shown until a business list arrives.
        mTitleList.add("")
        mFragments.add(MyRightsFragment())

        myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.adapter = myAdapter
        myAdapter!!.notifyDataSetChanged()
    }


    override fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo) {
        officeInfo = it

    }

    override fun officeInfoFail(codeMsg: String) {
        showToast(codeMsg)
    }

    /*****
     * 商户权益列表返回
     */
    override fun getOfficeRgtBusListInfoSuccess(it: OfficeRgtBusListResponse.OfficeRgtBusInfo) {

        // An empty list only shows mNoData and leaves the pager as it is, which is the placeholder
        // page if no list came earlier.
        if (it.busInfoList.isNotEmpty()) {
            initChannelInfo(it)
            mNoData.visibility = View.GONE
        } else {
            mNoData.visibility = View.VISIBLE
        }
    }

    /******
     * 通道set
     */
    private fun initChannelInfo(it: OfficeRgtBusListResponse.OfficeRgtBusInfo) {
        if (it.busInfoList.isNotEmpty()) {
            // New lists are allocated instead of clearing the old ones, so the previous adapter's
            // lists are left untouched.
            mTitleList = ArrayList(it.busInfoList.size)
            mFragments = ArrayList(it.busInfoList.size)
            for (i in 0 until it.busInfoList.size) {

                val name = it.busInfoList[i].busName
                LogUtils.d("业务权益- +" + i + " :", it.busInfoList[i].toString())
                // A null busName gives an empty tab title, which keeps the two lists the same
                // length.
                mTitleList.add(name ?: "")
                mFragments.add(MyRightsFragment())
            }
            // For example, three businesses give three titles and three new fragments, and the
            // offscreen limit is then set to 3, which keeps every page alive while swiping.
            myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
            mVP.adapter = myAdapter
            myAdapter!!.notifyDataSetChanged()
            //设置屏幕外缓存
            mVP.offscreenPageLimit = it.busInfoList.size
        }
    }

    override fun getOfficeRgtBusListFail(msg: String?) {
        showToast(msg)
    }
}
