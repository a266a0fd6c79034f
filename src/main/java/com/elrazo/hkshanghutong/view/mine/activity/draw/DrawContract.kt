/*
 * Declares both sides of a withdrawal screen. The view exposes the form values and binding flags
 * that the presenter reads during validation, along with the success and fail callbacks the
 * presenter calls from each reply. The presenter offers one method per request plus checkParams,
 * which decides whether the view may proceed.
 */
package com.elrazo.hkshanghutong.view.mine.activity.draw

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawTypeListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse

interface DrawContract {

    interface View : MvpView {
        fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo)
        fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo)

        fun officedrawSuccess(officeDrawInfo: OfficeDrawResponse.OfficeDrawInfo)
        fun officedrawFail(msg: String)

        fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)
        fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)

        fun getOfficeDrawTypeListSuccess(officeDrawTypeListInfo: OfficeDrawTypeListResponse.OfficeDrawTypeListInfo)
        fun getOfficeDrawTypeListFail(msg: String?)

        fun getOfficeAccountInfoSuccess(it: OfficeAccountInfoResponse.OfficeAccountInfo)
        fun getOfficeAccountInfoFail(msg: String?)

        /**
         * Called by the presenter only after checkParams has passed every rule that applies.
         */
        fun getCash()

        /**
         * Redirects used when the chosen trade type lacks its binding: goBindYHC for type 1,
         * goXBindYHC for type 2, goBindZFB for type 3.
         */
        fun goBindYHC()
        fun goBindZFB()
        fun goXBindYHC()

        /**
         * Form values as strings. The amounts are parsed with BigDecimal after !!, so a null or
         * non-numeric value throws when its check in checkParams runs.
         */
        fun getSingleLowest(): String?
        fun getTradeType(): String?
        fun getTradeTypeName(): String?
        fun getTotalAmount(): String?
        fun getCashAmount(): String?
        fun getSingleMaxAmt(): String?
        fun getDayMaxAmount(): String?
        fun getBindYHC(): Boolean
        fun getBindZFB(): Boolean
        fun getXBindYHC(): Boolean

    }

    interface Presenter : MvpPresenter<View> {
        fun officeAccount(showLoading: Boolean)
        /**
         * amount is sent as drawAmount and tradeType as settAccType.
         */
        fun officedraw(amount: String, tradeType: String?)
        fun getOfficeSprataBindCard()

        fun getOfficeDrawTypeList()
        fun getOfficeAccountInfo()

        /**
         * Validates the view's form and ends in a toast, a bind redirect or a call to getCash.
         */
        fun checkParams()
    }

}
