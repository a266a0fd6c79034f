/*
 * Shows an activity's progress as two tabbed fragment pages, with start and end date fields.
 * initView builds the pager and reads the activity code from the incoming data. initData fills
 * both dates with today. Clicks open a date picker, reload the visible page, or open the detail
 * screen with the code and, after a search, the date range. Fragments can read the code and dates
 * through the public getters.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hdjd.dbjd

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.dbjd.notStandard.NotStandardFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.dbjd.standard.StandardFragment
import kotlinx.android.synthetic.main.home_activity_dbjd.*

/**
* @Description:     activeCode:活动代码
 * 日期都转成:yyyyMMdd
*/
class DbjdActivity : BackBaseActivity<DbjdContract.View, DbjdPresenter>(), DbjdContract.View {

    // Set by the first search press and not cleared here; it decides whether the date range is
    // forwarded to the detail screen.
    private var isUpdateTime = false
    // Read from the incoming bundle in initView, after the pager is built; stays null when the
    // bundle or key is absent.
    var activeCode: String? = null
        private set

    override fun getLayoutID(): Int {
        return R.layout.home_activity_dbjd
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("活动进度")
        initFragmentData()
        //获取页面跳转传递数据
        activeCode = mReceiverData?.getString("Dbhd_ACTIVE_CODE")
    }

    override fun initData() {
        super.initData()
        val currentDate = AppDateUtils.timeStamp2Date(System.currentTimeMillis(),"yyyy-MM-dd")
        mStartTime.text = currentDate
        mEndTime.text = currentDate
    }

    override fun initListener() {
        super.initListener()
        mHeader.setOnClickListener(this)
        mStartTime.setOnClickListener(this)
        mEndTime.setOnClickListener(this)
        mSeek.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            mStartTime.id -> PickerTimeUtils.show(this, v as TextView)//选择时间
            mEndTime.id -> PickerTimeUtils.show(this, v as TextView)//选择时间
            R.id.mHeader -> {
                // Stripping the dashes turns each yyyy-MM-dd field into yyyyMMdd, and the range is
                // sent as the two values joined by one dash.
                var s = mStartTime.text.toString().replace("-","")
                var e = mEndTime.text.toString().replace("-","")
                // Before any search only the activity code is forwarded, so the detail screen gets
                // no date range.
                if (isUpdateTime) {
                    mDeliveryData?.putString("Dbjd_ACTIVE_TIME","$s-$e")
                }
                mDeliveryData?.putString("Dbjd_ACTIVE_CODE", activeCode)
                NavigationManager.goToDbxqActivity(this, mDeliveryData)
            }
            R.id.mSeek ->{//搜索
                isUpdateTime = true
               lookDataDate()
            }
        }
    }

    private fun lookDataDate() {
        // Page 0 holds StandardFragment and page 1 NotStandardFragment, so each cast relies on the
        // order set in initFragmentData.
        var position = mVP.currentItem
        if (position == 0) {
            (mFragments[position] as StandardFragment).childLookDataDate()
        } else {
            (mFragments[position] as NotStandardFragment).childLookDataDate()
        }
    }


    override fun getChildPresent(): DbjdPresenter?  = null

    private val mTitleList: ArrayList<String> = ArrayList(2)  //页卡标题集合
    private val mFragments = ArrayList<Fragment>(2)


    // Fragments and titles must stay in matching order, since the adapter pairs each fragment with
    // the title at the same index.
    private fun initFragmentData() {
        mFragments.add(StandardFragment())
        mFragments.add(NotStandardFragment())
        mTitleList.clear()
        mTitleList.add("已达标")
        mTitleList.add("未达标")
        var mPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.adapter = mPagerAdapter
        mPagerAdapter.notifyDataSetChanged()
        mTabLayout.setupWithViewPager(mVP)
    }

    fun getStartTime(): String {
        return mStartTime.text.toString()
    }

    fun getEndTime(): String {
        return mEndTime.text.toString()
    }
}
