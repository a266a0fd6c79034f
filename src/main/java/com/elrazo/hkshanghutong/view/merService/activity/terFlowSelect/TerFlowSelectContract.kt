/*
 * Defines the traffic query contract. The view supplies the search type and value and receives
 * either the result data or a failure message, while the presenter exposes queryTraffic to start
 * the request.
 */
package com.elrazo.hkshanghutong.view.merService.activity.terFlowSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryTrafficResponse

interface TerFlowSelectContract {

    interface View : MvpView {
        fun queryTrafficSuccess(it: QueryTrafficResponse.QueryTrafficInfo)

        fun queryTrafficFail(msg: String)

        fun getType(): String

        fun getValue(): String

    }

    interface Persenter : MvpPresenter<View> {
        fun queryTraffic()
    }

}
