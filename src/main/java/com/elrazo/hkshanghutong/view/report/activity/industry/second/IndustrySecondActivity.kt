/*
 * Shows the second-level industry items for the category chosen on the first screen and reports
 * the chosen item back as an event. initView reads the category from the received bundle, and
 * getCustomCode hands its code to the presenter. The load started in initListener then fills the
 * list or shows an empty state. Tapping an item builds an IndustryEvent, sends it and then closes
 * both industry screens.
 */
package com.elrazo.hkshanghutong.view.report.activity.industry.second

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.MerCustomTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerMccTypeResponse
import com.elrazo.hkshanghutong.model.event.IndustryEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.report.activity.industry.IndustryActivity
import com.elrazo.hkshanghutong.view.report.adapter.IndustrySecondAdapter
import kotlinx.android.synthetic.main.report_activity_industry.*

class IndustrySecondActivity : BackBaseActivity<IndustrySecondContract.View, IndustrySecondPresenter>(), IndustrySecondContract.View, BaseQuickAdapter.OnItemClickListener {

    private var secondAdapter: IndustrySecondAdapter? = null  // 适配器
    private var merCustomItemInfo: MerCustomTypeResponse.MerCustomItemInfo? = null   // 上个页面传过来的数据
    override fun getChildPresent(): IndustrySecondPresenter = IndustrySecondPresenter()

    override fun getLayoutID(): Int = R.layout.report_activity_industry

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("行业类目")
        // A missing bundle or key makes this cast throw, and getCustomCode returns null until this
        // line has run.
        merCustomItemInfo = mReceiverData?.getSerializable("REPORT_INDUSTRY_ITEM_INFO") as MerCustomTypeResponse.MerCustomItemInfo
    }

    override fun initListener() {
        super.initListener()
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
        mPresenter?.queryMerMccType()
    }

    override fun queryMerMccTypeSuccess(it: MerMccTypeResponse.MerMccTypeInfo) {
        // The content state is set first and is replaced by the empty state when merMccInfo is
        // null or empty.
        MultiStateUtils.toContent(mMSV)
        if (it.merMccInfo?.isNotEmpty() == true) {
            secondAdapter?.setNewData(it.merMccInfo)
        } else {
            MultiStateUtils.toEmpty(mMSV)
        }

    }

    override fun queryMerMccTypeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 列表的点击事件，发送所选行业事件并关闭行业选择页面
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val mccTypeItemInfo = adapter?.getItem(position - 2) as MerMccTypeResponse.MerMccTypeItemInfo

        // Each copied field must be non-null, because any !! throws before the event is sent.
        val industryEvent = IndustryEvent().apply {
            code = 1000013
            icode = mccTypeItemInfo.code!!
            customCode = mccTypeItemInfo.customCode!!
            delFlag = mccTypeItemInfo.delFlag!!
            id = mccTypeItemInfo.id!!
            mccType = mccTypeItemInfo.mccType!!
            name = mccTypeItemInfo.name!!
        }
        sendEvent(industryEvent)
        // Both industry screens close only after the event has been sent.
        AppManager.finishActivity(IndustryActivity::class.java)
        AppManager.finishActivity(IndustrySecondActivity::class.java)

    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        secondAdapter = IndustrySecondAdapter()
        mRV.iAdapter = secondAdapter
        secondAdapter!!.setOnItemClickListener(this)
    }

    // Supplies the presenter's customCode parameter from the category the first screen passed in.
    override fun getCustomCode(): String? {
        return merCustomItemInfo?.customCode
    }
}
