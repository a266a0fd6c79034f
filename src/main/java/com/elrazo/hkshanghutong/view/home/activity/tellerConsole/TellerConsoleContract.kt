/*
 * Defines the contract between a checkout screen and its presenter. The presenter offers payment,
 * upload, order-query and bank-info actions. The view supplies inputs through getter methods and
 * gets each outcome through paired success and failure callbacks. The view also extends the
 * TakePhoto listener interfaces, so the same screen handles photo results.
 */
package com.elrazo.hkshanghutong.view.home.activity.tellerConsole

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.OemBankResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

/**
 * @desc:收银台契约类
 */
interface TellerConsoleContract {
    /**
     * Every action here returns Unit, so a caller gets no result directly; the outcome arrives
     * later through the matching View callback, such as getPayTypeSuccess or getPayTypeFail.
     */
    interface Presenter : MvpPresenter<View> {
        fun getPayType()
        fun memOrderPay(mbrCode: String?)
        fun mWaitOrderPay()
        fun upload()
        fun queryPayOrder(isQueryCode: Boolean)
        fun getOemBankInfo()
        fun payCashierDeskURL()
    }

    /**
     * Any class implementing View must also implement TakePhoto.TakeResultListener and
     * InvokeListener. Photo results and permission invocation then reach the same object that
     * receives the payment callbacks.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun uploadSuccess(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        fun uploadFail(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        /**
         * Unlike several nearby getters, this one returns a non-null String, so an implementation
         * cannot answer with null.
         */
        fun getUploadStatus(): String

        fun getCurrNameType(): String?

        fun getCurrImagePath(): String?

        fun getNewShopping(): Boolean?

        fun getOrderCode(): String?

        fun getAccountNo(): String

        fun getAccountName(): String

        fun getBankName(): String

        fun getOpenBank(): String

        fun getMbrCode(): String?

        fun getPayCode(): String

        fun getPayTypeSuccess(payTypeInfo: PayTypeResponse.PayTypeInfo)

        fun getPayTypeFail(msg: String?)

        fun paySuccess(aliPayInfo: AliPayResponse.AliPayInfo)

        fun payFail(msg: String?)

        fun memOrderPayFail(msg: String?)

        fun memOrderPayAliPaySuccess(memOrderPayInfo: MemOrderPayResponse.MemOrderPayInfo)

        /**
         * These two success callbacks take no argument, so the view learns only that the call
         * succeeded, with no response data.
         */
        fun memOrderPayVacancySuccess()

        fun mWaitOrderPayVacancySuccess()

        //返回支付结果
        fun queryPayOrderFail(msg: String?)

        fun queryPayOrderSuccess(queryPayOrderInfo: QueryPayOrderResponse.QueryPayOrderInfo)

        fun getOemBankInfoSuccess(oemBankInfo: OemBankResponse.OemBankInfo)

        fun getOemBankInfoFail(msg: String?)

        fun getQueryPayOderType(): String

        fun getInstallWeiXinResult(): Boolean

        fun getInstallAliResult(): Boolean

        fun payCashierDeskURLSuccess(payTypeInfo: PayTypeResponse.PayTypeInfo)
    }
}

// The screen implements the getters above as functions; the presenter reads them as properties.
internal val TellerConsoleContract.View.uploadStatus get() = getUploadStatus()
/**
 * Each property calls its getter again on every read, so no value is cached. Nullability follows
 * the getter, for example currNameType is String? and accountNo is String. Being internal, these
 * properties are visible only inside this module.
 */
internal val TellerConsoleContract.View.currNameType get() = getCurrNameType()
internal val TellerConsoleContract.View.currImagePath get() = getCurrImagePath()
internal val TellerConsoleContract.View.newShopping get() = getNewShopping()
internal val TellerConsoleContract.View.orderCode get() = getOrderCode()
internal val TellerConsoleContract.View.accountNo get() = getAccountNo()
internal val TellerConsoleContract.View.accountName get() = getAccountName()
internal val TellerConsoleContract.View.bankName get() = getBankName()
internal val TellerConsoleContract.View.openBank get() = getOpenBank()
internal val TellerConsoleContract.View.mbrCode get() = getMbrCode()
internal val TellerConsoleContract.View.payCode get() = getPayCode()
internal val TellerConsoleContract.View.queryPayOderType get() = getQueryPayOderType()
internal val TellerConsoleContract.View.installWeiXinResult get() = getInstallWeiXinResult()
internal val TellerConsoleContract.View.installAliResult get() = getInstallAliResult()
