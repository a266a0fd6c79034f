/*
 * Builds signed requests for the fixed-code collection screen and routes each reply to the
 * matching view callback. Every request starts from getParams, is signed by the view's
 * getSignParams and is sent through doRequest. Replies come back to dealResult, which tells them
 * apart by response type.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.fixedcodecollect

import android.text.TextUtils

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.college.QueryWechatMerchantRealAuth
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryDefaultQrCodeResponse

/**
 * 固定码收款
 */
class FixedCodeCollectPresenter : BasePresenter<FixedCodeCollectContract.View>(), FixedCodeCollectContract.Presenter {
    /**
     * 查询固定码信息
     */
    override fun queryCriterionQrCodeInfo() {
        // The scanned URL and SN are pulled from the view at call time; for example, with the URL
        // set and the SN empty, only qrCodeUrl is added before signing.
        val p = getParams()
        if (!TextUtils.isEmpty(view?.getQrCodeUrl()) ) p.put("qrCodeUrl", view?.getQrCodeUrl())//二维码链接
        if (!TextUtils.isEmpty(view?.getQrCodeSn()) ) p.put("qrCodeSn", view?.getQrCodeSn())//SN号
        doRequest(service.queryCriterionQrCodeInfo(view?.getSignParams(p)!!))
    }
    /**
     * 获取默认固定二维码URL
     */
    override fun queryDefaultQrCodeUrl() {
        val p = getParams()
        doRequest(service.queryDefaultQrCodeUrl(view?.getSignParams(p)!!))
    }

    /**
     * 获取微信实名链接
     */
    override fun queryWechatMerchantRealAuth() {
        doRequest(service.queryWechatMerchantRealAuth(view?.getSignParams(getParams())!!))
    }

    /**
     * 返回体结果
     */
    override fun dealResult(response: BaseResponse<*>) {
        // Default-QR and code-info replies are judged by the outer response code, while the WeChat
        // reply is judged by the code inside data and is dropped without any callback when data is
        // null.
        if(response is QueryDefaultQrCodeResponse){
            val data = response.data
            if(response.code=="0000"){
                view?.queryDefaultQrCodeSuccess(data)
            }else{
                // Failure text comes from data's msg, so a reply without data passes null to the
                // view.
                view?.queryDefaultQrCodeFail(data?.msg)
            }
        }else if(response is QueryWechatMerchantRealAuth){
            val data = response.data
            if(data!=null){
                if(data.code =="0000"){
                    view?.QueryWechatMerchantRealAuthSuccess(data)
                }else{
                    view?.QueryWechatMerchantRealAuthFail(data.msg)
                }
            }
        }else if(response is QueryCriterionQrCodeInfoResponse){
            val data = response.data
            if(response.code == "0000"){
                view?.QueryCriterionQrCodeInfoSuccess(data)
            }else{
                view?.QueryCriterionQrCodeInfoFail(data?.msg)
            }
        }
    }

}
