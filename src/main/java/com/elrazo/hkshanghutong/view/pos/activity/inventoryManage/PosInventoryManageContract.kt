package com.elrazo.hkshanghutong.view.pos.activity.inventoryManage

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

/**
 * Both sides are empty: the two record pages load their own lists.
 */
interface PosInventoryManageContract {
    interface Presenter : MvpPresenter<View>

    interface View : MvpView
}
