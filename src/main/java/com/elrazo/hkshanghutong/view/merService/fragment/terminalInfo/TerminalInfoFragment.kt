/*
 * Shows a list of terminals in a recycler view and switches the multi-state view between content
 * and empty. The presenter adds no behaviour, so rows arrive only through setData from the caller,
 * and initData must have created the adapter first.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.terminalInfo

import androidx.recyclerview.widget.LinearLayoutManager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.servicemanage.MerchantBaseInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.merService.adapter.TerminalInfoAdapter
import kotlinx.android.synthetic.main.fragment_terminalinfo.*

class TerminalInfoFragment : BaseFragment<TerminalInfoContract.View, TerminalInfoPresenter>(),
    TerminalInfoContract.View {
    
    override fun getChildPresent(): TerminalInfoPresenter? {
        return TerminalInfoPresenter()
    }

    private var terminalInfoAdapter: TerminalInfoAdapter? = null

    override fun initData() {
        mRvDevice.layoutManager = LinearLayoutManager(activity)
        terminalInfoAdapter = TerminalInfoAdapter()
        mRvDevice.adapter = terminalInfoAdapter

    }

    override fun getLayoutRes(): Int = R.layout.fragment_terminalinfo

    // A non-empty list replaces the adapter's rows; an empty one only shows the empty state and
    // leaves any old rows in the adapter.
    fun setData(list: List<MerchantBaseInfoResponse.TermList>) {
        if (list.size > 0) {
            MultiStateUtils.toContent(mMSV)
            terminalInfoAdapter?.setNewData(list)
            terminalInfoAdapter?.notifyDataSetChanged()
        } else {
            MultiStateUtils.toEmpty(mMSV)
        }
    }

}
