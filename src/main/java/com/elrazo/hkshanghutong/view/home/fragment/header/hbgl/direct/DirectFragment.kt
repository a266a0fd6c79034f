/*
 * Builds a tabbed pager of list pages after the view loads. The set of tabs depends on a status
 * fetched from the server. initData sends the request, and the success callback chooses the tab
 * names, creates one HbglListFragment per tab and attaches the adapter. Count events from the
 * event bus then rewrite the first or second tab label.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.direct

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.DevelopOfficeEvent
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.hbgllist.HbglListFragment
import com.elrazo.hkshanghutong.widgets.VerticalAlignTextSpan

/**
 * searchType must be non-null: reading it back asserts it, and every child list fragment receives
 * it. It is kept in the arguments, which the system hands back when it re-creates the fragment
 * through the no-argument constructor.
 */
class DirectFragment(searchType: String? = null) :
    LazyLoadFragment<DirectContract.View, DirectPresenter>(),
    DirectContract.View {

    /**
     * Filled by initFootViewData with one page per tab name, in tab order, so page i belongs to
     * tab i.
     */
    private val mFragments = ArrayList<Fragment>()
    private var mLoadType = 1
    private val mSearchType: String
        get() = requireArguments().getString("searchType")!!
    /**
     * Assigned only in initFootViewData; reading it before a successful status reply throws.
     */
    private lateinit var tabNameList: Array<String>
    /**
     * The single-tab set, used for status "2", for null and for any unknown value.
     */
    private val tabName0 = arrayOf("全部")
    private val tabName1 = arrayOf("全部", "未认证")
    private val tabName2 = arrayOf("全部", "未认证")
    /**
     * Never reassigned in the shown code, so getOfficeBusStatus returns "0".
     */
    private var officeBusStatus = "0"

    init {
        arguments = Bundle().apply { putString("searchType", searchType) }
    }

    /**
     * Login type "1" replaces the reply with "2", which gives one tab and hides the tab strip.
     * Other login types use the server's status as given.
     */
    override fun QueryCrmOemRgtCfgSuccess(showStatus: String?) {
        LogUtils.d("查询该机构的OEM是否拥有权益2.0：", showStatus)
        if (SPUtils.getValue("LOGIN_TYPE") == "1") {
            initFootViewData("2")
        } else {
            initFootViewData(showStatus)
        }
    }

    /**
     * Failure only logs, so no pages are built and the pager gets no adapter.
     */
    override fun QueryCrmOemRgtCfgFail(msg: String?) {
        LogUtils.d("查询该机构的OEM是否拥有权益2.0_失败：", msg)
    }

    override fun getSearchType(): String {
        return mSearchType
    }

    override fun getOfficeBusStatus(): String {
        return officeBusStatus
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_message_2
    }

    override fun initData() {
        super.initData()
        //查询OEM是否拥有权益2.0
        mPresenter?.queryCrmOemRgtCfg()
    }

    /**
     * Status "0" or "1" gives the pair 全部 and 未认证, and anything else gives only 全部. For example,
     * status "0" creates two pages with index arguments "0" and "1".
     */
    private fun initFootViewData(showStatus: String?) {
        tabNameList = when (showStatus) {
            "0" -> {
                tabName1
            }
            "1" -> {
                tabName2
            }
            else -> {
                //直接选择第一个
                tabName0
            }
        }

        for (index in tabNameList.indices) {
            // Each page receives the search type, its tab index as a string, and a fixed "0".
            mFragments.add(HbglListFragment(mSearchType, index.toString(), "0"))
        }
        // Only "2" hides the strip; null or another unknown status also yields one tab, but the
        // strip stays visible.
        if (showStatus == "2") {
            //只有一个页签，隐藏TabLayout
            requireView().findViewById<XTabLayout>(R.id.mTabLayout).visibility = View.GONE
        }
        // Pages and titles go to the adapter in the same order. The offscreen limit set below
        // equals the tab count, so every page (one or two here) stays loaded instead of being
        // rebuilt when swiped away.
        val myFragmentPagerAdapter =
            MyFragmentPagerAdapter(childFragmentManager, mFragments, tabNameList.toMutableList())
        //ตั้งค่าเพจเจอร์
        requireView().findViewById<ViewPager>(R.id.mVp).adapter = myFragmentPagerAdapter
        myFragmentPagerAdapter.notifyDataSetChanged()
        //โหลดล่วงหน้าทั้งหมด
        requireView().findViewById<ViewPager>(R.id.mVp).offscreenPageLimit = tabNameList.size
        //ผูก TabLayout
        requireView().findViewById<XTabLayout>(R.id.mTabLayout)
            .setupWithViewPager(view?.findViewById(R.id.mVp))
    }

    override fun getChildPresent(): DirectPresenter {
        return DirectPresenter()
    }

    /**
     * Opts in to event delivery, which receiveEvent relies on for the tab counts.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: BaseEvent) {
        super.receiveEvent(event)
        when (event.code) {
            // The cast assumes this code only arrives with a DevelopOfficeEvent. Inside apply,
            // searchType and totalCount are the event's fields, not the fragment's. A count of "0"
            // restores the bare label.
            10000028 -> {
                (event as DevelopOfficeEvent).apply {
                    when (searchType) {
                        "0" -> {
                            if (totalCount == "0") {
                                //全部
                                requireView().findViewById<XTabLayout>(R.id.mTabLayout).getTabAt(0)
                                    ?.text =
                                    "全部"
                            } else {
                                // The label 全部 is two characters, so for "全部(12)" the
                                // vertical-align span covers "(12)" from index 2 to the end, and
                                // style3 in white covers indexes 0 to 2.
                                val ss = SpannableString("全部($totalCount)")
                                ss.setSpan(VerticalAlignTextSpan(DensityUtil.dip2px(context, 12F)), 2, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                ss.setSpan(
                                    TextAppearanceSpan(context, R.style.style3, context!!.resources.getColor(R.color.white))
                                    , 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                requireView().findViewById<XTabLayout>(R.id.mTabLayout).getTabAt(0)
                                    ?.text =
                                    ss
                            }
                        }
                        "1" -> {
                            // A second tab exists only in the two-tab sets; the safe call skips
                            // the update when getTabAt finds none.
                            if (totalCount == "0") {
                                requireView().findViewById<XTabLayout>(R.id.mTabLayout).getTabAt(1)
                                    ?.text =
                                    "未认证"
                            } else {
                                // The label 未认证 is three characters, so the spans split at 3: in
                                // "未认证(5)", "(5)" gets the vertical-align span and the label gets
                                // style3.
                                val ss = SpannableString("未认证($totalCount)")
                                ss.setSpan(
                                    VerticalAlignTextSpan(DensityUtil.dip2px(context, 12F)),
                                    3,
                                    ss.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                ss.setSpan(
                                    TextAppearanceSpan(context, R.style.style3, context!!.resources.getColor(R.color.white))
                                    , 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                requireView().findViewById<XTabLayout>(R.id.mTabLayout).getTabAt(1)
                                    ?.text =
                                    ss
                            }
                        }
                    }
                }
            }
        }
    }
}
