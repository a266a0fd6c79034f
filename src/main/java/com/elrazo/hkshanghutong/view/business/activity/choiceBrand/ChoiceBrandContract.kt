/*
 * Defines both sides of the brand screen: the presenter's getBrandInfo request, and the view
 * callbacks for success with a last-page flag, failure, the empty state and the load type.
 */
package com.elrazo.hkshanghutong.view.business.activity.choiceBrand

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.business.BrandInfoResponse

/**
 * @描述:选择品牌 Contract
 */
interface ChoiceBrandContract {
    interface View : MvpView {
        fun getLoadType(): Int
        fun showEmpty()
        fun getBrandInfoSuccess(brandInfo: BrandInfoResponse.BrandInfo,isLastPage:Boolean)
        fun getBrandInfoFail(msg: String?)
    }
    interface Presenter : MvpPresenter<View> {
        fun getBrandInfo(showLoading: Boolean)
    }
}
