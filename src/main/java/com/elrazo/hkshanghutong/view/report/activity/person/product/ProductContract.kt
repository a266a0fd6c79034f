package com.elrazo.hkshanghutong.view.report.activity.person.product

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse

/**
 * Contract between the product page and its presenter. The presenter reads the View properties
 * below to check the input before each request.
 */
interface ProductContract {

    interface View : MvpView {

        /**
         * Read by the presenter as the user's current input. Null or blank counts as not entered.
         * The card and phone checks run only when lable equals "TS".
         */
        val reservePhone: String?

        val terminalNum: String?

        val productType: String?

        val profitType: String?

        val settleMode: String?

        val lable: String?

        val tsAttest: String?

        val policySignsValue: String?

        val productRate: String?

        val searchDicType: String?


        /**
         * 跳转到费率配置页面
         */
        fun goToRateActivity()


        /**
         * 下一步操作去收款账户
         */
        fun nextAccount()

        /**
         * 查询商品品牌类型接口成功
         */
        fun queryBrandChannelProductTypeSuccess(queryBrandChannelProductTypeInfo: BrandChannelProductTypeResponse.BrandChannelProductInfo)

        /**
         * 查询商品品牌类型接口失败
         */
        fun queryBrandChannelProductTypeFail(msg: String)

        /**
         * 查询商品成功
         */
        fun queryMerFeeCfgSuccess(merFeeCfgInfo: MerFeeCfgResponse.MerFeeCfgInfo)

        /**
         * 查询商品失败
         */
        fun queryMerFeeCfgFail(msg: String)

        /**
         * 字典查询成功
         */
        fun searchDicSuccess(searchDicInfo: SearchDicResponse.SearchDicInfo)

        /**
         * Called with the server message when the dictionary reply code is not "0000".
         */
        fun searchDicFail(msg: String)

        /**
         * 押金政策查询
         */
        fun policyCfgSuccess(policyCfgInfo: PolicyCfgResponse.PolicyCfgInfo)

        /**
         * Called with the server message when the deposit policy reply code is not "0000".
         */
        fun policyCfgFail(msg: String)

    }

    interface Presenter : MvpPresenter<ProductContract.View> {

        /**
         * 查询品牌及通道
         */
        fun queryBrandChannelProductType()

        /**
         * 查询终端商品信息
         */
        fun queryMerFeeCfg(mParamsProductType: String)

        /**
         * 校验信息后跳转费率配置页面
         */
        fun queryMerFeeCfgList()


        /**
         * 下一步操作
         */
        fun next()


        /**
         * 字典查询
         */
        fun searchDic()

        /**
         * 押金政策查询
         */
        fun policyCfg()
    }
}
