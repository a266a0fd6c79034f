/*
 * Builds request parameters from the cooperation view's fields and sends them through doRequest.
 * It then routes each response by its type in dealResult. saveCltClientOfferInfo sends cltType "2"
 * with the contact and product fields, and querySysDict asks for the "cooperative_alliance"
 * dictionary. In dealResult a data code of "0000" counts as success: the data goes to the matching
 * success callback, otherwise its msg goes to the fail callback. imageToBase64 is a standalone
 * helper that turns a file into one-line Base64.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.cooperation

import android.util.Base64

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.mine.QuerySysDictResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class CooperationPresenter : BasePresenter<CooperationContract.View>(), CooperationContract.Presenter {
    override fun saveCltClientOfferInfo() {

        val params = getParams()
        params["cltType"] = "2"
        params["linkName"] = getView()?.name
        params["linkPhone"] = getView()?.phone
        params["productType"] = getView()?.type
        params["productBrand"] = getView()?.brandType
        params["cltText"] = getView()?.cltText


        // Every field is put into params before getSignParams runs, so the map it receives already
        // holds all of them.
        doRequest(getService().saveCltClientOfferInfo(getView()?.getSignParams(params)!!))
    }

    override fun querySysDict() {
        val params = getParams()
        params["type"] = "cooperative_alliance"

        doRequest(getService().querySysDict(getView()?.getSignParams(params)!!))
    }

    /**
     * A response whose data is null reaches neither callback, and response types not listed here
     * are ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is UploadFeedbackResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.uploadFeedbackSuccess(it)
                    } else {
                        getView()?.uploadFeedbackFail(it.msg)
                    }
                }
            }

            is QuerySysDictResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        getView()?.querySysDictSuccess(it)
                    } else {
                        getView()?.querySysDictFail(it.msg)
                    }
                }
            }

        }
    }





    fun imageToBase64(path: File): String? {
        var `is`: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
             // The buffer is sized from available() and filled by the single read below.
             data = ByteArray(`is`!!.available())

            `is`!!.read(data)
             // NO_WRAP keeps the encoded text on one line with no line breaks.
             result = Base64.encodeToString(data, Base64.NO_WRAP)


        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (`is` != null) {
                    `is`!!.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Stays null when opening, reading or encoding throws, because result is set only after
        // encoding.
        return result
    }




}
