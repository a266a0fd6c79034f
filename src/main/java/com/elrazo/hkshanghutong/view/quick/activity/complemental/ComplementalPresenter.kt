/*
 * Drives a supplementary real-name authentication screen: it submits ID and bank details, uploads
 * a compressed photo and fetches existing bind-card detail. Each request builds its parameters
 * with getParams, has the view sign them with getSignParams, and fires them through doRequest on
 * service or service2. Replies come back to dealResult, which picks the view callback by the
 * response class and by whether the inner code equals "0000". The view supplies state the requests
 * read, such as the image path, the hand-held photo value and transID.
 */
package com.elrazo.hkshanghutong.view.quick.activity.complemental

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class ComplementalPresenter : BasePresenter<ComplementalContract.View>(), ComplementalContract.Presenter {
    /**
     * Selects which pair of callbacks a SprataModifyOfficeBindCardResponse reaches in dealResult:
     * "0" gives the verification callbacks, and any other value gives the bind-card ones.
     */
    private var type = "0"
    override fun addRealAuth(info: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo?) {
        // checkParams returns true when the hand-held ID photo is missing, so the request is
        // skipped after its toast.
        if (checkParams()) return
        val params = getParams().apply {
            put("province", info?.openProvince)
            put("city", "")
            put("area", "")
            put("officeName", "")
            put("officeAddr", "")
            put("verifyCode", "")
            put("realName", info?.name)
            put("certType", "1")
            // Joins start and end into one value, so a start S and an end E give "S-E"; the two
            // parts are also sent separately below.
            put("certDate", "${info?.certStime}-${info?.certEtime}")
            put("certStime", info?.certStime)
            put("certEtime", info?.certEtime)
            put("certNo", info?.certNo)
            put("email", "")
            put("openProvince","")
            put("openCity","")
            put("bankCode", info?.bankCode)
            put("subCode", "")
            put("accountNo", info?.accountNo)
            put("reservedMobile", "")
            put("bankName", info?.openBankName)
            put("certBack",info?.certBack)
            put("certFace",info?.certFace)
            // The hand-held photo comes from the view, not from info, and checkParams has already
            // required it to be non-blank.
            put("certBody",view?.uploadFaceHandStatus)
            put("bankImg",info?.bankImg)
            put("transId",view?.transID)
            put("phoneCode","")
        }
        // The reply arrives in dealResult as an OnlineTradeDetailResponse and reaches
        // addRealAuthSuccess or addRealAuthFail.
        service.addRealAuth(view?.getSignParams(params)!!).doRequest()
    }



    override fun getOfficeSprataBindCarDetail() {
        val params = getParams()
        service.getOfficeSprataBindCarDetail(view?.getSignParams(params)!!).doRequest()
    }

    /**
     * 上传
     */
    override fun upload() {
        val currImagePath = view?.currImagePath
        // Stops before any compression or request when there is no path, which includes the case
        // where the view itself is null.
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val map = getParams()
        try {
            //新建集合:储存需要压缩的原文件
            val list = ArrayList<String>()
            list.add(currImagePath!!)
            // Compression hands back a new file path through the listener, and the upload starts
            // only inside that callback, so it sends the compressed file while taking the name
            // from the original path.
            CompressorUtil.getFilePath(MyApp.mContext, list, object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // Takes the text after the last slash, so /a/b/photo.jpg gives photo.jpg; with
                    // no slash, lastIndexOf gives -1 and the whole path is kept.
                    val filaName = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    map.put("filaname", filaName)
                    val image = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))
                    service2.fileUploadAli2(image, map).doRequest()
                }
            })
        } catch (ex: Exception) {
            // Handles exceptions thrown while this block sets up compression by asking the user to
            // take or pick the picture again.
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun dealResult(response: BaseResponse<*>) {
        // Replies with null data are ignored; otherwise an inner code of "0000" means success, and
        // any other code, null included, goes to the failure callback.
        when (response) {
            is SprataModifyOfficeBindCardResponse -> {
                response.data?.run {
                    if (type == "0") {
                        if (this.code == "0000") {
                            view?.sprataVerificationSuccess(this)
                        } else {
                            view?.sprataVerificationFail(this)
                        }
                    } else {
                        if (this.code == "0000") {
                            view?.sprataOfficeBindcardSuccess(this)
                        } else {
                            view?.sprataOfficeBindcardFail(this)
                        }
                    }
                }
            }
            is UploadPicResponse -> {
                response.data?.run {
                    if (this.code == "0000") {
                        view?.uploadSuccess(this)
                    } else {
                        view?.uploadFail(this)
                    }
                }
            }
            is OfficeSprataBindCardDetailResponse -> {
                response.data?.run {
                    if (this.code == "0000") {
                        view?.getOfficeSprataBindCarDetailSuccess(this)
                    } else {
                        view?.getOfficeSprataBindCarDetailFail(this)
                    }
                }
            }
            is OnlineTradeDetailResponse -> {
                response.data?.run {
                    if (this.code == "0000") {
                        view?.addRealAuthSuccess(this)
                    } else {
                        view?.addRealAuthFail(this)
                    }
                }
            }
        }
    }

    private fun checkParams(): Boolean {
        with(view) {
            this?.run {
                if (uploadFaceHandStatus.isNullOrBlank()) {
                    showToast("请上传身份证手持照")
                    return true
                }
            }
        }
        return false
    }

    //压缩图片质量
    private fun base64HandlePic(path: String): String {
        // Decodes the file into a bitmap and re-encodes it as JPEG at quality 40 out of 100 to
        // shrink it. The result is returned as Base64 with NO_WRAP, so the string has no line
        // breaks.
        val bm = BitmapFactory.decodeFile(path)
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
    }

    //读取文件并转换成base64
    fun imageToBase64(path: File): String? {
        // Returns the Base64 of the file's bytes, or null when opening or reading throws; the
        // stream is closed in finally either way.
        var `is`: InputStream? = null
        var data: String? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            val length = `is`.available();

            //创建一个Buffer字符串
            val buffer = ByteArray(length);

            //读取文件中的内容到buffer中
            `is`.read(buffer);

            result = Base64.encodeToString(buffer, Base64.NO_WRAP)
            data = result
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return data
    }
}
