/*
 * Defines the merchant query's view and presenter sides. The presenter asks the view for its load
 * type and developType before each request, then reports back through the success, empty or
 * failure callbacks.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shcx

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

/**
 * 商户查询
 *
 */
interface ShcxContract {

    interface View : MvpView {

        fun showEmpty()

        fun getLoadType(): Int

        //商户列表
        fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, b: Boolean)
        fun getMerchantListFail(msg: String?)

        fun getDevelopType(): String
    }

    interface Presenter : MvpPresenter<View> {

        //商户列表
        fun getMerchantList(b: Boolean)

    }

}
