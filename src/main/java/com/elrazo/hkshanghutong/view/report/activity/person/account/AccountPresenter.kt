/*
 * Backs the micro-merchant settlement account screen with three requests: image upload, bank card
 * recognition and final submission. Each builds a map from getParams(), has the view sign it and
 * passes it to doRequest. dealResult routes each reply by type to the view's success callback when
 * the code is "0000", or to its fail callback otherwise. checkParams runs before submitting and
 * shows one toast for the first problem it finds.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.account

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.report.PerMercIncomeResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.SystemUtil
import com.elrazo.hkshanghutong.view.report.activity.business.account.AccountBusinessPresenter
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 小微商户入网：结算账户信息
 */
class AccountPresenter : BasePresenter<AccountContract.View>(), AccountContract.Presenter {

    override fun upload() {
        val view = getView() ?: return
        val currImagePath = view.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The file name is cut from the original path after its last "/", so
                    // "/storage/x/b.png" becomes "b.png".
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(getService2().fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    /**
     * 银行卡识别（type "1"）
     */
    override fun queryOCRInfo() {
        val currImagePath = getView()?.getCurrImagePath()
        // Without an image path, the error is shown and no recognition request is made.
        if (currImagePath.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val params = getParams()
        // The original file is sent inline as Base64, uncompressed, unlike upload, which sends a
        // compressed file as multipart.
        params["photo"] = SystemUtil.imageToBase64(File(currImagePath))
        params["type"] = "1"
        params["cardType"] = "0"
        doRequest(getService().queryOCRInfo(getView()?.getSignParams(params)!!))
    }

    override fun addPerMercIncome(microMerchantsInfo: MicroMerchantsInfo) {
        val params = getParams()
        // The map is built by the same AccountBusinessPresenter.merchantParams entry point that
        // the enterprise screen calls.
        params.putAll(AccountBusinessPresenter.merchantParams(microMerchantsInfo))
        doRequest(getService().addPerMercIncome(getView()?.getSignParams(params)!!))
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadPicResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.uploadSuccess(it)
                    } else {
                        getView()?.uploadFail(it)
                    }
                }
            }
            is OCRInfoResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.queryOCRInfoSuccess(it)
                    } else {
                        getView()?.queryOCRInfoFail(it.msg)
                    }
                }
            }
            is PerMercIncomeResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.addPerMercIncomeSuccess(it)
                    } else {
                        getView()?.addPerMercIncomeFail(it.msg)
                    }
                }
            }
        }
    }

    /**
     * Returns true when a field is missing or wrong (after its toast), so the screen stops there.
     */
    fun checkParams(): Boolean {
        val view = getView() ?: return false
        // The view getters are used as non-null strings, because isBlank is called on them
        // directly. The three uploads are checked before the typed fields.
        val msg = when {
            view.getUploadFaceStatus().isBlank() -> "请先上传身份证正面照"
            view.getUploadFaceBackStatus().isBlank() -> "请先上传身份证反面照"
            view.getUploadBankStatus().isBlank() -> "请先上传手持身份证照"
            view.getName().isBlank() -> "请输入开户名称"
            view.getCard().isBlank() -> "请输入银行卡号"
            view.getOpen().isBlank() -> "请选择开户银行"
            view.getAddress().isBlank() -> "请选择开户地区"
            view.getPhone().isBlank() -> "请输入预留手机号"
            // An 11-digit number still fails if PhoneUtils.isMobileNO rejects it. A 12-digit
            // number fails on length alone.
            view.getPhone().length != 11 || !PhoneUtils.isMobileNO(view.getPhone()) -> "请输入正确的手机号"
            else -> return false
        }
        view.showToast(msg)
        return true
    }
}
