/*
 * Shows personal and business details loaded through PersonInfoPresenter. initListener wires the
 * address icon and asks the presenter for the office info. The presenter answers through
 * officeInfoSuccess, which fills the name, phone and ID text views and then the channel list, or
 * through officeInfoFail, which toasts and switches mMSV to its error state. The address text is
 * filled only when a receive-address list reaches getAddrListSuccess.
 */
package com.elrazo.hkshanghutong.view.mine.activity.personInfo

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.PersonInfoAdapter
import kotlinx.android.synthetic.main.mine_activity_person_info.*

class PersonInfoActivity : BackBaseActivity<PersonInfoContract.View, PersonInfoPresenter>(), PersonInfoContract.View {
    override fun getChildPresent(): PersonInfoPresenter {
        return PersonInfoPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_person_info
    }

    override fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo) {
        initBasicInfo(it)
        initBusinessInfo(it)
    }

    override fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo) {
        if (!it.resultList.isEmpty()) {
            // Every entry is checked, so when several have status "0" the last one wins; with
            // none, mAddress keeps its current text.
            for (i in 0 until it.resultList.size) {
                if ("0" == it.resultList[i].status) {
                    mAddress.text = it.resultList[i].addr
                }
            }
        }
    }

    override fun getAddrListFail(msg: String) {
        showToast(msg)
    }

    override fun officeInfoFail(codeMsg: String) {
        showToast(codeMsg)
        MultiStateUtils.toError(mMSV)
    }

    private fun initBusinessInfo(info: OfficeInfoResponse.OfficeInfo) {
        // Builds a fresh layout manager and adapter on each call, so a repeated success replaces
        // the previous channel list rather than adding to it.
        mRV.setLayoutManager(LinearLayoutManager(this))
        val adapter = PersonInfoAdapter()
        adapter.setNewData(info.channelList)
        mRV.iAdapter = adapter
    }

    private fun initBasicInfo(info: OfficeInfoResponse.OfficeInfo) {
        mName.text = info.masterName
        mPhone.text = info.mobile
        mID.text = info.fatherName
    }

    override fun onMultiClick(v: View) {
        when(v.id) {
            R.id.mAddressIV -> {
                NavigationManager.goToAddressActivity(this, mDeliveryData)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mAddressIV.setOnClickListener(this)
        mPresenter?.officeInfo()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("个人信息")
    }
}
