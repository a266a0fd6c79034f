/*
 * Declares empty view and presenter roles so the inventory screen fits the shared MVP base types.
 */
package com.elrazo.hkshanghutong.view.business.activity.inventory

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface InventoryContract {
    interface View : MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }
}
