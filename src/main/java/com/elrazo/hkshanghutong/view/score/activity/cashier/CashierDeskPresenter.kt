/*
 * Drives a cashier screen. Each request method reads order, pay-code or bank fields from the
 * attached view, fills the inherited params map, signs it through the view and passes the service
 * call to doRequest. dealResult later receives the parsed response and routes it by its runtime
 * class to a success or failure callback on the view. The `type` field is shared by the request
 * methods and dealResult. The pay code decides whether memOrderPay and mWaitOrderPay send anything
 * at all, and the bank-transfer branch also requires checkParams to pass.
 */
package com.elrazo.hkshanghutong.view.score.activity.cashier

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
import com.elrazo.hkshanghutong.model.data.score.ScorePayCashierDeskResponse
import com.elrazo.hkshanghutong.utils.CompressorUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody

class CashierDeskPresenter : BasePresenter<CashierDeskContract.View>(), CashierDeskContract.Presenter {


    /**
     * Page index and size sent with most requests. Nothing in this class reassigns them, so every
     * request sends page 1 with size 10.
     */
    private var mPage = 1
    private var mPageSize = 10
    /**
     * A string flag read only by the PayTypeResponse branch of dealResult. It starts as "0".
     */
    var type = "0"

    override fun getScorePayCashierDesk() {
        type = "1"
        val params = params
        params["orderCode"] = view?.getOrderCode()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        // Every signed request here needs an attached view: with view null, getSignParams is
        // skipped and the `!!` throws NullPointerException before anything is sent.
        doRequest(service.getScorePayCashierDesk(view?.getSignParams(params)!!))
    }

    /**
     * Sends only the order code and the pay code, with no paging keys, to the same pay endpoint
     * that mWaitOrderPay uses.
     */
    override fun mScorePay() {
        val params = params
        params["orderCode"] = view?.getOrderCode()
        params["payType"] = view?.getPayCode()
        doRequest(service.pay(view?.getSignParams(params)!!))
    }

    /**
     * Compresses the image the view points to and uploads the compressed file. The parsed reply
     * comes back through dealResult as an UploadPicResponse.
     */
    override fun upload() {
        val currImagePath = view?.getCurrImagePath()
        // A null or empty path reports an error on the view and returns before any compression or
        // request.
        if (currImagePath.isNullOrEmpty()) {
            view?.showError("未获取到图片路径")
            return
        }
        val params = params
        try {
            // The catch only covers exceptions thrown while getFilePath runs, including the
            // callback only if getFilePath invokes it before returning. It turns them into a
            // toast.
            CompressorUtil.getFilePath(MyApp.mContext, arrayListOf(currImagePath), object : CompressorUtil.CompressorListener {
                override fun compressorFilePath(filePath: String) {
                    // The file name comes from the original path, not the compressed one:
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg". A path with no "/" gives lastIndexOf -1,
                    // so substring(0) keeps the whole path.
                    val name = currImagePath.substring(currImagePath.lastIndexOf("/") + 1)
                    params["filaname"] = name

                    val body = RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath))

                    // This upload goes through service2 with the raw params map. Unlike the other
                    // requests, the map is not passed through getSignParams.
                    doRequest(service2.fileUploadAli2(body, params))
                }
            })
        } catch (e: Exception) {
            view?.showToast("图片处理异常,请重新拍照或者选取图片")
        }
    }

    override fun getOemBankInfo() {
        val params = params
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.getOemBankInfo(view?.getSignParams(params)!!))
    }

    override fun payCashierDeskURL() {
        type = "1"
        val params = params
        params["orderCode"] = view?.getOrderCode()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.payCashierDeskURL(view?.getSignParams(params)!!))
    }

    override fun getPayType() {
        type = "0"
        val params = params
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.getPayType(view?.getSignParams(params)!!))
    }

    /**
     * Paging values are written as literals that equal the fields. showLoading is forwarded so a
     * repeated status poll can run without a loading indicator.
     */
    override fun queryPayOrder(showLoading: Boolean) {
        val params = params
        params["orderCode"] = view?.getOrderCode()
        params["orderType"] = view?.getQueryPayOderType()
        params["pageSize"] = "10"
        params["pageIndex"] = "1"
        doRequest(service.queryPayOrder(view?.getSignParams(params)!!), showLoading)
    }

    override fun memOrderPay(mbrCode: String?) {
        // Dispatch on the view's pay code. Codes other than "1", "2" and "5" do nothing and make
        // no callback.
        when (view?.getPayCode()) {
            "1" -> {
                // The request is sent unless the Alipay check on the view is false. If it is
                // false, nothing happens and no callback is made.
                if (view?.getInstallAliResult() != false) {
                    val params = params
                    params["orderCode"] = view?.getOrderCode()
                    params["payType"] = view?.getPayCode()
                    params["mbrCode"] = mbrCode
                    params["pageSize"] = "10"
                    params["pageIndex"] = "1"
                    doRequest(service.memOrderPay(view?.getSignParams(params)!!))
                }
            }
            "2" -> {
                // Code "2" sends no request and reports success to the view at once.
                view?.memOrderPayVacancySuccess()
            }
            "5" -> {
                // The WeChat branch mirrors the "1" branch but omits the pageSize and pageIndex
                // keys. A null result, including from a missing view, also lets the request
                // through.
                if (view?.getInstallWeiXinResult() != false) {
                    val params = params
                    params["orderCode"] = view?.getOrderCode()
                    params["payType"] = view?.getPayCode()
                    params["mbrCode"] = mbrCode
                    doRequest(service.memOrderPay(view?.getSignParams(params)!!))
                }
            }
        }
    }

    /**
     * Same pay-code dispatch as memOrderPay, but it calls service.pay and adds code "4", the
     * bank-transfer branch.
     */
    override fun mWaitOrderPay() {
        when (view?.getPayCode()) {
            "1" -> {
                if (view?.getInstallAliResult() != false) {
                    val params = params
                    params["orderCode"] = view?.getOrderCode()
                    params["payType"] = view?.getPayCode()
                    doRequest(service.pay(view?.getSignParams(params)!!))
                }
            }
            "2" -> {
                view?.mWaitOrderPayVacancySuccess()
            }
            "5" -> {
                if (view?.getInstallWeiXinResult() != false) {
                    val params = params
                    params["orderCode"] = view?.getOrderCode()
                    params["payType"] = view?.getPayCode()
                    doRequest(service.pay(view?.getSignParams(params)!!))
                }
            }
            "4" -> {
                // checkParams returns true when a field is missing. It has already shown a toast,
                // so the branch just returns.
                if (checkParams()) return
                val params = params
                params["orderCode"] = view?.getOrderCode()
                params["payType"] = view?.getPayCode()
                params["accountName"] = view?.getAccountName()
                params["accountNo"] = view?.getAccountNo()
                params["bankName"] = view?.getBankName()
                params["openBank"] = view?.getOpenBank()
                // The view's upload status is sent as the payment image URL. checkParams has
                // already ensured it is not blank.
                params["payImgUrl"] = view?.getUploadStatus()
                doRequest(service.pay(view?.getSignParams(params)!!))
            }
        }

    }

    /**
     * Only responses whose data is non-null reach the view. A null data produces no callback, and
     * unlisted response types fall into the empty else branch.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is PayTypeResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        // A PayTypeResponse is routed by `type`: getScorePayCashierDesk and
                        // payCashierDeskURL set it to "1" (payCashierDeskURLSuccess), getPayType
                        // sets it to "0" (getPayTypeSuccess), so the last of them decides.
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
                val data = response.data
                data?.let {
                    // A query counts as paid only when both the call code and payResult equal
                    // "0000". Anything else goes to queryPayOrderFail.
                    if (it.code == "0000" && it.payResult == "0000") {
                        view?.queryPayOrderSuccess(it)
                    } else {
                        view?.queryPayOrderFail(it.msg)
                    }
                }
            }
            is MemOrderPayResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        view?.memOrderPayAliPaySuccess(it)
                    } else {
                        view?.memOrderPayFail(it.msg)
                    }
                }
            }
            is AliPayResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        view?.paySuccess(it)
                    } else {
                        view?.payFail(it.msg)
                    }
                }
            }
            is OemBankResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        view?.getOemBankInfoSuccess(it)
                    } else {
                        view?.getOemBankInfoFail(it.msg)
                    }
                }
            }
            is UploadPicResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        view?.uploadSuccess(it)
                    } else {
                        // Unlike the other failure callbacks, uploadFail receives the whole data
                        // object rather than just its message.
                        view?.uploadFail(it)
                    }
                }
            }
            is ScorePayCashierDeskResponse -> {
                val data = response.data
                data?.let {
                    if (it.code == "0000") {
                        view?.getScorePayCashierDeskSuccess(it)
                    } else {
                        view?.getScorePayCashierDeskFail(it.msg)
                    }
                }
            }
            else -> {
            }
        }
    }


    /**
     * Returns true to block payment. The fields are checked in this order: account name, account
     * number, opening bank, bank name, then upload status. Only the first missing one is reported
     * by a toast.
     */
    private fun checkParams(): Boolean {
        // With no view attached it returns false, so the caller goes on to build the request.
        val _view = view ?: return false
        if (_view.getAccountName().isNullOrBlank()) {
            _view.showToast("未找到对应的账户名称")
            return true
        }
        if (_view.getAccountNo().isNullOrBlank()) {
            _view.showToast("未找到对应的银行账户")
            return true
        }
        if (_view.getOpenBank().isNullOrBlank()) {
            _view.showToast("未找到对应的开户银行名称")
            return true
        }
        if (_view.getBankName().isNullOrBlank()) {
            _view.showToast("未找到对应的支行名称")
            return true
        }
        if (_view.getUploadStatus().isNullOrBlank()) {
            _view.showToast("请上传打款凭证截图")
            return true
        }
        return false
    }


    /**
     * 图片转成base64
     */
    fun imageToBase64(path: File): String? {
        // Reads the whole file into one byte array sized by available() and returns it as Base64
        // without line breaks. For example, a 3-byte file yields 4 characters.
        var `is`: InputStream? = null
        var data: ByteArray? = null
        var result: String? = null
        try {
            `is` = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(`is`.available())
            //写入数组
            `is`.read(data)
            //不换行编码
            result = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any exception while opening, reading or encoding leaves result null, so callers must
            // handle a null return.
            e.printStackTrace()
        } finally {
            try {
                // Closing in finally releases the stream on both success and failure. A close
                // error is only printed and does not change the result.
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }
}
