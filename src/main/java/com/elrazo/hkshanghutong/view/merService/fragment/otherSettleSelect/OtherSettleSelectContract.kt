/*
 * Defines the contract between the settlement query screen and its presenter. The View supplies
 * the query inputs (merchant code, platform, date range and load type) and receives the
 * bound-merchant and settlement-list results or failure messages. The Presenter exposes the two
 * requests.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherSettleSelect

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse

interface OtherSettleSelectContract {

    interface View : MvpView {

        fun getMerCode(): String  //获取商户号

        fun getMerPlatform(): String  //获取商户所属平台

        fun getStartDate(): String  //获取开始时间

        fun getEndDate(): String  //获取结束时间

        /**
         * The fragment sets this from 0 to 3 to record what triggered the current request.
         */
        fun getLoadType(): Int

        fun getBindMerListSuccess(it: BindMerListResponse.BindMerInfo)  //绑定商户列表成功

        fun getBindMerListFail(msg: String)  //绑定商户列表失败

        fun getMerSettleListSuccess(it: MerTradeListResponse.MerTradeListInfo, b: Boolean)  //请求成功

        fun getMerSettleListFail(msg: String)  //请求失败

        fun showEmpty()   //商户没有数据
    }

    interface Presenter : MvpPresenter<View> {

        fun getBindMerList()

        fun getMerSettleList(b: Boolean)
    }
}
