/*
 * Sends identity-verification requests for the view and routes their answers back to it. Each
 * request method fills the shared params map with view input or item fields, has the view sign it,
 * and passes the service call to doRequest. Results arrive in dealResult, which picks a branch by
 * response type and by whether the code is "0000", then calls the matching success or fail method
 * on the view. Both certificate checks run checkParams first, so invalid input never reaches the
 * service.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify

import android.text.TextUtils
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.VerifyCertificateResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateRealAuthResponse
import com.elrazo.hkshanghutong.utils.RegexUtil
import com.elrazo.hkshanghutong.utils.SystemUtil
import java.io.File

class IDVerifyPresenter : BasePresenter<IDVerifyContract.View>(), IDVerifyContract.Presenter{
    override fun verifyCertificate() {
        // checkParams returns true when input is invalid, so true means stop here after the toast
        // has been shown.
        if(checkParams()) return
        var params = params
        params["name"] = view?.getName()
        params["certNbr"] = view?.getID()
        // If the view is null, the `!!` throws a NullPointerException instead of sending the
        // request.
        doRequest(service.verifyCertificate(view?.getSignParams(params)!!))
    }

    override fun safeVerifyCertificate() {
        if(checkParams()) return
        var params = params
        params["name"] = view?.getName()
        params["certNbr"] = view?.getID()
        // Sends the same name and certNbr fields to a different endpoint; dealResult passes
        // CompanyAccountRealNameResponse to the safeVerifyCertificate callbacks.
        doRequest(service.safeVerifyCertificate(view?.getSignParams(params)!!))
    }

    override fun checkFaceAuth(hashMap: HashMap<String, String>) {
        var params = params
        // putAll replaces any key already in params with the caller's value.
        params.putAll(hashMap)
        doRequest(service.checkFaceAuth(view?.getSignParams(params)!!))
    }

    override fun queryOCRInfo() {
        val currImagePath = view?.getCurrImagePath()
        // A null or empty path shows an error and sends nothing.
        if (currImagePath.isNullOrEmpty() || TextUtils.isEmpty(currImagePath)) {
            view?.showError("未获取到图片路径")
            return
        }
        var params = params
        // The whole image file is sent inline as a Base64 string.
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath))
        params["type"] = "0"
        params["cardType"] = "0"
        doRequest(service.queryOCRInfo(view?.getSignParams(params)!!))
    }

    override fun updateRealAuth(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        var params = params
        params["certStime"] = companyAccountRealNameItem.certStime
        params["certEtime"] = companyAccountRealNameItem.certEtime
        params["accountNo"] = companyAccountRealNameItem.accountNo
        params["certFace"] = companyAccountRealNameItem.certFace
        params["certBack"] = companyAccountRealNameItem.certBack
        params["certBody"] = companyAccountRealNameItem.certBody
        params["bankImg"] = companyAccountRealNameItem.bankImg
        params["bankImgBack"] = companyAccountRealNameItem.bankImgBack
        params["centerUid"] = companyAccountRealNameItem.centerUid
        //更新实名认证结果
        doRequest(service.updateRealAuth(view?.getSignParams(params)!!))
    }

    /**
     * A response whose data is null, or whose type matches no branch, is dropped without any view
     * callback. Only code "0000" counts as success. The real-auth fail callback gets the whole
     * data object, while the other fail callbacks get only its msg.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if(response is VerifyCertificateResponse){
            response.data?.let {
                if (it.code == "0000") {
                    view?.verifyCertificateSuccess(it)
                } else {
                    view?.verifyCertificateFail(it.msg)
                }
            }
        }else if(response is UpdateFaceAuthResponse){
            response.data?.let {
                if (it.code == "0000") {
                    view?.checkFaceAuthResultSuccess(it)
                } else {
                    view?.checkFaceAuthResultFail(it.msg)
                }
            }
        }else if(response is CompanyAccountRealNameResponse){
            response.data?.let {
                if (it.code == "0000") {
                    view?.safeVerifyCertificateSuccess(it)
                } else {
                    view?.safeVerifyCertificateFail(it.msg)
                }
            }
        }else if(response is UpdateRealAuthResponse){
            response.data?.let {
                if(it.code == "0000"){
                    view?.UpdateRealAuthResultSuccess(it)
                }else{
                    view?.UpdateRealAuthResultFail(it)
                }
            }
        }else if(response is OCRInfoResponse){
            response.data?.let {
                if(it.code == "0000"){
                    view?.queryOCRInfoSuccess(it)
                }else{
                    view?.queryOCRInfoFail(it.msg)
                }
            }
        }
    }

    /**
     * The checks run in order, and only the first failure shows a toast. For example, a
     * one-character name such as "A" fails the length check, while a two-character name passes it.
     * When the view is null, every check is skipped and false is returned.
     */
    private fun checkParams(): Boolean {
        view?.let {
            if (it.getName().isNullOrBlank()) {
                it.showToast("请输入真实姓名")
                return true
            }
            if (it.getName()!!.length <= 1) {
                it.showToast("请输入正确的姓名")
                return true
            }
            if (it.getID().isNullOrBlank()) {
                it.showToast("请输入身份证号")
                return true
            }
            // getID() is passed unchanged to RegexUtil.isIDCard, which decides what counts as a
            // valid ID number.
            if (!RegexUtil.isIDCard(it.getID())) {
                it.showToast("请输入合法的身份证号")
                return true
            }
        }
        return false
    }
}
