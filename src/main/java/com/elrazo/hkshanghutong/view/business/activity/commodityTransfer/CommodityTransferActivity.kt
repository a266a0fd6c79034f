/*
 * Screen that shows the commodity-transfer layout under the title "商品转让" and pairs with
 * CommodityTransferPresenter. It adds nothing beyond the title, layout and presenter that it hands
 * to BackBaseActivity.
 */
package com.elrazo.hkshanghutong.view.business.activity.commodityTransfer

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity

/**
 *@描述 商品转让
 */
class CommodityTransferActivity : BackBaseActivity<CommodityTransferContract.View, CommodityTransferPresenter>(), CommodityTransferContract.View {
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商品转让")
    }

    override fun getChildPresent()=CommodityTransferPresenter()

    override fun getLayoutID() = R.layout.business_activity_commodity_transfer


}
