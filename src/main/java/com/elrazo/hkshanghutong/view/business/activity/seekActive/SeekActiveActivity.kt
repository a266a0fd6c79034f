/*
 * Shows the activities carried in a BrandProductItemInfo passed in the start extras, and fetches
 * nothing because the presenter is empty. initView reads that extra into itemInfo, then initData
 * builds the adapter and fills it, so initView must run first or the lateinit read fails. Tapping
 * a row rebuilds that ActiveInfo as an ActivateItemInfo and opens the Kthd screen with it.
 */
package com.elrazo.hkshanghutong.view.business.activity.seekActive

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.BrandProductResponse.ActiveInfo
import com.elrazo.hkshanghutong.model.data.business.BrandProductResponse.BrandProductItemInfo
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse.ActivateItemInfo
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.SeekActiveAdapter
import kotlinx.android.synthetic.main.business_activity_choice_brand.*

class SeekActiveActivity : BackBaseActivity<SeekActiveContract.View, SeekActivePresenter>(),
    SeekActiveContract.View,BaseQuickAdapter.OnItemClickListener {
    private lateinit var adapter: SeekActiveAdapter
    // Set in initView from the start extras and read by showData.
    private lateinit var itemInfo: BrandProductItemInfo
    override fun getLayoutID(): Int = R.layout.business_activity_choice_brand

    override fun getChildPresent(): SeekActivePresenter = SeekActivePresenter()

    override fun initData() {
        super.initData()
        initAdapter()
        showData()
    }

    override fun initListener() {
        super.initListener()
        // Refresh and load more stay off because the whole list arrives in the extras and nothing
        // is fetched.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("活动列表")
        // If the bundle or the key is missing, the cast of null fails, so every caller must supply
        // this extra.
        itemInfo = mReceiverData?.getSerializable("Choice_model_ACTIVE_INFO") as BrandProductItemInfo
    }
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = SeekActiveAdapter()
        mRV.iAdapter = adapter
        adapter.onItemClickListener = this
    }
    private fun showData() {
        // An empty list skips setNewData, which leaves the adapter as it was created.
        if (itemInfo.activeList.isNotEmpty())
            adapter.setNewData(itemInfo.activeList)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, rPosition: Int) {
        // The list has two header rows before the first item
        val position = rPosition - 2
        // For example, a tap reported at rPosition 2 reads item 0.
        val itemInfo = adapter!!.getItem(position) as ActiveInfo
        // Fields that ActiveInfo does not carry are sent as empty strings. beginDate and endDate
        // carry over, and activeDesc fills the rule text (remarks).
        val item = ActivateItemInfo(activeCode = itemInfo.activeCode, activeName = itemInfo.activeName, activeType = itemInfo.activeType, settleType = itemInfo.settleType,
            channelCode = "", channelName = "", productCode = "", productName = "", productType = "", productNO = "", beginDate = itemInfo.beginDate, endDate = itemInfo.endDate,
            status = "", remarks = itemInfo.activeDesc, img = "")
        // If mDeliveryData is null, the safe calls skip both puts and null is passed on to the
        // navigation call.
        mDeliveryData?.putString("Active_SOURCE", "seek")
        mDeliveryData?.putSerializable("Hdcx_KTHD", item)
        NavigationManager.goToKthdActivity(this, mDeliveryData)
    }

}
