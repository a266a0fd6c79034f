/*
 * Defines the MVP contract for POS merchant collection. The presenter exposes a single collection
 * action. The view supplies the amount, device serial and coordinates that the presenter reads
 * when it sends the request. It then receives exactly one of three callbacks, for success, failure
 * or a merchant who has not passed real-name verification.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.collect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayResponse

interface PosCollectContract {
    interface Presenter : MvpPresenter<View> {
        /**
         * pos商户收款
         * */
        fun mobilePosPay()
    }

    /**
     * The getters return strings that the presenter checks for blank before any request is made.
     */
    interface View : MvpView {
        /**
         * 获取收款金额
         * */
        fun getTradeAmount(): String
        /**
         * 获取设备序列号
         * */
        fun getDeviceSN(): String
        /**
         * 获取经度
         * */
        fun getLongitude(): String
        /**
         * 获取纬度
         * */
        fun getLatitude(): String

        /**
         * pos商户收款成功
         * */
        fun mobilePosPaySuccess(it: MobilePosPayResponse.MobilePosPayInfo)
        /**
         * pos商户收款失败
         * */
        fun mobilePosPayFail(msg: String?)
        /**
         * 商户未实名认证
         * */
        fun mobilePosPayUnRealName(it: MobilePosPayResponse.MobilePosPayInfo)
    }
}
