/*
 * Defines the MVP contract for the mine3 screen: the Presenter sends signed network requests and
 * the View receives a success callback and a failure callback for each kind of reply. A caller
 * invokes a Presenter method. The presenter routes the reply by its response type. The View then
 * gets either the payload or an error message, depending on the reply's code.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine3

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.mine.AccountIsHaveResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse

interface Mine3Contract {

    /**
     * Callbacks come in success and failure pairs. Most failure callbacks receive only a message
     * string. officeAccountFail instead receives the whole info object, so the view can read its
     * fields directly.
     */
    interface View : MvpView {
        fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo)

        fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo)

        fun getBusOrderMenuListSuccess(it: BusOrderMenuListResponse.PageBusOrderListInfo)

        fun getBusOrderMenuListFail(msg: String?)

        fun AccountIsHaveResponseSuccess(it: AccountIsHaveResponse.AccountIsHaveInfo)

        fun AccountIsHaveResponseFail(msg: String)

        fun CatOfficeAgtTypeResponseSuccess(it: UserResponse.UserInfo)

        fun CatOfficeAgtTypeResponseFail(msg: String?)

        fun onNeedUpdateRealSuccess(it: CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo)

        fun onNeedUpdateRealFail(it: String)

        fun payInfoSuccess(it: PayInfoResponse.PayInfo)

        fun payInfoFail(msg: String)

        fun getMerchantStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo)

        fun getMerchantStatusFail(msg: String?)

        fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem)

        fun onCompanyAccountRealNameFail(it: String)

        /**
         * The info parameter is declared nullable, so implementations must accept a null payload
         * even though the presenter passes data only when it is present.
         */
        fun queryMerchantServeJumpUrlSuccess(it: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo?)

        fun queryMerchantServeJumpUrlFail(msg: String?)
    }

    /**
     * Only the first three requests let the caller choose the dialog flag, which is forwarded to
     * the request helper. The remaining requests always pass false.
     */
    interface Presenter : MvpPresenter<View> {
        fun officeAccount(dialog:Boolean)

        fun getBusOrderMenuList(dialog:Boolean)

        fun getMerchantStatus(dialog:Boolean)

        fun queryHaveOfficeType()

        fun payInfo()

        fun checkNeedUpdateRealAuthStat()

        fun catOfficeAgtType()

        fun getMerchantInfo()

        fun queryMerchantServeJumpUrl()
    }
}
