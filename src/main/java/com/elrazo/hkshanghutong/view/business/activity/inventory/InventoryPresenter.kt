/*
 * Adds nothing to BasePresenter, so the inventory screen relies only on inherited behaviour.
 */
package com.elrazo.hkshanghutong.view.business.activity.inventory

import com.elrazo.hkshanghutong.base.BasePresenter

class InventoryPresenter : BasePresenter<InventoryContract.View>(), InventoryContract.Presenter {
}
