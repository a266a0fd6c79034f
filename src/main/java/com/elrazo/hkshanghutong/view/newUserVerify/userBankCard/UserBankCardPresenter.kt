/*
 * Sends the settlement-card steps of real-name verification. Each method copies fields from a
 * CompanyAccountRealNameItem or a map into getParams, has the view sign them and sends them
 * through doRequest. The item's text fields are taken with orEmpty, so a missing value goes out as
 * "" rather than null. dealResult turns each answer into a view success or failure call by class
 * and by a "0000" code.
 */
package com.elrazo.hkshanghutong.view.newUserVerify.userBankCard

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.RealNameAuthResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateRealAuthResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 实名认证结算卡: card photo upload, SMS code, the card's bank lookup, the face check and either a
 * first real-name verification or the update of an existing one. The screen checks its fields
 * before calling.
 */
class UserBankCardPresenter : BasePresenter<UserBankCardContract.View>(), UserBankCardContract.Presenter {

    override fun upload() {
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // Example: "/data/cache/bank.jpg" gives "bank.jpg", taken from the original
                    // path rather than the compressed one.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun sendCode(phone: String) {
        // The phone is passed in rather than read from the view. A rejected number re-enables the
        // send button, and nothing is sent.
        if (checkPhone(phone)) {
            view?.setSendEnable()
            return
        }
        val params = getParams()
        params["mobile"] = phone
        params["type"] = "3"
        doRequest(service.sendCode(view?.getSignParams(params)!!))
    }

    override fun realNameVerification(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        val item = companyAccountRealNameItem
        val params = getParams()
        // officeName here and certDate below are always sent empty.
        params["officeName"] = ""
        params["officeAddr"] = item.officeAddr.orEmpty()
        // The code was sent to the reserved mobile, so that number goes with it.
        params["mobile"] = item.reservedMobile.orEmpty()
        params["verifyCode"] = item.verifyCode.orEmpty().trim()
        params["realName"] = item.realName.orEmpty()
        params["certType"] = "1"
        params["certDate"] = ""
        params["certStime"] = item.certStime.orEmpty()
        // Only "长期" is rewritten, to "00000000". Any other end date goes out exactly as the item
        // holds it, with no dash removal.
        params["certEtime"] = if (item.certEtime == "长期") "00000000" else item.certEtime.orEmpty()
        params["certNo"] = item.certNo.orEmpty()
        params["openProvince"] = item.openProvince.orEmpty()
        params["openCity"] = item.openCity.orEmpty()
        params["openCounty"] = item.openCounty.orEmpty()
        params["bankName"] = item.bankName.orEmpty()
        params["bankCode"] = item.bankCode.orEmpty()
        params["subCode"] = item.subCode.orEmpty()
        params["subName"] = item.subName.orEmpty()
        // Spaces typed for grouping are stripped, so "6222 0212 3456" becomes "622202123456".
        params["accountNo"] = item.accountNo.orEmpty().replace(" ", "")
        params["reservedMobile"] = item.reservedMobile.orEmpty()
        params["certFace"] = item.certFace.orEmpty()
        params["certBack"] = item.certBack.orEmpty()
        params["certBody"] = item.certBody.orEmpty()
        params["bankImg"] = item.bankImg.orEmpty()
        params["bankImgBack"] = item.bankImgBack.orEmpty()
        doRequest(service.realNameVerification(view?.getSignParams(params)!!))
    }

    /**
     * Sends a narrower set than realNameVerification: dates, card, reserved mobile and the five
     * photos, keyed by centerUid. It sends no name, ID number, bank, branch or SMS code.
     */
    override fun updateRealAuth(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        val item = companyAccountRealNameItem
        val params = getParams()
        params["certStime"] = item.certStime.orEmpty()
        params["certEtime"] = if (item.certEtime == "长期") "00000000" else item.certEtime.orEmpty()
        params["accountNo"] = item.accountNo.orEmpty().replace(" ", "")
        params["reservedMobile"] = item.reservedMobile.orEmpty()
        params["certFace"] = item.certFace.orEmpty()
        params["certBack"] = item.certBack.orEmpty()
        params["certBody"] = item.certBody.orEmpty()
        params["bankImg"] = item.bankImg.orEmpty()
        params["bankImgBack"] = item.bankImgBack.orEmpty()
        params["centerUid"] = item.centerUid.orEmpty()
        doRequest(service.updateRealAuth(view?.getSignParams(params)!!))
    }

    override fun checkFaceAuth(responseItem: HashMap<String, String>) {
        val params = getParams()
        // putAll runs after getParams, so a key in responseItem replaces a base parameter of the
        // same name.
        params.putAll(responseItem)
        doRequest(service.checkFaceAuth(view?.getSignParams(params)!!))
    }

    override fun getQueryCardType(companyAccountRealNameItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        val params = getParams()
        // Uses the same space stripping as the verification request, so the lookup sees the number
        // that would be sent.
        params["bankCardNo"] = companyAccountRealNameItem.accountNo.orEmpty().replace(" ", "")
        doRequest(service.getQueryCardType(view?.getSignParams(params)!!), false)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
            is VerifyCodeResponse -> response.data?.let {
                if (it.code == "0000") view?.sendSuccess(it) else view?.sendFail(it)
            }
            is BankResponse -> response.data?.let {
                if (it.code == "0000") view?.QueryCardTypeSuccess(it) else view?.QueryCardTypeFail(it)
            }
            is RealNameAuthResponse -> response.data?.let {
                if (it.code == "0000") view?.realNameVerificationResultSuccess(it) else view?.realNameVerificationResultFail(it)
            }
            is UpdateRealAuthResponse -> response.data?.let {
                // A null msg is passed as "", since these two failure callbacks take the message
                // text rather than the whole data.
                if (it.code == "0000") view?.UpdateRealAuthResultSuccess(it) else view?.UpdateRealAuthResultFail(it.msg ?: "")
            }
            is UpdateFaceAuthResponse -> response.data?.let {
                if (it.code == "0000") view?.checkFaceAuthResultSuccess(it) else view?.checkFaceAuthResultFail(it.msg ?: "")
            }
        }
    }
}
