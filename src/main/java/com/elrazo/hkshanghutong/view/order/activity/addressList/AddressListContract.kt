/*
 * Declares the calls between the address-list screen and its presenter: the view asks for a page,
 * and the presenter reports success, failure or emptiness.
 */
package com.elrazo.hkshanghutong.view.order.activity.addressList

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

interface AddressListContract {

    /**
     * getLoadType returns 3 for load-more, which tells the presenter to keep its page.
     */
    interface View : MvpView {
        //getAddrList
        fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo, isMore: Boolean)

        fun getAddrListFail(msg: String)

        //获得加载的类型
        fun getLoadType(): Int

        //显示空
        fun showEmpty()

    }

    interface Presenter : MvpPresenter<View> {
        // view请求presenter请求数据，结果反馈到view上
        //getAddrList
        fun getAddrList(showLoading: Boolean)

    }
}
