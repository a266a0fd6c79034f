/*
 * Builds the fee-configuration query from the view's four getters, signs it through the view and
 * sends it. It then turns the matching response into a success or failure callback, depending on
 * its code.
 */
package com.elrazo.hkshanghutong.view.report.activity.rate

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgListResponse

/**
 * 描述:终端费率
 */
class RatePresenter : BasePresenter<RateContract.View>(), RateContract.Presenter {

    override fun queryMerFeeCfgList() {
        // Fills the base class's params map, so every key set here travels in the signed request,
        // even when its value is null.
        val mHashMap = params
        mHashMap["productType"] = view?.getProductType()
        mHashMap["profitType"] = view?.getProfitType()
        mHashMap["settleWay"] = view?.getSettleWay()
        mHashMap["rateCode"] = view?.getRateCode()
        doRequest(service.queryMerFeeCfgList(view?.getSignParams(mHashMap)!!))
    }


    /**
     * 子类处理相关逻辑
     *
     * @param response 请求成功实体数据
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerFeeCfgListResponse -> {
                // A response with null data produces no callback, and other response types are
                // ignored. Only code "0000" counts as success; any other code passes msg to
                // queryMerFeeCfgListFail.
                response.data?.let {
                    if (it.code == "0000") {
                        view?.queryMerFeeCfgListSuccess(it)
                    } else {
                        view?.queryMerFeeCfgListFail(it.msg)
                    }
                }
            }
        }
    }
}
