/*
 * Builds request parameter maps from the view's form values, has the view sign them, and sends
 * them with doRequest. dealResult then routes each response by its class and calls the view's
 * success callback for code "0000", or its fail callback with the message otherwise. imageToBase64
 * reads a file into a Base64 string.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.machines

import android.util.Base64

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.QuerySysDictResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class MachinesPresenter : BasePresenter<MachinesContract.View>(), MachinesContract.Presenter {

    override fun saveCltClientOfferInfo() {
        val params = getParams()
        // The client type is always sent as "3".
        params.put("cltType", "3")
        params.put("linkName", getView()?.getName())
        params.put("linkPhone", getView()?.getPhone())
        params.put("machinesType", getView()?.getType())
        params.put("city", getView()?.getCltText())
        // This needs an attached view, because a null map from getSignParams makes !! throw before
        // the request is sent.
        val maps = getView()?.getSignParams(params)
        doRequest(getService().saveCltClientOfferInfo(maps!!))
    }

    override fun querySysDict() {

        val params = getParams()
        // Asks for the dictionary of type "machine_application", whose labels fill the
        // machine-type list.
        params.put("type", "machine_application")
        doRequest(getService().querySysDict(getView()?.getSignParams(params)!!))
    }

    /**
     * A response whose data is null triggers no callback at all.
     */
    override fun dealResult(response: BaseResponse<*>) {


        when (response) {
            is UploadFeedbackResponse -> {
                response.data?.run {
                    if (code == "0000") {
                        getView()?.uploadFeedbackSuccess(this)
                    } else {
                        getView()?.uploadFeedbackFail(msg)
                    }
                }
            }
            is QuerySysDictResponse -> {
                response.data?.run {
                    if (code == "0000") {
                        getView()?.querySysDictSuccess(this)
                    } else {
                        getView()?.querySysDictFail(msg)
                    }
                }
            }
        }
    }


    /**
     * Sizes the buffer from available(), does a single read, and encodes with NO_WRAP so the
     * output has no line breaks. Any exception returns null, and the stream is closed in finally.
     */
    fun imageToBase64(path: File): String? {
        var `is`: InputStream? = null
        var data: ByteArray
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //创建一个字符流大小的数组
            data = ByteArray(`is`!!.available())
            //写入数组
            `is`.read(data)
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
