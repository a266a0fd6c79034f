/*
 * MVP contract for the add-address screen. The view exposes the form values as getters and
 * receives a success or failure callback with the server's address info. The presenter has a
 * single action, operAddr.
 */
package com.elrazo.hkshanghutong.view.order.activity.address

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse

interface AddressContract {
    interface View: MvpView {
        fun operAddrSuccess(it:ReceiveAddressResponse.ReceiveAddressInfo)
        fun operAddrFail(it:ReceiveAddressResponse.ReceiveAddressInfo)
        fun getlinkName(): String
        fun getLinkPhone(): String
        fun getProvince(): String
        fun getStatus(): String
        fun getCity(): String
        fun getCountry(): String
        fun getAddr(): String

    }
    interface Presenter: MvpPresenter<View> {
        fun operAddr()
    }
}
