/*
 * Declares the repayment screen's contract: the presenter fetches a credit card agent link, and
 * the view receives either the link info or a failure message.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer.repayment

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse

interface RepaymentContract {
    interface View : MvpView {
        fun queryCreditCardAgentJumpUrlSuccess(it: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo?)

        fun queryCreditCardAgentJumpUrlFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View> {
        fun queryCreditCardAgentJumpUrl()
    }
}
