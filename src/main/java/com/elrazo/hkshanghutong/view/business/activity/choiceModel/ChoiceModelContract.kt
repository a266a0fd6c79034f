/*
 * Declares the calls between the product-list screen and its presenter: the view supplies the
 * channel code and current load type, and receives a page, a failure message or an empty signal.
 */
package com.elrazo.hkshanghutong.view.business.activity.choiceModel

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.BrandProductResponse

interface ChoiceModelContract {
    interface Presenter : MvpPresenter<View> {
        fun getBrandProductInfo(isShowLoading: Boolean)
    }

    interface View : MvpView {
        fun getBrandProductInfoSuccess(info: BrandProductResponse.BrandProductInfo, isEnd: Boolean)
        fun getBrandProductInfoFail(msg: String?)
        val channelCode: String
        fun showEmpty()
        fun getLoadType(): Int
    }
}
