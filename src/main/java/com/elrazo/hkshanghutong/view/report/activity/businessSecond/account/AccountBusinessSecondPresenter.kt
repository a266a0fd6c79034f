/*
 * Backs the enterprise merchant's bank account edit screen. Each request method builds a map from
 * getParams(), adds values read from the view, has the view sign it and passes the call to
 * doRequest. Replies come back through dealResult, which picks the branch by response type and
 * calls the view's success callback when the reply code is "0000", or its fail callback otherwise.
 * checkParams is the gate before submitting: it toasts the first missing or invalid field and
 * returns true, so the screen stops there. upload compresses the current image first and posts it
 * only from the compression callback.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.account

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo
import com.elrazo.hkshanghutong.model.data.report.MerInFoToAppResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.UpdateBusMercIncomeResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RegexUtil
import com.elrazo.hkshanghutong.view.report.activity.business.account.AccountBusinessPresenter
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 企业商户资料修改：银行账户信息
 */
class AccountBusinessSecondPresenter : BasePresenter<AccountBusinessSecondContract.View>(), AccountBusinessSecondContract.Presenter {

    override fun searchDic() {
        val params = getParams()
        params["type"] = getView()?.getSearchDicType()
        // The view must be attached here, because the signed map is forced non-null with !!.
        doRequest(getService().searchDic(getView()?.getSignParams(params)!!))
    }

    /**
     * The merchant's fields plus the keys of the stored record (uuid, merCodeHK) and its lease
     * contract image, which the form does not edit.
     */
    override fun updateBusMercIncome(businessMerchantInfo: BusinessMerchantInfo) {
        val params = getParams()
        // The three keys below are set after putAll, so they replace any keys of the same name
        // that merchantParams returned.
        params.putAll(AccountBusinessPresenter.merchantParams(businessMerchantInfo))
        params["uuid"] = getView()?.getUUID()
        params["merCodeHK"] = getView()?.getMerCodeHK()
        params["imgLeaseContract"] = getView()?.getImgLeaseContract()
        doRequest(getService().updateBusMercIncome(getView()?.getSignParams(params)!!))
    }

    /**
     * tag "1" 对公账号, "2" 法人卡号, "3" 非法人卡号
     */
    override fun getQueryCardType(tag: String) {
        val view = getView() ?: return
        // Any tag other than "1" or "2" reads the non-legal card field, so an unknown tag is
        // treated like "3".
        val cardNo = when (tag) {
            "1" -> view.getAccountPublic()
            "2" -> view.getCardPrivateLegal()
            else -> view.getCardPrivateLegalN()
        }
        val params = getParams()
        // Spaces the user typed are stripped, so "6222 0200 1234" is sent as "622202001234". A
        // null card number stays null.
        params["bankCardNo"] = cardNo?.replace(" ", "")
        doRequest(getService().getQueryCardType(view.getSignParams(params)), false)
    }

    override fun upload() {
        val view = getView() ?: return
        val currImagePath = view.getCurrImagePath()
        // With no image path, an error is shown and nothing is compressed or sent.
        if (currImagePath.isNullOrEmpty()) {
            view.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            // The request is sent only from inside the callback, so the upload starts after
            // compression has produced a file. The catch covers exceptions that getFilePath throws
            // while it runs.
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The name comes from the original path, not the compressed file.
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg", and a path with no "/" is sent whole
                    // because lastIndexOf returns -1, which becomes index 0.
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
     * 查询商户信息; on success the screen fills the form from the record it was given.
     */
    override fun getMerInFoToApp() {
        val params = getParams()
        params["merCodeHK"] = getView()?.getMerCodeHK()
        doRequest(getService().seargetMerInFoToAppchDic(getView()?.getSignParams(params)!!))
    }

    /**
     * In every branch, a reply with null data calls neither callback. Response types not listed
     * here are ignored.
     */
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
            is SearchDicResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.searchDicSuccess(it)
                    } else {
                        getView()?.searchDicFail(it.msg)
                    }
                }
            }
            is BankResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.QueryCardTypeSuccess(it)
                    } else {
                        getView()?.QueryCardTypeFail(it)
                    }
                }
            }
            is UpdateBusMercIncomeResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.updateBusMercIncomeSuccess(it)
                    } else {
                        getView()?.updateBusMercIncomeFail(it.msg)
                    }
                }
            }
            is MerInFoToAppResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // No record is passed on success, and a failure only shows a toast.
                        getView()?.getMerInFoToAppSuccess()
                    } else {
                        getView()?.showToast(it.msg)
                    }
                }
            }
        }
    }

    /**
     * Returns true when a field is missing or wrong (after its toast), so the screen stops there.
     */
    fun checkParams(): Boolean {
        // Without a view, nothing is checked and false is returned, meaning no error.
        val view = getView() ?: return false
        when {
            view.getCurrentAccountType().isNullOrBlank() -> return fail("请选择账户类型")
            // For "对公", only the public fields are checked. Once a when branch matches, the later
            // branches are skipped, so a complete public account never reaches the
            // legal-settlement checks and the method returns false.
            view.getCurrentAccountType() == "对公" -> when {
                view.getNamePublic().isNullOrBlank() -> return fail("请输入开户名称")
                view.getAccountPublic().isNullOrBlank() -> return fail("请输入银行账号")
                view.getOpenAddressPublic().isNullOrBlank() -> return fail("请选择开户地区")
                view.getOpenBankPublic().isNullOrBlank() -> return fail("请选择开户银行")
                view.getUploadFacePublicStatus().isNullOrBlank() -> return fail("请先上传银行卡正面照")
                view.getUploadOpenPermitPublicStatus().isNullOrBlank() -> return fail("请先上传开户许可证")
            }
            // Every account type other than "对公" must choose whether the legal person settles. "是"
            // checks the legal person's card; any other answer checks the non-legal card.
            view.getIsLegalSettle().isNullOrBlank() -> return fail("请选择是否法人结算")
            view.getIsLegalSettle() == "是" -> return checkPrivate(view.getNamePrivateLegal(), view.getCardPrivateLegal(),
                view.getBankPrivateLegal(), view.getOpenAddressPrivateLegal(), view.getIdNumPrivateLegal(),
                view.getStartTimePrivateLegal(), view.getEndTimePrivateLegal(), view.getPhonePrivageLegal(),
                view.getUploadFacePrivateLegalStatus())
            else -> {
                // A true result means checkPrivate has already shown its toast. The authorization
                // upload is checked only after every card field passes.
                if (checkPrivate(view.getNamePrivateLegalN(), view.getCardPrivateLegalN(),
                        view.getBankPrivateLegalN(), view.getOpenAddressPrivateLegalN(), view.getIdNumPrivateLegalN(),
                        view.getStartTimePrivateLegalN(), view.getEndTimePrivateLegalN(), view.getPhonePrivageLegalN(),
                        view.getUploadFacePrivateLegalNStatus())) return true
                if (view.getUploadLegalAuthPrivateLegalNStatus().isNullOrBlank()) return fail("请先上传法人授权委托证明")
            }
        }
        return false
    }

    /**
     * Fields are checked in the order of the branches, and the first failure shows its toast and
     * returns true. Because of isNullOrBlank, idNum and phone are known to be non-null in the
     * branches after their blank checks.
     */
    private fun checkPrivate(name: String?, card: String?, bank: String?, address: String?, idNum: String?,
                             startTime: String?, endTime: String?, phone: String?, bankPic: String?): Boolean {
        return when {
            name.isNullOrBlank() -> fail("请输入开户名称")
            card.isNullOrBlank() -> fail("请输入银行账号")
            bank.isNullOrBlank() -> fail("请选择开户银行")
            address.isNullOrBlank() -> fail("请选择开户地区")
            idNum.isNullOrBlank() -> fail("请输入证件号")
            !RegexUtil.isIDCard(idNum) -> fail("请输入正确的证件号")
            startTime.isNullOrBlank() -> fail("请选择证件起始日期")
            endTime.isNullOrBlank() -> fail("请选择证件截至日期")
            phone.isNullOrBlank() -> fail("请输入手机号")
            // A 10-digit number such as "1380013800" fails the length test before
            // PhoneUtils.isMobileNO runs.
            phone.length != 11 || !PhoneUtils.isMobileNO(phone) -> fail("请输入正确的手机号")
            bankPic.isNullOrBlank() -> fail("请先上传银行卡正面照")
            else -> false
        }
    }

    /**
     * Always returns true, so a caller can write return fail(msg) to stop at the first failure.
     */
    private fun fail(msg: String): Boolean {
        getView()?.showToast(msg)
        return true
    }
}
