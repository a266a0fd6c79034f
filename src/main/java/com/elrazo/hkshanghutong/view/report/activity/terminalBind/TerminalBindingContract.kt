/*
 * Defines how the terminal-binding screen and its presenter talk to each other. The presenter
 * starts each query or the submit and answers through a matching Success/Fail pair on View. Form
 * values are read back through the View getters instead of being passed as arguments.
 * queryMerFeeCfg is the only exception, since it takes the product type directly.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBind

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.TerminalBindResponse

interface TerminalBindingContract {
    interface View : MvpView {

        /**
         * In the activity, this checks the chosen product, profit and settlement parameters before
         * it navigates.
         */
        fun goToRateActivity()

        //获取商户类型
        fun getMerType():String
        //获取终端类型名称
        fun getProductType(): String

        //获取终端编号
        fun getTerminalNum(): String

        //获取商户名称
        fun getMerchantName(): String

        //获取商户编号
        fun getMerchantNum(): String

        //获取手机号
        fun getPhone(): String

        //获取分润类型名称
        fun getProfitType(): String

        //获取结算模式名称
        fun getSettlementMode(): String

        //获取结算费率
        fun getSettlementFee(): String

        //获取终端绑定
        fun getTerminalBind(): String


        //查询终端类型成功
        fun queryBrandChannelProductTypeSuccess(it: BrandChannelProductTypeResponse.BrandChannelProductInfo)
        //查询终端类型失败
        fun queryBrandChannelProductTypeFail(msg: String?)

        //查询分润类型成功
        fun queryMerFeeCfgSuccess(it: MerFeeCfgResponse.MerFeeCfgInfo)
        //查询分润类型失败
        fun queryMerFeeCfgFail(msg:String?)

        //数据字典查询成功
        fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo)
        //数据字典查询失败
        fun searchDicFail(msg: String?)

        //查询类型
        fun getSearchDicType(): String

        //提交终端绑定成功
        fun saveTermBdSuccess(it: TerminalBindResponse.TerminalBindInfo)
        //提交终端绑定失败
        fun saveTermBdFail(msg: String?)

    }

    /**
     * searchDic takes no argument, so the dictionary kind comes from View.getSearchDicType, which
     * must be set before the call.
     */
    interface Presenter : MvpPresenter<View> {

        //查询终端类型
        fun queryBrandChannelProductType()
        //查询分润类型
        fun queryMerFeeCfg(mParamsProductType: String)

        //检索费率列表
        fun queryMerFeeCfgList()

        //数据字典查询
        fun searchDic()

        //提交终端绑定
        fun saveTermBd()


    }
}
