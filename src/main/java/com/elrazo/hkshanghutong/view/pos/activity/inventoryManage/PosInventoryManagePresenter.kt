/*
 * Adds nothing to BasePresenter and only binds the inventory contract's view type.
 */
package com.elrazo.hkshanghutong.view.pos.activity.inventoryManage

import com.elrazo.hkshanghutong.base.BasePresenter

class PosInventoryManagePresenter : BasePresenter<PosInventoryManageContract.View>(), PosInventoryManageContract.Presenter
