/*
 * Drives the single-screen enterprise access flow. It loads the merchant's status and stored info,
 * uploads compressed photos, records the OCR outcome, looks up the bank of the settlement card and
 * submits the access request. goMerchantAccess first runs checkParams, which stops the request and
 * shows a toast at the first blank required value. Only then is every field read from the view,
 * with dates normalised by date and the map signed. All replies return through dealResult, which
 * picks the callback by response type and by whether the code is "0000".
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporation

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccessResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 企业商户入网: status and stored merchant info, photo upload, OCR result, the settlement card's
 * bank lookup and the access request.
 */
class CorporationAccessPresenter : BasePresenter<CorporationAccessContract.View>(), CorporationAccessContract.Presenter {

    /**
     * Signs params without adding fields. getMerchantInfo sends the same thing to a different
     * service call.
     */
    override fun getMerchantStatus() {
        doRequest(service.getMerchantStatus(view?.getSignParams(params)!!))
    }

    override fun getMerchantInfo() {
        doRequest(service.getMerchantInfo(view?.getSignParams(params)!!))
    }

    override fun getQueryCardType() {
        val params = getParams()
        // Spaces are stripped, so "6222 0200 1111 2222" is looked up as "6222020011112222". A null
        // card number becomes "".
        params["bankCardNo"] = view?.getAccountNo().orEmpty().replace(" ", "")
        doRequest(service.getQueryCardType(view?.getSignParams(params)!!), false)
    }

    override fun saveOcrResult() {
        val params = getParams()
        params["ocrType"] = view?.getOcrType().orEmpty()
        params["ocrStatus"] = view?.getOcrStatus().orEmpty()
        doRequest(service.saveOcrResult(view?.getSignParams(params)!!), false)
    }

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
                    // The name sent comes from the original path after its last slash; the body
                    // comes from the compressed file.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun goMerchantAccess() {
        // Validation runs before the view null check, and checkParams itself returns true without
        // a view, so a detached presenter never sends.
        if (checkParams()) return
        val v = view ?: return
        val params = getParams()
        // This is the same merType value as the enterprise business-info step, while the
        // individual flow uses "2".
        params["merType"] = "3"
        params["channelBusCode"] = v.getChannelBusCode().orEmpty()
        params["busiName"] = v.getCustName().orEmpty()
        params["busiNbr"] = v.getOrganizCode().orEmpty()
        params["busiStime"] = date(v.getBusiStime())
        params["busiEtime"] = date(v.getBusiEtime())
        params["busiRegCapital"] = v.getRegisteredCapital().orEmpty()
        params["busiMccCode"] = v.getBusiMccCode().orEmpty()
        params["province"] = v.getProvince().orEmpty()
        params["city"] = v.getCity().orEmpty()
        params["area"] = v.getArea().orEmpty()
        params["officeAddr"] = v.getOfficeAddr().orEmpty()
        params["realName"] = v.getrealName().orEmpty()
        params["certNo"] = v.getCerNbr().orEmpty()
        // ID dates use the same conversion as the licence dates, so 长期 is sent as "00000000" for
        // either.
        params["certStime"] = date(v.getcertStime())
        params["certEtime"] = date(v.getcertEtime())
        // Stripped of spaces like the card lookup, so both requests carry the same digits.
        params["accountNo"] = v.getAccountNo().orEmpty().replace(" ", "")
        params["accountName"] = v.getAccountName().orEmpty()
        params["openProvince"] = v.getOpenProvince().orEmpty()
        params["openCity"] = v.getOpenCity().orEmpty()
        params["openCounty"] = v.getOpenCounty().orEmpty()
        params["bankCode"] = v.getBankCode().orEmpty()
        params["bankName"] = v.getBankName().orEmpty()
        params["subCode"] = v.getSubCode().orEmpty()
        params["subName"] = v.getSubName().orEmpty()
        params["certFace"] = v.getUploadFaceStatus().orEmpty()
        params["certBack"] = v.getUploadFaceBackStatus().orEmpty()
        params["certBody"] = v.getUploadBankStatus().orEmpty()
        params["bankImg"] = v.getUploadFrontBankCardStatus().orEmpty()
        params["bankImgBack"] = v.getUploadReverseBankCardStatus().orEmpty()
        params["busiLicPho"] = v.getUpbusiLicPho().orEmpty()
        params["busiLicHoldPho"] = v.getUpbusiLicHoldPho().orEmpty()
        params["busiDoorPho"] = v.getUploadSdvDoorStatus().orEmpty()
        params["busiPlacePho"] = v.getUploadBusinessPremisesStatus().orEmpty()
        params["busiCashierPho"] = v.getUploadBusinessCashierPhoStatus().orEmpty()
        params["busiOtherPho"] = v.getUploadBusinessOtherPhoStatus().orEmpty()
        // Signed once, after every field is set, so a new field must be added above this call.
        doRequest(service.merchantAccess(v.getSignParams(params)))
    }

    /** "2020-01-05" is sent as "20200105", and 长期 as "00000000". */
    private fun date(text: String?): String =
            if (text == "长期") "00000000" else text.orEmpty().replace("-", "")

    /** Returns true, after a toast for the first missing item, when the request must not go out. */
    private fun checkParams(): Boolean {
        // With no view there is nothing to read or toast, so the request is blocked.
        val v = view ?: return true
        // The checks run in this order and stop at the first blank value (null, empty or spaces
        // only). For example, a filled name with a blank credit code toasts 请输入统一社会信用代码 and
        // nothing else. Some fields are sent but not checked here, such as city, area, registered
        // capital, account name, branch, the certBody and card photos, and the held-licence and
        // other photos; these may go out empty.
        val msg = when {
            v.getCustName().isNullOrBlank() -> "请输入企业名称"
            v.getOrganizCode().isNullOrBlank() -> "请输入统一社会信用代码"
            v.getBusiStime().isNullOrBlank() -> "请选择营业期限开始时间"
            v.getBusiEtime().isNullOrBlank() -> "请选择营业期限结束时间"
            v.getBusiMccCode().isNullOrBlank() -> "请选择经营范围"
            v.getProvince().isNullOrBlank() -> "请选择营业地址"
            v.getOfficeAddr().isNullOrBlank() -> "请输入详细地址"
            v.getrealName().isNullOrBlank() -> "请输入法人姓名"
            v.getCerNbr().isNullOrBlank() -> "请输入法人身份证号"
            v.getcertStime().isNullOrBlank() -> "请选择身份证开始时间"
            v.getcertEtime().isNullOrBlank() -> "请选择身份证结束时间"
            v.getAccountNo().isNullOrBlank() -> "请输入结算卡号"
            v.getOpenProvince().isNullOrBlank() -> "请选择开户地区"
            v.getBankCode().isNullOrBlank() -> "请选择开户银行"
            v.getUploadFaceStatus().isNullOrBlank() -> "请上传身份证正面照片"
            v.getUploadFaceBackStatus().isNullOrBlank() -> "请上传身份证反面照片"
            v.getUpbusiLicPho().isNullOrBlank() -> "请上传营业执照照片"
            v.getUploadSdvDoorStatus().isNullOrBlank() -> "请上传门头照照片"
            v.getUploadBusinessPremisesStatus().isNullOrBlank() -> "请上传营业场所照片"
            v.getUploadBusinessCashierPhoStatus().isNullOrBlank() -> "请上传收款台照片"
            else -> return false
        }
        v.showToast(msg)
        return true
    }

    /**
     * Routing is by type alone: a BankResponse reaches the card-type callbacks, a
     * CompanyAccessResponse the access callbacks, and so on. Code "0000" means success and any
     * other code failure. Null data or an unlisted type triggers nothing.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is MerchantStatusResponse -> response.data?.let {
                if (it.code == "0000") view?.onRealNameStatusSuccess(it) else view?.onRealNameStatusFail(it)
            }
            is CompanyAccountRealNameResponse -> response.data?.let {
                if (it.code == "0000") view?.onCompanyAccountRealNameSuccess(it) else view?.onCompanyAccountRealNameFail(it.msg ?: "")
            }
            is BankResponse -> response.data?.let {
                if (it.code == "0000") view?.QueryCardTypeSuccess(it) else view?.QueryCardTypeFail(it)
            }
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
            is AddOnlineOfficeBankcardResponse -> response.data?.let {
                if (it.code == "0000") view?.saveOcrResultSuccess(it) else view?.saveOcrResultFail(it)
            }
            is CompanyAccessResponse -> response.data?.let {
                if (it.code == "0000") view?.onMerchantAccesSuccess(it) else view?.onMerchantAccesFail(it.msg ?: "")
            }
        }
    }
}
