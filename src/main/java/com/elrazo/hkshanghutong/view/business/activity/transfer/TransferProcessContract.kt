/*
 * Defines the transfer screen and presenter pair. The presenter pulls its request fields from the
 * view through the four getters and reports the outcome through chgOfficeDeviceSuccess or
 * chgOfficeDeviceFail.
 */
package com.elrazo.hkshanghutong.view.business.activity.transfer

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo

interface TransferProcessContract {

    interface View : MvpView {
        /**
         * Called only when the response code is "0000". Any other code goes to chgOfficeDeviceFail
         * with the response message.
         */
        fun chgOfficeDeviceSuccess(it: VerifyCodeInfo)

        fun chgOfficeDeviceFail(msg: String?)

        /**
         * 转让对象名称
         */
        fun getName(): String

        /**
         * 商品code
         */
        fun getProductCode(): String

        /**
         * SN码，多个用;分隔
         */
        fun getProductSN(): String

        /**
         * 转让对象编号
         */
        fun getToOfficeCode(): String
    }

    /**
     * Its single action reads all of its input from the attached view.
     */
    interface Presenter : MvpPresenter<View> {
        /**
         * 机具批量转让
         */
        fun chgOfficeDevice()
    }

}
