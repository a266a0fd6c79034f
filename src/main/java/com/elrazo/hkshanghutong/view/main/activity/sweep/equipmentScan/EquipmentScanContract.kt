/*
 * Pairs the presenter and view interfaces for the equipment code query. The presenter pulls its
 * input through the view's two getters and reports back through one of the success or fail
 * callbacks.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.equipmentScan

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse

class EquipmentScanContract {
    interface Presenter : MvpPresenter<View> {
        fun queryCriterionQrCodeInfo()
    }

    interface View : MvpView {
        fun QueryCriterionQrCodeInfoSuccess(it: QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo?)
        fun QueryCriterionQrCodeInfoFail(msg: String?)

        fun getQrCodeSn(): String
        fun getQrCodeUrl(): String
    }
}
