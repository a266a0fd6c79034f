/*
 * Shows the first level of industry categories in a list and, when a row with a customer code is
 * tapped, stores that row in the delivery bundle under REPORT_INDUSTRY_ITEM_INFO and opens the
 * second-level screen. The presenter's queryMerCustomType starts the load. Its success callback
 * fills the adapter or shows a toast when nothing came back, and its failure callback shows the
 * message. Refresh and load-more are switched off, so the list loads once per screen.
 */
package com.elrazo.hkshanghutong.view.report.activity.industry

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.MerCustomTypeResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.report.adapter.IndustryAdapter
import kotlinx.android.synthetic.main.report_activity_industry.*

/**
 * @desc 行业选择
 */
class IndustryActivity : BackBaseActivity<IndustryContract.View, IndustryPresenter>(), IndustryContract.View, BaseQuickAdapter.OnItemClickListener {

    private var firstAdapter: IndustryAdapter? = null                     // 适配器

    override fun getChildPresent(): IndustryPresenter = IndustryPresenter()

    override fun getLayoutID(): Int = R.layout.report_activity_industry

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("行业类别")
    }

    override fun initListener() {
        super.initListener()
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
        mPresenter?.queryMerCustomType()
    }

    // A null or empty merCustType counts as no data, so the adapter keeps its earlier contents and
    // only a toast appears.
    override fun queryMerCustomTypeSuccess(it: MerCustomTypeResponse.MerCustomTypeInfo) {
        if (it.merCustType?.isNotEmpty() == true) {
            firstAdapter?.setNewData(it.merCustType)
        } else {
            showToast("未查询到对应的数据")
        }
    }

    override fun queryMerCustomTypeFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // 列表带有刷新头和加载更多两个包装项，位置需减 2
        val merCustomItemInfo = adapter?.getItem(position - 2) as MerCustomTypeResponse.MerCustomItemInfo
        // Rows with a null or blank code stop here, because the second screen queries its list by
        // this code.
        if (merCustomItemInfo.customCode.isNullOrBlank()) {
            showToast("获取类型数据异常,请稍后重试！")
        } else {
            mDeliveryData?.putSerializable("REPORT_INDUSTRY_ITEM_INFO", merCustomItemInfo)
            NavigationManager.goToIndustrySecondActivity(this, mDeliveryData)
        }

    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        firstAdapter = IndustryAdapter()
        mRV.iAdapter = firstAdapter
        firstAdapter!!.setOnItemClickListener(this)
    }

}
