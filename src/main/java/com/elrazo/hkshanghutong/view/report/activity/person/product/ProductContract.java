/*
 * Contract for a merchant product selection screen. The View answers phone, terminal number,
 * product and profit type, settle mode, label, rate and related choices. It offers two navigation
 * hooks and takes success and failure callbacks for the brand channel, fee config, dictionary and
 * deposit policy queries. The Presenter offers those queries, a check before the rate page and a
 * next step.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.product;

import com.elrazo.hkshanghutong.base.MvpPresenter;
import com.elrazo.hkshanghutong.base.MvpView;
import com.elrazo.hkshanghutong.model.data.report.BrandChannelProductTypeResponse;
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgResponse;
import com.elrazo.hkshanghutong.model.data.report.PolicyCfgResponse;
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse;

public interface ProductContract {

    interface View extends MvpView {

        String getReservePhone();

        String getTerminalNum();

        String getProductType();

        String getProfitType();

        String getSettleMode();

        String getLable();

        String getTsAttest();

        String getPolicySignsValue();

        String getProductRate();

        /**
         * searchDic takes no argument, so this getter is the only input the contract gives the
         * dictionary query.
         */
        String getSearchDicType();


        /**
         * 跳转到费率配置页面
         */
        void goToRateActivity();


        /**
         * 下一步操作去收款账户
         */
        void nextAccount();

        /**
         * 查询商品品牌类型接口成功
         */
        void queryBrandChannelProductTypeSuccess(BrandChannelProductTypeResponse.BrandChannelProductInfo queryBrandChannelProductTypeInfo);

        /**
         * 查询商品品牌类型接口失败
         */
        void queryBrandChannelProductTypeFail(String msg);

        /**
         * 查询商品成功
         */
        void queryMerFeeCfgSuccess(MerFeeCfgResponse.MerFeeCfgInfo merFeeCfgInfo);

        /**
         * 查询商品失败
         */
        void queryMerFeeCfgFail(String msg);

        /**
         * 字典查询成功
         */
        void searchDicSuccess(SearchDicResponse.SearchDicInfo searchDicInfo);

        void searchDicFail(String msg);

        /**
         * 押金政策查询
         */
        void policyCfgSuccess(PolicyCfgResponse.PolicyCfgInfo policyCfgInfo);

        void policyCfgFail(String msg);

    }

    /**
     * queryMerFeeCfg is the only request here that takes an argument, a product type. The View
     * also exposes its own getProductType, and the two are separate inputs.
     */
    interface Presenter extends MvpPresenter<ProductContract.View> {

        /**
         * 查询品牌及通道
         */
        void queryBrandChannelProductType();

        /**
         * 查询终端商品信息
         */
        void queryMerFeeCfg(String mParamsProductType);

        /**
         * 校验信息后跳转费率配置页面
         */
        void queryMerFeeCfgList();


        /**
         * 下一步操作
         */
        void next();


        /**
         * 字典查询
         */
        void searchDic();

        /**
         * 押金政策查询
         */
        void policyCfg();
    }
}
