/*
 * Shows a partner screen with two partner counts and links to promotion screens. initListener
 * wires the clicks and calls getDevelopOfficeDetail(true). The ...1 callbacks fill mMinePartnerNum
 * and then call getDevelopOfficeDetail(false). The ...2 callbacks fill mTeamPartnerNum, so both
 * counts load one after the other. The stored LOGIN_TYPE picks the section labels in initData and
 * the icons in initListener. update_partner_fragment_data restarts the same chain.
 */
package com.elrazo.hkshanghutong.view.partner.fragment.partner2

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.model.data.statistical.AllStatisticsResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils

class PartnerActivity : BaseActivity<Partner2Contract.View, Partner2Presenter>(), Partner2Contract.View {
    override fun getDevelopOfficeDetailSuccess1(it: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo) {
        // totalCount is shown as plain text, so a count of 12 shows as "12".
        findViewById<TextView>(R.id.mMinePartnerNum).text = it.totalCount.toString()
        // Chains the second request only after the first result has been written.
        mPresenter?.getDevelopOfficeDetail(false)
    }

    override fun getDevelopOfficeDetailFail1(msg: String?) {
        showToast(msg)
        // The failure path also issues the second request, so the team count can still load when
        // the first request fails.
        mPresenter?.getDevelopOfficeDetail(false)
    }

    override fun getDevelopOfficeDetailSuccess2(it: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo) {
        // This ends the chain, and no further request is made from here.
        findViewById<TextView>(R.id.mTeamPartnerNum).text = it.totalCount.toString()
    }

    override fun getDevelopOfficeDetailFail2(msg: String?) {
        showToast(msg)
    }

    override fun getLayoutID(): Int {
        return R.layout.statistical_fragment_partner_new_style
    }

    override fun getChildPresent(): Partner2Presenter {
        return Partner2Presenter()
    }

    override fun allStatisticsSuccess(it: AllStatisticsResponse.AllStatisticsInfo) {
        // do nothing...
    }

    override fun allStatisticsFail(msg: String) {
        showToast(msg)
    }

    override fun initData() {
        super.initData()
        val type = SPUtils.getValue("LOGIN_TYPE")
        // Only "0" and "1" change the labels; any other value, or a missing key, leaves the
        // layout's own text.
        when (type) {
            "0" -> {
                findViewById<TextView>(R.id.mMineTV).text = "直属伙伴"
                findViewById<TextView>(R.id.mTeamTV).text = "团队伙伴"
            }
            "1" -> {
                findViewById<TextView>(R.id.mMineTV).text = "我的团队"
                findViewById<TextView>(R.id.mTeamTV).text = "我的服务商"
            }
        }
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mMinePartner -> {//我的伙伴
                // Both partner entries put search type "0" and differ only in MINE versus TEAM.
                // With a null mDeliveryData nothing is put, but navigation still runs.
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_PARTNER", "MINE")
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                NavigationManager.goToHbglActivity(this, mDeliveryData)
            }

            R.id.mTeamPartner -> {//团队伙伴
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_PARTNER", "TEAM")
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                NavigationManager.goToHbglActivity(this, mDeliveryData)
            }
            R.id.mShareCopywriting -> {//推广文案
                NavigationManager.goToShareCopywritingActivity(this, mDeliveryData)
            }
            R.id.mShareMaterial -> {//推广物料
                NavigationManager.goToMaterialActivity(this, mDeliveryData)
            }
            R.id.mShareUrl -> {//推广链接
                NavigationManager.goToMaterialShareActivity(this, mDeliveryData)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<RelativeLayout>(R.id.mMinePartner).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mTeamPartner).setOnClickListener(this)
        findViewById<TextView>(R.id.mShareCopywriting).setOnClickListener(this)
        findViewById<TextView>(R.id.mShareMaterial).setOnClickListener(this)
        findViewById<TextView>(R.id.mShareUrl).setOnClickListener(this)
        // Starts the count chain once the click listeners are in place.
        mPresenter?.getDevelopOfficeDetail(true)
        // Only "1" picks the alternate icons; "0", a missing value or anything else gets the
        // default ones.
        if (SPUtils.getValue("LOGIN_TYPE") == "1") {
            findViewById<ImageView>(R.id.iv).setBackgroundResource(R.drawable.statistical_icon_share1)
            findViewById<ImageView>(R.id.iv2).setBackgroundResource(R.drawable.statistical_icon_material1)
        } else {
            findViewById<ImageView>(R.id.iv).setBackgroundResource(R.drawable.statistical_icon_share)
            findViewById<ImageView>(R.id.iv2).setBackgroundResource(R.drawable.statistical_icon_material)
        }
    }

    /**
     * Lets other code reload both counts by starting the chain again from its first request.
     */
    fun update_partner_fragment_data() {
        mPresenter?.getDevelopOfficeDetail(true)
    }
}
