/*
 * Defines how a cashier-desk screen and its presenter work together. The presenter reads payment
 * and upload inputs from the view through its getters, runs requests, and reports outcomes back
 * through paired success and failure callbacks on the view. The view also implements the photo
 * library's result and permission listeners, so picked images arrive at the view, which exposes
 * the image path and type for upload.
 */
package com.elrazo.hkshanghutong.view.score.activity.cashier

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.OemBankResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.score.ScorePayCashierDeskResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

/**
 *  @名称：CashierDeskContract
 */
interface CashierDeskContract {
    /**
     * Any implementation must handle photo-taking results and permission invocation as well as the
     * base MVP view duties, since it extends both library listeners.
     */
    interface View: MvpView, TakePhoto.TakeResultListener, InvokeListener {
        /**
         * These four account getters return non-null strings, so an implementation cannot signal a
         * missing field with null.
         */
        fun getAccountName():String
        fun getAccountNo():String
        fun getBankName():String
        fun getOpenBank():String

        /**
         * 获取图片地址
         */
        fun getCurrImagePath():String?

        /**
         * 上传证件类型
         */
        fun getCurrNameType():String?

        /**
         * 装完AliPay 是否成功 true：装完 false：未装 null:不需要装AliPay
         */
        fun getInstallAliResult():Boolean?
        fun getInstallWeiXinResult():Boolean?
        fun getPayCode():String
        /**
         * Order and member codes are nullable, unlike the pay code, so code reading them must
         * handle their absence.
         */
        fun getOrderCode():String?
        fun getMbrCode():String?

        /**
         * 查询订单请求的参数status
         */
        fun getQueryPayOderType():String
        /**
         * Failure callbacks take a nullable message, so the view must cope with a missing error
         * text.
         */
        fun payFail(msg: String?)
        fun paySuccess(response: AliPayResponse.AliPayInfo)
        fun uploadSuccess(response: UploadPicResponse.UploadPicInfo)
        /**
         * Unlike the other failure callbacks, an upload failure passes the response info object
         * rather than a message.
         */
        fun uploadFail(response: UploadPicResponse.UploadPicInfo)
        fun getPayTypeSuccess(response: PayTypeResponse.PayTypeInfo)
        fun getPayTypeFail(msg: String?)
        fun queryPayOrderSuccess(response: QueryPayOrderResponse.QueryPayOrderInfo)
        fun queryPayOrderFail(msg: String?)

        /**
         * 获取积分收银台跳转支付宝下单网页成功
         */
        fun payCashierDeskURLSuccess(response: PayTypeResponse.PayTypeInfo)

        /**
         * 获取移出空订单
         */
        fun memOrderPayVacancySuccess()

        /**
         * 每日元素移出空订单成功
         */
        fun mWaitOrderPayVacancySuccess()
        /**
         * 会员订单支付宝下单成功
         */
        fun memOrderPayAliPaySuccess(response: MemOrderPayResponse.MemOrderPayInfo)

        /**
         * 会员订单支付失败
         */
        fun memOrderPayFail(msg: String?)

        /**
         * 查询商户积分收银台信息成功
         */
        fun getScorePayCashierDeskSuccess(response: ScorePayCashierDeskResponse.ScorePayCashierDeskInfo)

        /**
         * 查询商户积分收银台信息失败
         */
        fun getScorePayCashierDeskFail(msg: String?)

        /**
         * 查询OEM机构信息成功
         */
        fun getOemBankInfoSuccess(response: OemBankResponse.OemBankInfo)

        /**
         * 查询OEM机构信息失败
         */
        fun getOemBankInfoFail(msg: String?)
        //返回状态码 0:无返回 1:照片上传成功3:照片上传失败
        fun getUploadStatus():String

    }

    /**
     * Most methods take no arguments, so their inputs must come from the attached view's getters
     * or presenter state.
     */
    interface Presenter: MvpPresenter<View> {
        fun upload()
        fun getPayType()
        /**
         * The isPolling flag separates a repeated polling query from a one-off check of the same
         * order.
         */
        fun queryPayOrder(isPolling: Boolean)
        fun payCashierDeskURL()
        /**
         * The member code is nullable, so the presenter must accept a call without one.
         */
        fun memOrderPay(memCode: String?)
        fun mWaitOrderPay()
        fun getScorePayCashierDesk()
        fun getOemBankInfo()
        fun mScorePay()
    }
}
