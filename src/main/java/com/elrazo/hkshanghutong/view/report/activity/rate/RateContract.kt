/*
 * Links the fee-rate selection screen with its presenter. The presenter pulls its four query
 * filters from the View getters and reports back through the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.report.activity.rate

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgListResponse

/**
 * 描述:选取费率
 */
interface RateContract {
    interface View : MvpView {

        /**
         * 查询费率配置成功
         */
        fun queryMerFeeCfgListSuccess(it: MerFeeCfgListResponse.MerFeeCfgListInfo)

        /**
         * 查询费率配置失败
         */
        fun queryMerFeeCfgListFail(msg: String?)

        /**
         *  产品类型
         */
        fun getProductType(): String?

        /**
         *  分润类型
         */
        fun getProfitType(): String?

        /**
         * 结算方式
         */
        fun getSettleWay(): String?

        /**
         * 费率代码
         */
        fun getRateCode(): String?
    }

    /**
     * queryMerFeeCfgList takes no arguments because all of its inputs come from the View getters.
     */
    interface Presenter : MvpPresenter<View> {

        /**
         *  查询商户费率配置
         */
        fun queryMerFeeCfgList()
    }
}
