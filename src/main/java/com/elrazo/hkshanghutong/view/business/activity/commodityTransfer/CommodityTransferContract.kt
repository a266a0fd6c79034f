/*
 * Declares the view and presenter interfaces that pair CommodityTransferActivity with its
 * presenter. Neither adds anything to the base MVP contracts.
 */
package com.elrazo.hkshanghutong.view.business.activity.commodityTransfer

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView

interface CommodityTransferContract{
    interface View:MvpView{

    }
    interface Presenter:MvpPresenter<CommodityTransferContract.View>{

    }
}
