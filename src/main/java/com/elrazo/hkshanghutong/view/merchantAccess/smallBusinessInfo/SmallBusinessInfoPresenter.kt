/*
 * Handles the last step of micro merchant access. It uploads business photos, turns GPS
 * coordinates into an address, loads the image config list for the channel and submits the
 * real-name request. addRealAuth merges the item saved by earlier steps (ID dates, ID and card
 * photos, MCC name) with this screen's fields and photo paths. A null item sends those item fields
 * as empty strings. dealResult sends each reply, by type and by code "0000", to a success or fail
 * callback on the view.
 */
package com.elrazo.hkshanghutong.view.merchantAccess.smallBusinessInfo

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.user.MerImgCfgListResponse
import com.elrazo.hkshanghutong.model.data.user.SmallAccessUserInfo
import com.elrazo.hkshanghutong.model.data.verify.AddrByGpsResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/**
 * 小微商户营业信息, the last step of micro merchant access: it submits what the earlier steps saved
 * (the item) together with this screen's business data.
 */
class SmallBusinessInfoPresenter : BasePresenter<SmallBusinessInfoContract.View>(), SmallBusinessInfoContract.Presenter {

    override fun upload() {
        val currImagePath = view?.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            // Nothing is sent until the compressor callback supplies the compressed file. An
            // exception raised before getFilePath returns only toasts.
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun addRealAuth(it: SmallAccessUserInfo.SmallAccessUserInfoItem?) {
        // With no view, the request is neither built nor sent.
        val v = view ?: return
        val params = getParams()
        params["merType"] = "1"
        params["channelBusCode"] = v.getChannelBusCode().orEmpty()
        params["realName"] = v.getRealName().orEmpty()
        params["certNo"] = v.getCertNo().orEmpty()
        params["accountNo"] = v.getAccountNo().orEmpty()
        // Dates pass through date, so a missing item or date becomes an empty string.
        params["certStime"] = date(it?.certStime)
        params["certEtime"] = date(it?.certEtime)
        params["certFace"] = it?.certFace.orEmpty()
        params["certBack"] = it?.certBack.orEmpty()
        params["certBody"] = it?.certBody.orEmpty()
        params["bankImg"] = it?.bankImg.orEmpty()
        params["bankImgBack"] = it?.bankImgBack.orEmpty()
        // busiName takes the customer name from the view, and busiMccCode also comes from the
        // view, while busiMccName comes from the item.
        params["busiName"] = v.getCustName().orEmpty()
        params["busiMccCode"] = v.getBusiMccCode().orEmpty()
        params["busiMccName"] = it?.busiMccName.orEmpty()
        params["province"] = v.getProvince().orEmpty()
        params["city"] = v.getCity().orEmpty()
        params["area"] = v.getArea().orEmpty()
        params["officeAddr"] = v.getOfficeAddr().orEmpty()
        params["busiPlacePho"] = v.getUploadBusinessPremisesStatus().orEmpty()
        params["busiDoorPho"] = v.getUploadSdvDoorStatus().orEmpty()
        params["busiCashierPho"] = v.getUploadBusinessCashierPhoStatus().orEmpty()
        params["busiPlaceGroupPho"] = v.getUploadBusiPlaceGroupPhoStatus().orEmpty()
        // The GPS text and imgList are sent exactly as the view gives them; no format is enforced
        // here.
        params["merLocationGps"] = v.getMerLocationGps().orEmpty()
        params["imgList"] = v.convertRealAuthList().orEmpty()
        doRequest(service.addRealAuth(v.getSignParams(params)))
    }

    override fun getAddrByGps() {
        val params = getParams()
        // Missing coordinates are sent as empty strings rather than stopping the call.
        params["latitude"] = view?.getLatitude().orEmpty()
        params["longitude"] = view?.getLongitude().orEmpty()
        doRequest(service.getAddrByGps(view?.getSignParams(params)!!), false)
    }

    override fun getMerImgCfgList() {
        val params = getParams()
        // merType is "1", as in addRealAuth, and channelCode is the same view value that
        // addRealAuth sends as channelBusCode.
        params["merType"] = "1"
        params["channelCode"] = view?.getChannelBusCode().orEmpty()
        doRequest(service.getMerImgCfgList(view?.getSignParams(params)!!))
    }

    /** "2020-01-05" is sent as "20200105", and 长期 as "00000000". */
    private fun date(text: String?): String =
            if (text == "长期") "00000000" else text.orEmpty().replace("-", "")

    override fun dealResult(response: BaseResponse<*>) {
        // OnlineTradeDetailResponse is treated as the real-name result. Replies with null data, or
        // of other types, reach no callback.
        when (response) {
            is UploadPicResponse -> response.data?.let {
                if (it.code == "0000") view?.uploadSuccess(it) else view?.uploadFail(it)
            }
            is OnlineTradeDetailResponse -> response.data?.let {
                if (it.code == "0000") view?.addRealAuthSuccess(it) else view?.addRealAuthFail(it)
            }
            is MerImgCfgListResponse -> response.data?.let {
                if (it.code == "0000") view?.getMerImgCfgListResponseSuccess(it) else view?.getMerImgCfgListResponseFail(it.msg ?: "")
            }
            is AddrByGpsResponse -> response.data?.let {
                if (it.code == "0000") view?.getAddrByGpsSuccess(it) else view?.getAddrByGpsFail(it.msg ?: "")
            }
        }
    }
}
