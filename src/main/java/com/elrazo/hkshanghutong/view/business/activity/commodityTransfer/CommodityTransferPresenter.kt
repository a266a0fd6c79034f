/*
 * Presenter for the commodity-transfer screen. It only inherits BasePresenter's behaviour.
 */
package com.elrazo.hkshanghutong.view.business.activity.commodityTransfer

import com.elrazo.hkshanghutong.base.BasePresenter

class CommodityTransferPresenter : BasePresenter<CommodityTransferContract.View>(), CommodityTransferContract.Presenter {

}
