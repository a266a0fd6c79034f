/*
 * Defines the contract between the red envelope list view and its presenter: the presenter reads
 * the view's load type, fetches a page and reports success, failure or an empty result.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher3

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse

interface RedEnvelopes3Contract {

    interface View : MvpView {

        fun getLoadType(): Int

        fun getRedEnvelopesListFail(it: RedEnvelopesResponse.RedEnvelopesInfo)

        fun getRedEnvelopesListSuccess(it: RedEnvelopesResponse.RedEnvelopesInfo, b: Boolean)

        fun showEmpty()

    }

    interface Presenter : MvpPresenter<View> {

        fun getRedEnvelopesList()
    }

}
