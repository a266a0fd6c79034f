/*
 * Shows the partner tab: two partner counts, three share shortcuts, and labels and icons that
 * depend on the role. The counts come from a chain of two office-detail requests.
 * update_partner_fragment_data asks for the left count, its success or failure callback asks for
 * the right count, and the right callback ends the chain. mCountsLoading marks a chain in flight,
 * and mRefreshQueued records one refresh asked for meanwhile, which starts once the chain ends.
 * The requests must stay in this order because the presenter keeps a single shared flag to tell
 * the two replies apart.
 */
package com.elrazo.hkshanghutong.view.partner.fragment.partner2

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.model.data.statistical.AllStatisticsResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils

class Partner2Fragment : BaseFragment<Partner2Contract.View, Partner2Presenter>(), Partner2Contract.View {
    override fun getChildPresent(): Partner2Presenter {
        return Partner2Presenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.statistical_fragment_partner_new_style
    }

    private var mCountsLoading = false
    private var mRefreshQueued = false

    /**
     * Ends a chain after the right count reply. If a refresh was queued meanwhile, it clears the
     * queue and starts a fresh chain; several refreshes asked during one chain collapse into this
     * single re-run.
     */
    private fun onCountsDone() {
        mCountsLoading = false
        if (mRefreshQueued) {
            mRefreshQueued = false
            update_partner_fragment_data()
        }
    }

    /**
     * Every reply, failed request or null data closes the loading, so a chain that stops early
     * does not block later refreshes. The next step of the chain sets the flag again.
     */
    override fun closeLoadingDialog() {
        super.closeLoadingDialog()
        mCountsLoading = false
    }

    /**
     * Shows the left count. The flag is set again before asking for the right count, so a refresh
     * arriving now is queued instead of starting a new chain that would overwrite the presenter's
     * left/right flag.
     */
    override fun getDevelopOfficeDetailSuccess1(it: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo) {
        requireView().findViewById<TextView>(R.id.mMinePartnerNum).text = it.totalCount.toString()
        mCountsLoading = true
        mPresenter?.getDevelopOfficeDetail(false)
    }

    override fun getDevelopOfficeDetailFail1(msg: String?) {
        showToast(msg)
        // A failed left count still goes on to the right count, so one failure does not hide the
        // other number.
        mCountsLoading = true
        mPresenter?.getDevelopOfficeDetail(false)
    }

    override fun getDevelopOfficeDetailSuccess2(it: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo) {
        requireView().findViewById<TextView>(R.id.mTeamPartnerNum).text = it.totalCount.toString()
        onCountsDone()
    }

    override fun getDevelopOfficeDetailFail2(msg: String?) {
        showToast(msg)
        onCountsDone()
    }

    override fun allStatisticsSuccess(it: AllStatisticsResponse.AllStatisticsInfo) {
    }

    override fun allStatisticsFail(msg: String) {
        showToast(msg)
    }

    override fun initData() {
        super.initData()
        initImmersionBar()

        // Only "0" and "1" relabel the two counters; a missing or other LOGIN_TYPE leaves the
        // layout's own labels.
        SPUtils.getValue("LOGIN_TYPE")?.let {
            when (it) {
                "0" -> {
                    requireView().findViewById<TextView>(R.id.mMineTV).text = "直属伙伴"
                    requireView().findViewById<TextView>(R.id.mTeamTV).text = "团队伙伴"
                }
                "1" -> {
                    requireView().findViewById<TextView>(R.id.mMineTV).text = "我的团队"
                    requireView().findViewById<TextView>(R.id.mTeamTV).text = "我的服务商"
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<RelativeLayout>(R.id.mMinePartner)
                .setOnClickListener(this)

        requireView().findViewById<RelativeLayout>(R.id.mTeamPartner)
                .setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.mShareUrl)
                .setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.mShareMaterial)
                .setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.mShareCopywriting)
                .setOnClickListener(this)

        // Starts the first count chain once the listeners are in place; if no presenter is
        // attached, nothing is requested.
        update_partner_fragment_data()

        // LOGIN_TYPE "1" picks the alternate share and material icons; every other value,
        // including none, uses the default ones.
        if (SPUtils.getValue("LOGIN_TYPE") == "1") {
            requireView().findViewById<ImageView>(R.id.iv)
                    .setBackgroundResource(R.drawable.statistical_icon_share1)
            requireView().findViewById<ImageView>(R.id.iv2)
                    .setBackgroundResource(R.drawable.statistical_icon_material1)
        } else {
            requireView().findViewById<ImageView>(R.id.iv)
                    .setBackgroundResource(R.drawable.statistical_icon_share)
            requireView().findViewById<ImageView>(R.id.iv2)
                    .setBackgroundResource(R.drawable.statistical_icon_material)
        }
    }

    override fun onMultiClick(v: android.view.View) {
        when (v.id) {
            R.id.mMinePartner -> {
                // Both partner entries open the same activity and differ only in the PARTNER value
                // written to mDeliveryData. If mDeliveryData is null, nothing is written, but
                // navigation still happens.
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_PARTNER", "MINE")
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                NavigationManager.goToHbglActivity(activity, mDeliveryData)
            }
            R.id.mTeamPartner -> {
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_PARTNER", "TEAM")
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                NavigationManager.goToHbglActivity(activity, mDeliveryData)
            }
            R.id.mShareUrl -> {
                //分享链接
                NavigationManager.goToMaterialShareActivity(activity, mDeliveryData)
            }
            R.id.mShareMaterial -> {
                //分享素材
                NavigationManager.goToMaterialActivity(activity, mDeliveryData)

            }
            R.id.mShareCopywriting -> {
                //分享文案
                NavigationManager.goToShareCopywritingActivity(activity, mDeliveryData)
            }
            else -> {

            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }

    /**
     * Re-runs the whole chain from the left count to refresh both numbers. While a chain is
     * still running, the re-run waits until it finishes.
     */
    fun update_partner_fragment_data() {
        // Example: a refresh that arrives during the left request sets the queue. When the right
        // reply arrives, onCountsDone clears the queue and calls back here with the flag now
        // false, which starts exactly one new chain.
        if (mCountsLoading) {
            mRefreshQueued = true
            return
        }
        // With no presenter, nothing is requested and the flag stays false.
        mPresenter?.let {
            mCountsLoading = true
            it.getDevelopOfficeDetail(true)
        }
    }

}
