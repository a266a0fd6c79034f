/*
 * Pairs the first red-envelope tab's presenter, which loads the list, with its view, which
 * receives success with an advert flag, failure, or the empty state.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher1

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse

interface RedEnvelopes1Contract {

    interface Presenter : MvpPresenter<View> {
        fun getRedEnvelopesList()
    }

    interface View : MvpView {
        fun getLoadType(): Int
        fun getRedEnvelopesListSuccess(it: RedEnvelopesResponse.RedEnvelopesInfo,isAdvert:Boolean)
        fun getRedEnvelopesListFail(it: RedEnvelopesResponse.RedEnvelopesInfo)
        fun showEmpty()
    }
}
