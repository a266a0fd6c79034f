/*
 * Defines how the goods list screen and its presenter talk: the presenter fetches pages, asks the
 * view for its load type, and answers through the success, failure or empty callbacks.
 */
package com.elrazo.hkshanghutong.view.detection.fragment.main

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.GoodsResponse

interface DetectionHomeContract {

    interface View : MvpView {
        fun showEmpty()
        fun getShopListSuccess(it: GoodsResponse.GoodsInfo, b: Boolean)
        fun getShopListFail(msg: String?)
        fun getLoadType(): Int
    }

    interface Presenter : MvpPresenter<View> {
        fun getShopList(b: Boolean)
    }
}
