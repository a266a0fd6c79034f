/*
 * Defines the contract between a screen and its presenter in an MVP setup. The View supplies
 * string values and receives results, while the Presenter exposes request operations and is tied
 * to this View through MvpPresenter's type parameter. Most requests have View callbacks with
 * matching names: a Success that takes an inner info type of the response, and a Fail that takes a
 * nullable message.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.product

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse

interface ProductBusinessSecondContract {

    interface View : MvpView {

        fun getPolicySignsType(): String

        fun getProductType(): String

        fun getProfitType(): String

        fun getDoubleImmunityType(): String

        fun getSearchDicType(): String

        fun getTerminalNum(): String

        fun getSettleMode(): String

        fun getTerminalPhone(): String

        fun queryBrandChannelProductTypeSuccess(it: BrandChannelProductTypeResponse.BrandChannelProductInfo)

        /**
         * The message is nullable, so implementations must handle a missing one.
         */
        fun queryBrandChannelProductTypeFail(msg: String?)

        fun queryMerFeeCfgSuccess(it: MerFeeCfgResponse.MerFeeCfgInfo)

        fun queryMerFeeCfgFail(msg: String?)

        fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo)

        fun searchDicFail(msg: String?)

        fun policyCfgSuccess(it: PolicyCfgResponse.PolicyCfgInfo)

        fun policyCfgFail(msg: String?)

        /**
         * Unlike the other results, this callback carries no data and has no paired failure
         * callback.
         */
        fun getMerInFoToAppSuccess()

        fun goToRateActivity()

        fun nextAccount()

    }


    interface Presenter : MvpPresenter<View> {
        fun queryBrandChannelProductType()
        fun queryMerFeeCfgList()
        /**
         * This takes a product type, unlike queryMerFeeCfgList, yet both share the single
         * queryMerFeeCfgSuccess and queryMerFeeCfgFail pair on View.
         */
        fun queryMerFeeCfg(mParamsProductType: String)
        fun searchDic()
        fun policyCfg()
        fun getMerInFoToApp()
        /**
         * The View declares a method with this same name.
         */
        fun nextAccount()

    }

}
