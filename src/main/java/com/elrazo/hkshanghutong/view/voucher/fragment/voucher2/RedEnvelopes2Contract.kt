/*
 * Declares the MVP pair for a paged red-envelope list: the presenter fetches pages, and the view
 * shows results, failures or an empty state.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher2

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse

interface RedEnvelopes2Contract {

    interface Presenter :MvpPresenter<View>{

        fun getRedEnvelopesList()

    }

    interface View :MvpView{

        fun getRedEnvelopesListSuccess(it: RedEnvelopesResponse.RedEnvelopesInfo, finish:Boolean)

        fun getRedEnvelopesListFail(it : RedEnvelopesResponse.RedEnvelopesInfo)

        /**
         * Lets the presenter read the view's current load mode.
         */
        fun getLoadType(): Int

        fun showEmpty()

    }

}
