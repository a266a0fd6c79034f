/*
 * Runs the partner detail screen: a tabbed pager with two fragments, plus a hidden choice panel
 * (mChoiceLL) holding a horizontal brand list and start and end time fields. initView reads a
 * development type and a serialized detail item from the received bundle, and sonOfficeCode
 * exposes that item's code to other code. Tapping mTitle or mTime rebuilds the brand list and
 * shows the panel. Picking a brand marks it as the only checked entry and copies its title into
 * mTitle. Finish and Cancel both just hide the panel again.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hbxq

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hbxq.BrandResponse
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.adapter.HbxqAdapter
import com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.activate.ActivateFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.revenue.RevenueFragment
import kotlinx.android.synthetic.main.home_activity_hbxq.*

import java.util.ArrayList

/**
 * 伙伴详情
 */
class HbxqActivity : BackBaseActivity<HbxqContract.View, HbxqPresenter>(), HbxqContract.View,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener{


    /**
     * Filled in initView from the "Hbgl_DIRECT_TEAM" bundle entry and read only through
     * sonOfficeCode.
     */
    private var   developDetailItemInfo: DevelopOfficeDetailResponse.DevelopDetailItemInfo? = null

    /**
     * Readable from outside but set only in initView; it stays null when the bundle has no
     * "Hbgl_DEVELOP_TYPE" entry.
     */
    var developType: String? = null
        private set
    /**
     * Scratch flag for initBrandData's loop; after the loop it holds false whenever there is more
     * than one brand.
     */
    private var isCheck :Boolean =false

    override fun getLayoutID(): Int {
        return R.layout.home_activity_hbxq
    }

    override fun getChildPresent(): HbxqPresenter? {
        return null
    }


    /**
     * Titles and fragments are matched by index, so tab i shows mTitleList[i] over mFragments[i].
     */
    private val mTitleList: ArrayList<String> = ArrayList(2)
    private val mFragments = ArrayList<Fragment>(2)


    override fun initListener() {
        super.initListener()

        mTitle.setOnClickListener(this)
        mTime.setOnClickListener(this)
        mStartTime.setOnClickListener(this)
        mEndTime.setOnClickListener(this)
        mCancel.setOnClickListener(this)
        mFinish.setOnClickListener(this)
    }


    override fun initData() {
        super.initData()
        initFragmentData()
    }

    private fun initFragmentData() {
        // The add order sets the page order: activate first, revenue second, matching the two
        // titles added below.
        mFragments.add(ActivateFragment())
        mFragments.add(RevenueFragment())

        mTitleList.clear()
        mTitleList.add("激活商户")
        mTitleList.add("收益详情")

        val adapter = MyFragmentPagerAdapter(supportFragmentManager!!, mFragments, mTitleList)
        mVP.adapter = adapter
        adapter.notifyDataSetChanged()
        mVP.offscreenPageLimit = 3
        // Tabs are created from the pager's adapter, so this must follow setting mVP.adapter.
        mTabLayout.setupWithViewPager(mVP)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("伙伴详情")

        developType = mReceiverData?.getString("Hbgl_DEVELOP_TYPE")
        developDetailItemInfo = mReceiverData?.getSerializable("Hbgl_DIRECT_TEAM") as DevelopOfficeDetailResponse.DevelopDetailItemInfo
    }
    /**
     * Is null until initView has stored a detail item, or when that item has no code.
     */
    val sonOfficeCode:String?
    get() {
        return  developDetailItemInfo?.sonOfficeCode
    }

    private val titles:Array<String> = arrayOf("品牌A","品牌B","品牌C","品牌D","品牌E","品牌F","品牌G","品牌H","品牌I")

    private val list: MutableList<BrandResponse.BrandInfo> = mutableListOf()
    /**
     * Keeps a single selection: clicking position 2 sets list[2].check to true and every other
     * entry to false, then redraws and shows that brand's title in mTitle.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        for (index in 0 until list.size) {
            list[index].check = (index == position)
        }
        adapter!!.notifyDataSetChanged()
        mTitle.text = list[position]?.title
    }
    /**
     * Runs each time the panel opens, so any earlier choice is dropped and the first brand is
     * checked again; the nine titles give nine entries.
     */
    private fun initBrandData() {
        list.clear()
        for (index in 0 until  titles.size){
            isCheck = index == 0
            list.add(BrandResponse.BrandInfo(titles[index],isCheck))
        }

        val linearLayoutManager = LinearLayoutManager(this)
        mIRV.layoutManager = linearLayoutManager
        // Makes the brand list a single row that scrolls sideways.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val mAdapter = HbxqAdapter()
        mAdapter.setNewData(list)
        mIRV.adapter = mAdapter
        // Routes brand taps to onItemClick above.
        mAdapter.onItemClickListener = this
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Both the title and the time fields open the same choice panel with a freshly rebuilt
            // brand list.
            R.id.mTitle ,R.id.mTime-> {
                initBrandData()
                mChoiceLL.visibility = View.VISIBLE
            }
            // Passes the tapped field itself to the picker, cast to TextView.
            R.id.mStartTime ->PickerTimeUtils.show(this, v as TextView)
            R.id.mEndTime ->PickerTimeUtils.show(this, v as TextView)
            // Finish and Cancel act the same: each only hides the panel, since a brand choice is
            // already applied to mTitle when it is tapped.
            R.id.mFinish ->{
                mChoiceLL.visibility = View.GONE
            }
            R.id.mCancel ->mChoiceLL.visibility = View.GONE
            else->{}

        }
    }


}
