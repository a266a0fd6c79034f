/*
 * Binds a top menu button, using the name as its label and choosing the icon background by that
 * name.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse

/**
 * 首页的Top部分的适配器
 */
class HomeTopAdapter : BaseQuickAdapter<HomePageAppMenuInfoResponse.HomePageMenuInfo, BaseViewHolder>(R.layout.home_layout_top_rv_item) {
    override fun convert(helper: BaseViewHolder, item: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        //设置文字
        helper.setText(R.id.mName, item.menuName)

        //设置背景图片
        when (item.menuName) {
            "商户服务" -> {
                helper.setBackgroundRes(R.id.mIV, R.drawable.mer_service_home_top)
            }
            "办卡服务" -> {
                helper.setBackgroundRes(R.id.mIV, R.drawable.card_service_home_top)
            }
            "贷款服务" -> {
                helper.setBackgroundRes(R.id.mIV, R.drawable.loan_service_home_top)
            }
            //其余按钮的图标在 localId
            else -> {
                helper.setBackgroundRes(R.id.mIV, item.localId)
            }
        }
    }
}
