/*
 * Declares the MVP contract for the mobile POS screen: four presenter requests and the view
 * callbacks that answer them. Each request except the amount lookup has a success and fail
 * callback on the view, and getAmount lets the presenter read the entered amount when building
 * onlinePos.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.QueryCpnOfficeListResponse

interface MobilePosContract{
    interface Presenter : MvpPresenter<View> {
        /**
         * 获取渠道支持信息
         */
        fun getChannelExplain(isShowLoading: Boolean)
        /**
         * The flag controls whether a loading indicator is shown; the activity passes true here.
         */
        fun getMerchantChannelList(isShowLoading: Boolean)
        /**
         * Takes no arguments, so the amount is read back through View.getAmount.
         */
        fun onlinePos()
        fun queryCpnOfficeList()
    }
    interface View : MvpView {
        /**
         * 获取渠道支持信息  返回
         */
        fun getChannelExplainResponseSuccess(it: ChannelExplainResponse.ChannelExplainResponseInfo)

        fun getChannelExplainResponseFail(msg: String?)

        /**
         * 获取商户通道信息 返回
         */
        fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo)

        fun getMerchantChannelListFail(msg: String?)

        /**
         * Returns the raw amount text; the activity checks it is not blank before calling
         * onlinePos.
         */
        fun getAmount(): String

        fun onlinePosSuccess(it: OnLinePosResponse.OnLinePosInfo)

        /**
         * Unlike the other fail callbacks, the message here is non-null.
         */
        fun onlineFail(msg: String)
        fun queryCpnOfficeListSuccess(it: QueryCpnOfficeListResponse.QueryCpnOfficeListInfo)

        fun queryCpnOfficeListFail(msg: String?)
    }
}
