/*
 * Defines the contract between the activation list screen and its presenter. The view supplies the
 * current load type and the filter values that the presenter copies into each merchant-list
 * request. The presenter reports back through the success, failure and empty callbacks. In the
 * success callback, the Boolean is true when the page just loaded is the last one.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.activate

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

interface ActivateContract {

    interface View : MvpView {
        /**
         * 获取当前加载方式
         */
        fun getLoadType(): Int

        /**
         * 处理成功回调
         */
        fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, b: Boolean)

        /**
         * 获取数据失败
         */
        fun getMerchantListFail(msg: String?)

        /**
         * 处理无数据提示
         */
        fun showEmpty()

        /**
         * Get sonOfficeCode
         */
        fun getSonOfficeCode(): String?

        /**
         * Get open status
         */
        fun getMerOpenStatus(): String

        /**
         * Get develop type
         */
        fun getDevelopType(): String?
    }

    /**
     * getMerchantList's Boolean is passed unchanged to doRequest in ActivatePresenter.
     */
    interface Presenter : MvpPresenter<View> {

        /**
         * 商户列表
         */
        fun getMerchantList(b: Boolean)
    }
}
