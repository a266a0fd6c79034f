/*
 * Presenter for a teller console screen that builds request parameter maps from the view's fields,
 * has the view sign them, and sends them through doRequest; replies come back to dealResult, which
 * calls a view callback based on the response class and its "0000" code. The type field is state
 * shared between getPayType, payCashierDeskURL and dealResult. Payment requests branch on the
 * view's payCode: "4" first passes checkParams on bank fields and a voucher, "1" and "5" need
 * installAliResult or installWeiXinResult, and "2" calls a view callback without a request. upload
 * compresses the chosen image, then posts it from the compression callback.
 */
package com.elrazo.hkshanghutong.view.home.activity.tellerConsole

import android.util.Base64
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.OemBankResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody

class TellerConsolePresenter : BasePresenter<TellerConsoleContract.View>(), TellerConsoleContract.Presenter {
    /**
     * mPage and mPageSize are private and never reassigned here, so every paged request sends
     * pageIndex 1 and pageSize 10.
     */
    private var mPage: Int = 1
    private var mPageSize: Int = 10
    /**
     * Public var, so a write from outside also changes which callback dealResult picks for a
     * PayTypeResponse.
     */
    var type = "0"

    override fun getPayType() {
        type = "0"
        val params = params
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        // The !! throws a NullPointerException if the view is detached or getSignParams returns
        // null; the same holds for every request method below.
        doRequest(service.getPayType(view?.getSignParams(params)!!))
    }

    override fun queryPayOrder(b: Boolean) {
        val params = params
        params["orderCode"] = view?.orderCode
        params["orderType"] = view?.queryPayOderType
        params["pageSize"] = "10"
        params["pageIndex"] = "1"
        // b is passed through to doRequest unchanged; its meaning is defined by BasePresenter.
        doRequest(service.queryPayOrder(view?.getSignParams(params)!!), b)
    }

    override fun payCashierDeskURL() {
        type = "1"
        val params = params
        params["orderCode"] = view?.orderCode
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        // newShopping selects the endpoint, but type is already "1" either way, so any
        // PayTypeResponse reply goes to payCashierDeskURLSuccess.
        if (view?.newShopping == true) {
            doRequest(service.getPayCashierDesk(view?.getSignParams(params)!!))
        } else {
            doRequest(service.payCashierDeskURL(view?.getSignParams(params)!!))
        }
    }

    override fun memOrderPay(mbrCode: String?) {
        // A payCode other than "1", "5" or "2", or a null view, makes no request and calls
        // nothing.
        when (view?.payCode) {
            "1" ->
                if (view?.installAliResult!!) {
                    val params = params
                    params["orderCode"] = view?.orderCode
                    params["payType"] = view?.payCode
                    params["mbrCode"] = mbrCode
                    // Only the "1" branch adds paging fields; the "5" branch sends orderCode,
                    // payType and mbrCode alone.
                    params["pageSize"] = "10"
                    params["pageIndex"] = "1"
                    doRequest(service.memOrderPay(view?.getSignParams(params)!!))
                }
            "5" ->
                if (view?.installWeiXinResult!!) {
                    val params = params
                    params["orderCode"] = view?.orderCode
                    params["payType"] = view?.payCode
                    params["mbrCode"] = mbrCode
                    doRequest(service.memOrderPay(view?.getSignParams(params)!!))
                }

            "2" -> view?.memOrderPayVacancySuccess()

        }

    }

    /**
     * The buffer is sized from available() and filled by one read, then encoded with NO_WRAP so
     * the string has no line breaks. Any exception is printed and null is returned, and the stream
     * is closed in finally whether or not the read worked.
     */
    fun imageToBase64(path: File): String? {
        var `is`: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(`is`!!.available())
            //写入数组
            `is`.read(data)
            result = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            //关闭流
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    override fun mWaitOrderPay() {
        when (view?.payCode) {
            "4" -> {
                // checkParams returns true after it has shown a toast for a missing field, so the
                // payment is not sent.
                if (checkParams()) return
                val params = params
                params["orderCode"] = view?.orderCode
                params["payType"] = view?.payCode
                params["accountName"] = view?.accountName
                params["accountNo"] = view?.accountNo
                params["bankName"] = view?.bankName
                params["openBank"] = view?.openBank
                // uploadStatus is sent as the voucher image URL; checkParams has already required
                // it to be non-blank.
                params["payImgUrl"] = view?.uploadStatus
                // The pay endpoint is chosen by newShopping, the same way in all three payment
                // branches.
                if (view?.newShopping == true) {
                    doRequest(service.pay2(view?.getSignParams(params)!!))
                } else {
                    doRequest(service.pay(view?.getSignParams(params)!!))
                }
            }
            "1" ->
                if (view?.installAliResult!!) {
                    val params = params
                    params["orderCode"] = view?.orderCode
                    params["payType"] = view?.payCode
                    if (view?.newShopping == true) {
                        doRequest(service.pay2(view?.getSignParams(params)!!))
                    } else {
                        doRequest(service.pay(view?.getSignParams(params)!!))
                    }
                }
            "5" ->
                if (view?.installWeiXinResult!!) {
                    val params = params
                    params["orderCode"] = view?.orderCode
                    params["payType"] = view?.payCode
                    if (view?.newShopping == true) {
                        doRequest(service.pay2(view?.getSignParams(params)!!))
                    } else {
                        doRequest(service.pay(view?.getSignParams(params)!!))
                    }
                }
            "2" -> view?.mWaitOrderPayVacancySuccess()

        }

    }

    override fun getOemBankInfo() {
        val params = params
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.getOemBankInfo(view?.getSignParams(params)!!))
    }

    override fun upload() {
        //文件的Path
        val path = view?.currImagePath
        // With a null or empty path, an error is shown and no compression or upload is started.
        if (path.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        // The params map is captured by the callback, and the file name is added only when
        // compression reports its result.
        val params = params
        try {
            // The catch below covers exceptions thrown while getFilePath runs and shows a toast
            // asking for a new picture instead.
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf<String>(path), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    //文件的名字
                    val fileName = path.substring(path.lastIndexOf("/") + 1)
                    params.put("filaname", fileName)

                    val file = File(filePath)
                    // The body wraps the compressed file, and the name travels separately in
                    // params under "filaname".
                    val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    doRequest(service2.fileUploadAli2(requestBody, params))
                }

            })
        } catch (e: Exception) {
            //容错处理
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    private fun checkParams(): Boolean {
        // With no view attached it reports nothing missing, so mWaitOrderPay goes on to build the
        // request.
        val view = view ?: return false
        // Fields are checked in this order, and only the first blank one gets a toast; for
        // example, a blank accountNo and a blank bankName produce only the accountNo message.
        when {
            view.accountName.isNullOrBlank() -> {
                view.showToast("未找到对应的账户名称")
                return true
            }
            view.accountNo.isNullOrBlank() -> {
                view.showToast("未找到对应的银行账户")
                return true
            }
            view.openBank.isNullOrBlank() -> {
                view.showToast("未找到对应的开户行名称")
                return true
            }
            view.bankName.isNullOrBlank() -> {
                view.showToast("未找到对应的支行名称")
                return true
            }
            view.uploadStatus.isNullOrBlank() -> {
                view.showToast("请上传打款凭证截图")
                return true
            }
        }
        return false
    }

    /**
     * In every branch, null data is ignored, and a response of any other class reaches no
     * callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is PayTypeResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // type is set to "1" by payCashierDeskURL and to "0" by getPayType, so a
                        // PayTypeResponse goes to the callback of whichever of them ran last.
                        if (type == "1") {
                            view?.payCashierDeskURLSuccess(it)
                        } else {
                            view?.getPayTypeSuccess(it)
                        }

                    } else {
                        view?.getPayTypeFail(it.msg)
                    }
                }
            }
            is QueryPayOrderResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // Success needs both the call code and payResult to be "0000"; code "0000"
                        // with any other payResult still goes to queryPayOrderFail with msg.
                        if (it.payResult == "0000") {
                            view?.queryPayOrderSuccess(it)
                        } else {
                            view?.queryPayOrderFail(it.msg)
                        }
                    } else {
                        view?.queryPayOrderFail(it.msg)
                    }
                }

            }
            is MemOrderPayResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        // Any "0000" MemOrderPayResponse goes to memOrderPayAliPaySuccess, whether
                        // the order was placed with payCode "1" or "5".
                        view?.memOrderPayAliPaySuccess(it)
                    } else {
                        view?.memOrderPayFail(it.msg)
                    }
                }

            }
            is AliPayResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.paySuccess(it)
                    } else {
                        view?.payFail(it.msg)
                    }
                }

            }
            is OemBankResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.getOemBankInfoSuccess(it)
                    } else {
                        view?.getOemBankInfoFail(it.msg)
                    }
                }

            }
            is UploadPicResponse -> {
                response.data?.let {
                    if (it.code == "0000") {
                        view?.uploadSuccess(it)
                    } else {
                        // Unlike the other branches, the failure callback receives the whole data
                        // object, not just msg.
                        view?.uploadFail(it)
                    }
                }

            }
        }
    }

}
