/*
 * Shows one list of member level data passed in the launching bundle, either the level rules or
 * the level rights, chosen by a type string. initView reads the type and the serialized entity
 * from the received bundle, and initData relies on both being set when it picks the title and the
 * adapter. Pull-to-refresh and load-more are switched off, so the list shows only what arrived in
 * the bundle. No presenter is created.
 */
package com.elrazo.hkshanghutong.view.member.activity.more

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.member.MemberRightsMultiItemEntity
import com.elrazo.hkshanghutong.view.member.adapter.RankRightsAdapter
import com.elrazo.hkshanghutong.view.member.adapter.RankRuleAdapter
import kotlinx.android.synthetic.main.member_layout_member_more.*

/**

 *@description 区别会员中心更多界面
 */
class MoreMemberInfoListActivity
    : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {


    private var info: MemberRightsMultiItemEntity? = null
    /*****
     * 列表  区分规则 还是权益
     */
    private var type:String? = null


    override fun initView() {
        super.initView()
        type = getMReceiverData()?.getString("MEMBER_RIGHTS_RULE_LIST_INFO_TYPE")
        // The caller must supply the entity, because the cast is to a non-null type and a missing
        // entry throws here.
        info = getMReceiverData()?.getSerializable("MEMBER_RIGHTS_RULE_LIST_INFO") as MemberRightsMultiItemEntity
    }

    override fun initListener() {
        super.initListener()
        // With both paging gestures off, the adapter data set in initData is the whole list.
        mRV.setLoadMoreEnabled(false)
        mRV.setRefreshEnabled(false)
    }

    override fun getLayoutID(): Int {
        return R.layout.member_layout_member_more
    }

    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

    override fun initData() {
        super.initData()
        // Any other type, including null, leaves the default title and attaches no adapter.
        when (type) {

            "RULE" -> {
                setActionBarCommonTitle("等级规则")

                initRuleAdapter()
            }
            "RIGHTS" -> {
                // For example, mbrLevel 3 gives the title "V3等级权益".
                setActionBarCommonTitle("V${info?.mbrLevel}等级权益")

                initRightsAdapter()
            }
        }
    }

    /******
     * 等级权益
     */
    private fun initRightsAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)

        val adapter = RankRightsAdapter()
        adapter.setNewData(info?.rgtRuleCostList)
        mRV.setIAdapter(adapter)

        adapter.setVipStatus(true)

    }
    /*****
     *等级规则
     */
    private fun initRuleAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)

        val adapter = RankRuleAdapter()
        adapter.setNewData(info?.rgtRuleLevelList)
        mRV.setIAdapter(adapter)
    }

}
