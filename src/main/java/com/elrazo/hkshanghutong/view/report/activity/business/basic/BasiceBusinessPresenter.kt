/*
 * Validates the basic business-information step of a merchant report, searches a dictionary entry,
 * and uploads a compressed photo. nextProduct runs checkParams, which reads each form value from
 * the view in a fixed order and shows a toast for the first one that is missing or malformed. Only
 * if every check passes does the view move on. searchDic and upload build a request from params
 * plus view values and pass it to doRequest. dealResult then splits the replies by response type
 * into success or failure callbacks on the view, and every entry point quietly returns when the
 * view is gone.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.basic

import android.util.Base64
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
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

@Suppress("DEPRECATION")
class BasiceBusinessPresenter : BasePresenter<BasiceBusinessContract.View>(), BasiceBusinessContract.Presenter {

    /**
     * Moves to the next step only when checkParams finds nothing wrong; a true result means a
     * toast was already shown, so this just returns.
     */
    override fun nextProduct() {
        if (checkParams()) {
            return
        }
        val view = getView() ?: return
        view.nextProduct()
    }

    /**
     * A merchant name is required before searching; the view's search type is then added under
     * "type" and the map is signed by the view before sending.
     */
    override fun searchDic() {
        val view = getView() ?: return
        if (view.getName().isNullOrBlank()) {
            view.showToast("请输入商户名称")
            return
        }
        val map = params
        map["type"] = view.getSearchDicType()
        doRequest(service.searchDic(view.getSignParams(map)))
    }

    /**
     * Compresses the image at the view's current path and uploads the compressed file as multipart
     * form data.
     */
    override fun upload() {
        val view = getView() ?: return

        val currImagePath = view.getCurrImagePath()
        if (currImagePath.isNullOrEmpty()) {
            view.showError("未获取到图片路径")
            return
        }
        val map = params
        try {
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The file name comes from the original path, not the compressed one:
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg", while a path with no slash gives
                    // lastIndexOf -1, so substring(0) keeps the whole string.
                    map["filaname"] = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    doRequest(service2.fileUploadAli2(body, map))
                }
            })
        } catch (e: Exception) {
            // Any exception thrown while getFilePath runs becomes a toast asking the user to take
            // or pick the picture again.
            view.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    /**
     * Only UploadPicResponse and SearchDicResponse are handled; other types are ignored, and a
     * null data field or missing view ends handling with no callback. A data.code of exactly
     * "0000" selects the success callback, and any other code selects the failure one.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is UploadPicResponse) {
            val data = response.data ?: return
            val view = getView() ?: return
            if (data.code == "0000") {
                view.uploadSuccess(data)
            } else {
                view.uploadFail(data)
            }
        } else if (response is SearchDicResponse) {
            val data = response.data ?: return
            val view = getView() ?: return
            if (data.code == "0000") {
                view.searchDicSuccess(data)
            } else {
                view.searchDicFail(data.msg)
            }
        }
    }

    /**
     * Returns true when a field fails, after showing a toast for that field alone. It returns
     * false when all checks pass or when there is no view. Checks run top to bottom and stop at
     * the first failure, so the user is told about one field at a time.
     */
    private fun checkParams(): Boolean {
        getView()?.let { view ->
            when {
                view.getName().isNullOrBlank() -> {
                    view.showToast("请输入商户名称")
                    return true
                }
                view.getLicenceType().isNullOrBlank() -> {
                    view.showToast("请选择营业执照类型")
                    return true
                }
                view.getLicenceNum().isNullOrBlank() -> {
                    view.showToast("请输入营业执照编号")
                    return true
                }
                view.getLicenceStartTime().isNullOrBlank() -> {
                    view.showToast("请选择营业执照起始日期")
                    return true
                }
                view.getLicenceEndTime().isNullOrBlank() -> {
                    view.showToast("请选择营业执照截至日期")
                    return true
                }
                view.getBusinessScope().isNullOrBlank() -> {
                    view.showToast("请选择营业范围")
                    return true
                }
                view.getBusinessAddress().isNullOrBlank() -> {
                    view.showToast("请选择营业地址")
                    return true
                }
                view.getAddress().isNullOrBlank() -> {
                    view.showToast("请输入详细地址")
                    return true
                }
            }
            // The pre-authorisation transaction mode is required only when the industry code is
            // exactly "7011" or "7512"; for any other code it is not checked.
            if (view.getIndustryCode() == "7011" || view.getIndustryCode() == "7512") {
                if (view.getAuthTrans().isNullOrBlank()) {
                    view.showToast("请选择预授权交易方式")
                    return true
                }
            }
            when {
                view.getLegalName().isNullOrBlank() -> {
                    view.showToast("请输入法人姓名")
                    return true
                }
                view.getLegalPhone().isNullOrBlank() -> {
                    view.showToast("请输入法人手机号")
                    return true
                }
                // The blank check runs first, so an empty field gets the "enter" prompt. A
                // 10-digit number such as "1380013800" is non-blank but stops here, before
                // PhoneUtils.isMobileNO is consulted.
                view.getLegalPhone()?.length != 11 -> {
                    view.showToast("请输入正确的法人手机号")
                    return true
                }
                !PhoneUtils.isMobileNO(view.getLegalPhone()) -> {
                    view.showToast("手机号码格式错误")
                    return true
                }
                view.getLegalID().isNullOrBlank() -> {
                    view.showToast("请输入法人证件编号")
                    return true
                }
                !RegexUtil.isIDCard(view.getLegalID()) -> {
                    view.showToast("请输入正确的法人证件编号")
                    return true
                }
                view.getLegalStartTime().isNullOrBlank() -> {
                    view.showToast("请选择法人证件起始日期")
                    return true
                }
                view.getLegalEndTime().isNullOrBlank() -> {
                    view.showToast("请选择法人证件截至日期")
                    return true
                }
                view.getContact().isNullOrBlank() -> {
                    view.showToast("请输入联系人")
                    return true
                }
                view.getPhone().isNullOrBlank() -> {
                    view.showToast("请输入联系电话")
                    return true
                }
                // The contact phone goes through the same blank, length and format order as the
                // legal phone.
                view.getPhone()?.length != 11 -> {
                    view.showToast("请输入正确的联系电话")
                    return true
                }
                !PhoneUtils.isMobileNO(view.getPhone()) -> {
                    view.showToast("手机号码格式错误")
                    return true
                }
                // Each upload check only tests that its status string is non-blank, so any
                // non-blank value counts as uploaded.
                view.getUploadFaceStatus().isNullOrBlank() -> {
                    view.showToast("请先上传身份证正面照")
                    return true
                }
                view.getUploadFaceBackStatus().isNullOrBlank() -> {
                    view.showToast("请先上传身份证反面照")
                    return true
                }
                view.getUploadLicencePicStatus().isNullOrBlank() -> {
                    view.showToast("请先上传营业执照")
                    return true
                }
                view.getUploadHandLicencePicStatus().isNullOrBlank() -> {
                    view.showToast("请先上传手持营业执照")
                    return true
                }
                view.getUploadPlaceStatus().isNullOrBlank() -> {
                    view.showToast("请先上传营业场所照")
                    return true
                }
                view.getUploadDoorStatus().isNullOrBlank() -> {
                    view.showToast("请先上传门头照")
                    return true
                }
                view.getUploadSalesStatus().isNullOrBlank() -> {
                    view.showToast("请先上传业务员与店员、法人合照")
                    return true
                }
                else -> {
                }
            }
        }
        return false
    }

    /**
     * 图片转Base64
     *
     * @param path 图片文件
     */
    fun imageToBase64(path: File): String? {
        // Sizes the buffer from available(), fills it with a single read, then encodes it with
        // NO_WRAP so the string has no line breaks. Any exception is printed and leaves result
        // null, so callers get null on failure.
        var `is`: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(`is`.available())
            //读入数组
            `is`.read(data)
            //不换行编码
            result = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream is closed in finally whether or not reading succeeded; a failure to close
            // is only printed and does not change the returned value.
            if (null != `is`) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return result
    }
}
