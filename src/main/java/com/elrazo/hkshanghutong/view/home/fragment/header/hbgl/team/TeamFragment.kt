/*
 * Builds the team tab page. It first asks the presenter for the OEM rights configuration, and only
 * after that creates the tabs, with one HbglTeamListFragment per tab in a ViewPager linked to the
 * TabLayout. The returned showStatus picks the tab set, and a login type of "1" forces the case
 * that hides the tab bar. Each list page reports its total through a DevelopOfficeEvent with code
 * 10000029, and receiveEvent writes that count into the title of the matching tab. If the query
 * fails, only a log line is written and no tabs or pages are created.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.team

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.DevelopOfficeEvent
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.hbgllist.HbglTeamListFragment
import com.elrazo.hkshanghutong.widgets.VerticalAlignTextSpan
import kotlinx.android.synthetic.main.home_fragment_message_2.*

/**
 * 团队列表tab页fragment
 */
class TeamFragment(searchType: String? = null) : LazyLoadFragment<TeamContract.View, TeamPresenter>(), TeamContract.View {
    // Kept in the arguments, which the system hands back when it re-creates the fragment through
    // the no-argument constructor.
    init {
        arguments = Bundle().apply { putString("searchType", searchType) }
    }
    private val mSearchType: String
        get() = requireArguments().getString("searchType")!!
    // initFootViewData fills this list in tab order, so index i holds the page whose
    // officeBusStatus is i.
    private val mFragments = ArrayList<Fragment>()
    private lateinit var tabNameList: Array<String>
    private val tabName0 = arrayOf("全部")
    private val tabName1 = arrayOf("全部", "未认证")
    private val tabName2 = arrayOf("全部", "未认证")

    private var mLoadType = 1
    override val officeBusStatus:String
        get()="0"

    override val searchType: String
        get() =mSearchType
    override val loadType: Int
        get() = mLoadType

    override fun getLayoutRes() = R.layout.home_fragment_message_2

    override fun getChildPresent() = TeamPresenter()

    override fun isRegisterEventBus() = true

    override fun initData() {
        super.initData()
        //发送查询该机构的OEM是否拥有权益的请求
        mPresenter?.queryCrmOemRgtCfg()
    }

    //查询该机构的OEM是否拥有权益的请求成功
    override fun QueryCrmOemRgtCfgSuccess(showStatus: String?) {
        LogUtils.d("查询该机构的OEM是否拥有权益2.0：",showStatus)
        if(SPUtils.getValue("LOGIN_TYPE")=="1"){//登录类型为1时按showStatus==2处理，直接隐藏tab
            initFootViewData("2")
        }else{
            initFootViewData(showStatus)
        }
    }

    //查询该机构的OEM是否拥有权益的请求失败
    override fun QueryCrmOemRgtCfgFail(msg: String?) {
        LogUtils.d("查询该机构的OEM是否拥有权益2.0_失败：",msg)
    }
    private fun initFootViewData(showStatus: String?) {
        // Example: showStatus "0" or "1" gives two tabs, 全部 and 未认证. "2", null or any other value
        // gives only 全部.
        tabNameList = when(showStatus){
            "0" ->{
                tabName1
            }
            "1" ->{
                tabName2
            }
            else ->{
                tabName0
            }
        }
        for (i in tabNameList.indices) {
            //添加TabItem
            mTabLayout!!.addTab(mTabLayout?.newTab()!!.setText(tabNameList[i]))
            // The tab index becomes the page's officeBusStatus, and the page echoes it back as the
            // event's searchType, so receiveEvent can find the tab by the same number.
            mFragments.add(HbglTeamListFragment(mSearchType,i.toString(),"1"))
        }
        // Status "2" still keeps the single 全部 page; only the tab bar is hidden.
        if (showStatus=="2"){
            mTabLayout.visibility= View.GONE
        }
        //创建ViewPager的适配器
        val myFragmentPagerAdapter = MyFragmentPagerAdapter(childFragmentManager, mFragments, tabNameList.toMutableList())
        mVp!!.adapter = myFragmentPagerAdapter
        myFragmentPagerAdapter.notifyDataSetChanged()
        // The limit equals the tab count, so every page is created when the pager is set up and
        // can report its count before the user opens it.
        mVp!!.offscreenPageLimit = tabNameList.size
        //将TabLayout和ViewPager进行关联，让两者联动
        mTabLayout!!.setupWithViewPager(mVp)
    }

    override fun receiveEvent(event: BaseEvent) {
        super.receiveEvent(event)
        if (event.code == 10000029) {
            val e = event as DevelopOfficeEvent
            // searchType carries the sending page's officeBusStatus, which is its tab index.
            // Counts from any other value are ignored.
            when (e.searchType) {
                "0".toString() -> {
                    // A zero total shows the bare tab name without brackets.
                    if (e.totalCount == "0") {
                        val mTab = mTabLayout.getTabAt(0)
                        mTab?.text = "全部"
                    } else {
                        // Example "全部(12)": the alignment span covers "(12)" from index 2 to the
                        // end, and the style span covers "全部" (0..2).
                        val sp = SpannableString("全部(" + e.totalCount + ")")
                        sp.setSpan(VerticalAlignTextSpan(DensityUtil.dip2px(context, 12f)), 2, sp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        val textAppearanceSpan = TextAppearanceSpan(context,
                                R.style.style3,
                                context!!.resources.getColor(R.color.white));
                        sp.setSpan(textAppearanceSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        val mTab = mTabLayout.getTabAt(0)
                        mTab?.text = sp
                    }
                }
                "1".toString() -> {
                    if (e.totalCount == "0") {
                        val mTab = mTabLayout.getTabAt(1)
                        mTab?.text = "未认证"
                    } else {
                        // This uses the same layout as tab 0 but with a three-character name. For
                        // "未认证(5)" the alignment span runs from index 3 to the end, and the style
                        // span covers 0..3.
                        val sp = SpannableString("未认证(" + e.totalCount + ")")
                        sp.setSpan(VerticalAlignTextSpan(DensityUtil.dip2px(context, 12f)), 3, sp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        val textAppearanceSpan = TextAppearanceSpan(context,
                                R.style.style3,
                                context!!.resources.getColor(R.color.white));
                        sp.setSpan(textAppearanceSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        val mTab = mTabLayout.getTabAt(1)
                        mTab?.text = sp
                    }
                }
                else -> {
                }
            }

        }
    }

}
