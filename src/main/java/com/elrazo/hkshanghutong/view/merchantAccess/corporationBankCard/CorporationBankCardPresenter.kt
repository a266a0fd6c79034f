/*
 * Backs the enterprise settlement-card screen. It uploads compressed card photos, turns the
 * current latitude and longitude into an address, and looks up which bank a card number belongs
 * to. Requests are signed by the view and passed to doRequest. dealResult sends each reply to the
 * view's success or fail callback by response type and the "0000" code.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.corporationBankCard

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 企业商户结算信息: card photo upload, the card's bank lookup and the address of the current position.
 */
class CorporationBankCardPresenter : BasePresenter<CorporationBankCardContract.View>(), CorporationBankCardContract.Presenter {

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
                    // The name is taken from the original path after its last slash; the body is
                    // the compressed file.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun getAddrByGps() {
        val params = getParams()
        params["latitude"] = view?.getLatitude().orEmpty()
        params["longitude"] = view?.getLongitude().orEmpty()
        // Calls doRequest with its default second argument, whereas the card lookup here and the
        // business-info address lookups pass false.
        doRequest(service.getAddrByGps(view?.getSignParams(params)!!))
    }

    /**
     * The card number comes in as an argument rather than from the view, so the caller decides
     * which text is looked up.
     */
    override fun getQueryCardType(cardNo: String) {
        val params = getParams()
        // The card field shows the number in groups of four; the lookup gets digits only.
        params["bankCardNo"] = cardNo.replace(" ", "")
        doRequest(service.getQueryCardType(view?.getSignParams(params)!!), false)
    }

    /**
     * Null data or an unlisted type calls nothing. Any code other than "0000" is a failure, and
     * the address failure gets msg, or "" when msg is null.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
            is AddrByGpsResponse -> response.data?.let {
                if (it.code == "0000") view?.getAddrByGpsSuccess(it) else view?.getAddrByGpsFail(it.msg ?: "")
            }
            is BankResponse -> response.data?.let {
                if (it.code == "0000") view?.QueryCardTypeSuccess(it) else view?.QueryCardTypeFail(it)
            }
        }
    }
}
