/*
 * Shows a two-item menu that starts either the micro-merchant or the business-merchant onboarding
 * flow, and manages the locally saved onboarding drafts. initData sets the title, builds the menu
 * items from the paired icon and title arrays, attaches the adapter and wipes all six LitePal
 * draft tables. An item click opens the chosen flow and sets reportStatus. Back then either
 * discards at once or asks for confirmation first, and discarding wipes the same tables and
 * finishes.
 */
package com.elrazo.hkshanghutong.view.report.activity.report

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.ReportResponse
import com.elrazo.hkshanghutong.model.data.report.business.BusinessMerchantAccount
import com.elrazo.hkshanghutong.model.data.report.business.BusinessMerchantBasic
import com.elrazo.hkshanghutong.model.data.report.business.BusinessMerchantProduct
import com.elrazo.hkshanghutong.model.data.report.micro.MicroMerchantAccount
import com.elrazo.hkshanghutong.model.data.report.micro.MicroMerchantBasic
import com.elrazo.hkshanghutong.model.data.report.micro.MicroMerchantProduct
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.report.adapter.ReportAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.report_activity_report.*
import org.litepal.LitePal
import per.goweii.actionbarex.common.OnActionBarChildClickListener

class ReportActivity :BackBaseActivity<ReportContract.View,ReportPresenter>(), ReportContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * Stays false until any menu item is clicked. Once true, back asks for confirmation before the
     * drafts are discarded.
     */
    private var reportStatus = false
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        reportStatus = true
        // Subtracting 2 maps the adapter position to the index in list: position 2 opens the micro
        // flow and 3 the business flow. Any other position opens nothing but still sets
        // reportStatus above.
        when (position - 2) {
            //小微入网
            0 -> NavigationManager.goToBasiceActivity(this,getMDeliveryData())
            //企业入网
            1 -> NavigationManager.goToBasicBusinessActivity(this,getMDeliveryData())
        }
    }

    /**
     * imgs and titles are paired by index in intLocalData, so they must keep the same order, and
     * titles must be at least as long as imgs.
     */
    private val imgs = arrayListOf(R.drawable.report_icon_person, R.drawable.report_icon_business)
    private val titles = arrayListOf("小微商户入网","企业商户入网")
    private val list = ArrayList<ReportResponse.ReportInfo>()

    override fun getLayoutID(): Int {
        return R.layout.report_activity_report
    }

    override fun getChildPresent(): ReportPresenter {
        return ReportPresenter()
    }


    override fun initData() {
        super.initData()
        // A missing bundle, a missing key or a blank value all fall back to the default title.
        val titlePre = getMReceiverData()?.getString("HOME_TITLE")
        if (titlePre.isNullOrBlank()){
            setActionBarCommonTitle("商户入网")
        }else{
            setActionBarCommonTitle(titlePre)
        }
        intLocalData()
        initAdapter()
        // Clears leftover drafts on entry, so each visit starts with empty onboarding tables.
        initCleanData()
    }

    override fun initListener() {
        super.initListener()
        mRV.setLoadMoreEnabled(false)
        mRV.setRefreshEnabled(false)
        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(child: View) {
                onBackPressed()
            }
        })
    }

    /**
     * 初始化本地数据
     */
    private fun intLocalData() {
        // Clearing first means a repeated call rebuilds the two items instead of appending
        // duplicates.
        list.clear()
        imgs.forEachIndexed { index, i ->
            list.add(ReportResponse.ReportInfo(titles[index], i))
        }
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        val adapter = ReportAdapter()
        adapter.setNewData(list)
        mRV.iAdapter = adapter
        adapter.setOnItemClickListener(this)
    }

    /**
     * super is not called, so the screen closes only through cleanData. In the dialog, the "放弃"
     * button discards and finishes, while "取消" just dismisses the dialog and stays.
     */
    override fun onBackPressed() {
        if(reportStatus){
            CommonDialogFragment.CommonDialogBuilder()
                .setMessage("是否放弃本次商户入网？")
                .setTitle("温馨提示")
                .setCancelBtn("放弃") {
                    cleanData()
                }.setConfirmBtn("取消") {}.isAutoDismiss(true).build().show(supportFragmentManager, "test")
        }else{
            cleanData()
        }

    }

    /**
     * The drafts are deleted before finish, so nothing survives leaving by back.
     */
    private fun cleanData() {
        initCleanData()
        finish()
    }

    /**
     * Deletes every row of both the micro and the business draft tables, whichever flow was
     * actually used.
     */
    private fun initCleanData() {
        LitePal.deleteAll(MicroMerchantBasic::class.java)
        LitePal.deleteAll(MicroMerchantProduct::class.java)
        LitePal.deleteAll(MicroMerchantAccount::class.java)
        LitePal.deleteAll(BusinessMerchantBasic::class.java)
        LitePal.deleteAll(BusinessMerchantProduct::class.java)
        LitePal.deleteAll(BusinessMerchantAccount::class.java)
    }
}
