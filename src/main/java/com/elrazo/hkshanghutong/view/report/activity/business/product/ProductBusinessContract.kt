/*
 * Defines the MVP contract for the product step of a business report. The view exposes the user's
 * current selections as nullable strings and receives success or failure callbacks. The presenter
 * validates those selections and issues the queries. A null or blank getter result is treated by
 * the presenter as a selection that has not been made.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.product

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse

interface ProductBusinessContract {

    interface View : MvpView {

        /**
         * Read by the presenter before each action except queryBrandChannelProductType; a null or
         * blank value stops it with a toast.
         */
        fun getProductType(): String?

        fun getTerminalNum(): String?

        fun getTerminalPhone(): String?

        fun getProfitType(): String?

        fun getSettleMode(): String?

        fun getDoubleImmunityType(): String?

        fun queryBrandChannelProductTypeSuccess(it: BrandChannelProductTypeResponse.BrandChannelProductInfo)

        /**
         * Receives the msg from the response data when its code is not "0000"; the other Fail
         * callbacks follow the same rule.
         */
        fun queryBrandChannelProductTypeFail(msg: String?)

        fun queryMerFeeCfgSuccess(it: MerFeeCfgResponse.MerFeeCfgInfo)

        /**
         * Called only after queryMerFeeCfgList has passed all of its checks.
         */
        fun goToRateActivity()

        fun queryMerFeeCfgFail(msg: String?)

        /**
         * When this equals "Y_N_HK", searchDic also requires a settlement mode; the value is sent
         * as the dictionary type.
         */
        fun getSearchDicType(): String?

        fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo)

        fun searchDicFail(msg: String?)

        fun policyCfgSuccess(it: PolicyCfgResponse.PolicyCfgInfo)

        fun policyCfgFail(msg: String?)

        /**
         * Checked by queryMerFeeCfgList and by the presenter's nextAccount, but not by policyCfg.
         */
        fun getPolicySignsType(): String?

        fun getProductRate(): String?

        fun nextAccount()

    }


    interface Presenter : MvpPresenter<View> {

        /*
        * 查询品牌渠道产品类型*/
        abstract fun queryBrandChannelProductType()

        /*
        * 校验参数并跳转费率页*/
        abstract fun queryMerFeeCfgList()

        /*
        * 查询费率
        * @param mParamsProductType 产品类型*/
        abstract fun queryMerFeeCfg(mParamsProductType: String)

        /*
        * 查询数据字典*/
        abstract fun searchDic()


        /*
        * 查询政策配置*/
        abstract fun policyCfg()

        /*
        * 校验参数后进入下一步*/
        abstract fun nextAccount()
    }
}
