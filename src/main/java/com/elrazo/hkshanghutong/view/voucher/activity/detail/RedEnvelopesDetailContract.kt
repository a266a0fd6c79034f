/*
 * Pairs the detail screen with its presenter: the view supplies the coupon uid and receives the
 * whole response data on success or failure, and the presenter exposes a single fetch call.
 */
package com.elrazo.hkshanghutong.view.voucher.activity.detail

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesDetailResponse

interface RedEnvelopesDetailContract {

    interface View : MvpView {

        val uid :String

        /**
         * 获取明细成功
         */
        fun getRedEnvelopesDetailSuccess(it: RedEnvelopesDetailResponse.RedEnvelopesInfo)

        /**
         * 获取明细失败
         */
        fun getRedEnvelopesDetailFail(it: RedEnvelopesDetailResponse.RedEnvelopesInfo)

        fun showEmpty()


    }

    interface Presenter : MvpPresenter<View> {


        /**
         * 获取明细
         */
        fun getRedEnvelopesDetail()
    }
}
