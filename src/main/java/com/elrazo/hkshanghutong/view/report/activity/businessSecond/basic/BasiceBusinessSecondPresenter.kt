/*
 * Drives the second-step basic merchant screen: it validates the form before moving on, sends
 * dictionary-search and merchant-info queries, and compresses a chosen picture before uploading
 * it. Requests are built from getParams, signed through the view's getSignParams and passed to
 * doRequest. Responses handed to dealResult are routed by their class to a success or fail
 * callback on the view. Each step reads its inputs from the view at call time, so it uses whatever
 * the form holds at that moment.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.basic

import android.util.Base64
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.MerInFoToAppResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RegexUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody

class BasiceBusinessSecondPresenter : BasePresenter<BasiceBusinessSecondContract.View>(),
    BasiceBusinessSecondContract.Presenter {

    //查询商户信息
    override fun getMerInFoToApp(merCode: String?, merCodeHK: String?) {
        // Both codes go into the map exactly as given, null included.
        val params = getParams()
        params["merCode"] = merCode
        params["merCodeHK"] = merCodeHK
        doRequest(service.seargetMerInFoToAppchDic(getView()?.getSignParams(params)!!))
    }

    //下一步
    override fun nextProduct() {
        // checkParams returns true when something is missing, so true means stop here; the toast
        // explaining the problem has already been shown.
        if (checkParams()) {
            return
        }
        getView()?.nextProduct()
    }

    //搜索列表
    override fun searchDic() {
        // The search is guarded on the merchant name, so it cannot start before a name is entered;
        // the dictionary type sent comes from the view.
        if (getView()?.getName().isNullOrBlank()) {
            getView()?.showToast("请输入商户名称")
            return
        }
        val params = getParams()
        params["type"] = getView()?.getSearchDicType()
        doRequest(service.searchDic(getView()?.getSignParams(params)!!))
    }

    //上传图片
    override fun upload() {
        val path = getView()?.getCurrImagePath()
        // A null or empty path stops here with an error, instead of a toast, before any
        // compression starts.
        if (path.isNullOrEmpty()) {
            getView()?.showError("未获取到图片路径")
            return
        }
        val paths = arrayListOf(path)
        val params = getParams()
        try {
            // The picture goes through CompressorUtil first, and the request is only sent from
            // inside the listener once the compressed file path is known.
            CompressorUtil.getFilePath(
                MyApp.mContext,
                paths,
                object : CompressorUtil.CompressorListener {
                    override fun compressorFilePath(filePath: String) {
                        // The name comes from the original path, not the compressed one. For
                        // example, /sdcard/DCIM/shop.jpg gives the index of the last slash, and
                        // substring returns shop.jpg; with no slash the index is -1 and the whole
                        // path is kept.
                        params["filaname"] =
                            path.lastIndexOf("/").let { path.substring(it + 1) }
                        // The body holds the compressed file at filePath, sent as
                        // multipart/form-data with the params map alongside.
                        val body = RequestBody.create(
                            MediaType.parse("multipart/form-data"), File(filePath)
                        )
                        doRequest(service2.fileUploadAli2(body, params))
                    }
                })
        } catch (e: Exception) {
            // Any exception thrown while starting the compression is reported as an image problem
            // that asks the user to retake or re-pick the picture.
            getView()?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    /**
     * Only the three response types below are handled, and any other type is ignored. A null data
     * field produces no callback at all, so the view gets neither success nor failure; code 0000
     * counts as success.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadPicResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.uploadSuccess(it)
                    } else {
                        // Failure passes the whole upload info, not just a message.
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
            is MerInFoToAppResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // On success the view receives the nested busMercIncomeRequest rather than
                        // the wrapper info.
                        getView()?.getMerInFoToAppSuccess(it.busMercIncomeRequest)
                    } else {
                        getView()?.getMerInFoToAppFail(it.msg)
                    }
                }
            }
        }
    }

    //检查参数
    private fun checkParams(): Boolean {
        // Checks run in a fixed order and stop at the first failure, so only one toast appears per
        // tap: merchant and licence fields, then the pre-authorisation rule, then legal person and
        // contact data, then the seven upload statuses. The method returns true on failure and
        // false when everything passes, and also returns false when the view is null.
        getView()?.apply {
            when {
                getName().isNullOrBlank() -> {
                    showToast("请输入商户名称")
                    return true
                }
                getLicenceType().isNullOrBlank() -> {
                    showToast("请选择营业执照类型")
                    return true
                }
                getLicenceNum().isNullOrBlank() -> {
                    showToast("请输入营业执照编号")
                    return true
                }
                getLicenceStartTime().isNullOrBlank() -> {
                    showToast("请选择营业执照起始日期")
                    return true
                }
                getLicenceEndTime().isNullOrBlank() -> {
                    showToast("请选择营业执照截至日期")
                    return true
                }
                getBusinessScope().isNullOrBlank() -> {
                    showToast("请选择营业范围")
                    return true
                }
                getBusinessAddress().isNullOrBlank() -> {
                    showToast("请选择营业地址")
                    return true
                }
                getAddress().isNullOrBlank() -> {
                    showToast("请输入详细地址")
                    return true
                }
            }
            // 这两个行业需要选择预授权交易方式
            if (getIndustryCode() == "7011" || getIndustryCode() == "7512") {
                if (getAuthTrans().isNullOrBlank()) {
                    showToast("请选择预授权交易方式")
                    return true
                }
            }
            when {
                getLegalName().isNullOrBlank() -> {
                    showToast("请输入法人姓名")
                    return true
                }
                getLegalPhone().isNullOrBlank() -> {
                    showToast("请输入法人手机号")
                    return true
                }
                // A null phone is already caught by the blank check above, so this rule only sees
                // real strings; ten digits such as 1380013800 stop here before the format check
                // runs.
                getLegalPhone()?.length != 11 -> {
                    showToast("请输入正确的法人手机号")
                    return true
                }
                !PhoneUtils.isMobileNO(getLegalPhone()) -> {
                    showToast("手机号码格式错误")
                    return true
                }
                getLegalID().isNullOrBlank() -> {
                    showToast("请输入法人证件编号")
                    return true
                }
                // The format check comes after the blank check, so an empty ID gets the "please
                // enter" message rather than the "incorrect" one.
                !RegexUtil.isIDCard(getLegalID()) -> {
                    showToast("请输入正确的法人证件编号")
                    return true
                }
                getLegalStartTime().isNullOrBlank() -> {
                    showToast("请选择法人证件起始日期")
                    return true
                }
                getLegalEndTime().isNullOrBlank() -> {
                    showToast("请选择法人证件截至日期")
                    return true
                }
                getContact().isNullOrBlank() -> {
                    showToast("请输入联系人")
                    return true
                }
                getPhone().isNullOrBlank() -> {
                    showToast("请输入联系电话")
                    return true
                }
                getPhone()?.length != 11 -> {
                    showToast("请输入正确的联系电话")
                    return true
                }
                !PhoneUtils.isMobileNO(getPhone()) -> {
                    showToast("手机号码格式错误")
                    return true
                }
                // A blank status is read as "not uploaded yet", so each status getter must return
                // non-blank text once its picture has been uploaded.
                getUploadFaceStatus().isNullOrBlank() -> {
                    showToast("请先上传身份证正面照")
                    return true
                }
                getUploadFaceBackStatus().isNullOrBlank() -> {
                    showToast("请先上传身份证反面照")
                    return true
                }
                getUploadLicencePicStatus().isNullOrBlank() -> {
                    showToast("请先上传营业执照")
                    return true
                }
                getUploadHandLicencePicStatus().isNullOrBlank() -> {
                    showToast("请先上传手持营业执照")
                    return true
                }
                getUploadPlaceStatus().isNullOrBlank() -> {
                    showToast("请先上传营业场所照")
                    return true
                }
                getUploadDoorStatus().isNullOrBlank() -> {
                    showToast("请先上传门头照")
                    return true
                }
                getUploadSalesStatus().isNullOrBlank() -> {
                    showToast("请先上传业务员与店员、法人合照")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads the whole file into one byte array sized by available() and Base64-encodes it without
     * line breaks. Returns null if opening, reading or encoding throws.
     */
    fun imageToBase64(path: File): String? {
        var imageData: String? = null
        var bys: ByteArray? = null
        var ins: InputStream? = null
        try {
            // 读取图片字节数组
            ins = FileInputStream(path)
            bys = ByteArray(ins.available())
            ins.read(bys)
            // 对字节数组Base64编码
            imageData = Base64.encodeToString(bys, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The close sits in finally so the stream is released on both success and failure;
                // a failed close is only logged.
                ins?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return imageData
    }
}
