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
    interface Presenter : MvpPresenter<View> {
        fun getPayType()
        fun memOrderPay(mbrCode: String)
        fun mWaitOrderPay()
        fun upload()
        fun queryPayOrder(isQueryCode: Boolean)
        fun getOemBankInfo()
        fun payCashierDeskURL()
    }

    /**
     * Besides presenter callbacks, implementations must also handle TakePhoto results and the
     * library's permission invocation hooks.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {

        fun uploadSuccess(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        /**
         * Unlike the other failure callbacks, which take only a message string, upload failure
         * receives the same UploadPicInfo type as success.
         */
        fun uploadFail(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        val uploadStatus: String

        val currNameType: String

        val currImagePath: String

        /**
         * Nullable, so implementations may return null in addition to true or false, and readers
         * must handle all three.
         */
        val newShopping: Boolean?

        val orderCode: String

        val accountNo: String

        val accountName: String

        val bankName: String

        val openBank: String

        val mbrCode: String

        /**
         * Nullable, unlike orderCode and mbrCode; callers must handle a missing value.
         */
        val payCode: String?

        fun getPayTypeSuccess(payTypeInfo: PayTypeResponse.PayTypeInfo)

        fun getPayTypeFail(msg: String)

        fun paySuccess(aliPayInfo: AliPayResponse.AliPayInfo)

        fun payFail(msg: String)

        fun memOrderPayFail(msg: String)

        fun memOrderPayAliPaySuccess(memOrderPayInfo: MemOrderPayResponse.MemOrderPayInfo)

        fun memOrderPayVacancySuccess()

        fun mWaitOrderPayVacancySuccess()

        //返回支付结果
        fun queryPayOrderFail(msg: String)

        fun queryPayOrderSuccess(queryPayOrderInfo: QueryPayOrderResponse.QueryPayOrderInfo)

        fun getOemBankInfoSuccess(oemBankInfo: OemBankResponse.OemBankInfo)

        fun getOemBankInfoFail(msg: String)

        /**
         * Nullable, like the two install results below.
         */
        val queryPayOderType: String?

        val installWeiXinResult: Boolean?

        val installAliResult: Boolean?

        fun payCashierDeskURLSuccess(payTypeInfo: PayTypeResponse.PayTypeInfo)
    }
}
