/*
 * Hosts two tabbed record pages, entry first and out second, in a ViewPager linked to a TabLayout.
 */
package com.elrazo.hkshanghutong.view.pos.activity.inventoryManage

import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.pos.fragment.entryRecord.EntryRecordFragment
import com.elrazo.hkshanghutong.view.pos.fragment.outRecord.OutRecordFragment
import kotlinx.android.synthetic.main.pos_activity_inventory_manage.*

/**
 * POS专区 出入库记录：入库记录 / 出库记录 two pages.
 */
class PosInventoryManageActivity : BackBaseActivity<PosInventoryManageContract.View, PosInventoryManagePresenter>(),
    PosInventoryManageContract.View {

    private val mFragments = ArrayList<Fragment>(2)
    private val mTitleList = ArrayList<String>(2)

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("出入库记录")
        // Fragments and titles are added in the same order, so index 0 pairs EntryRecordFragment
        // with 入库记录 and index 1 pairs OutRecordFragment with 出库记录. Both lists go to the adapter
        // together, so their orders must match.
        mFragments.add(EntryRecordFragment())
        mFragments.add(OutRecordFragment())
        mTitleList.add("入库记录")
        mTitleList.add("出库记录")
        mVP.adapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        // Linking after the adapter is set lets the tabs be built from its pages.
        mTabLayout.setupWithViewPager(mVP)
    }

    override fun getLayoutID(): Int = R.layout.pos_activity_inventory_manage

    override fun getChildPresent(): PosInventoryManagePresenter = PosInventoryManagePresenter()
}
