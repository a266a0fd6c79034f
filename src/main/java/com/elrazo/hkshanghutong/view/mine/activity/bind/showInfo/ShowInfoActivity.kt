/*
 * Shows the user's stored real-name and settlement-card details read-only. initListener asks
 * ShowInfoPresenter for the detail, and its success callback fills the name, ID, account, area and
 * bank fields. The back button, the action-bar left icon and the system back key all go through
 * viewFinish. viewFinish posts a refresh CashAccountEvent whose code depends on the
 * CASH_COME_SOURCE value read in initView, closes IDVerifyActivity and then finishes.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.showInfo

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify.IDVerifyActivity
import kotlinx.android.synthetic.main.mine_activity_show_info.*

class ShowInfoActivity : BackBaseActivity<ShowInfoContract.View, ShowInfoPresenter>(), ShowInfoContract.View {

    // This is set in initView from CASH_COME_SOURCE. It is null when that value is absent, which
    // selects the default event code in viewFinish.
    private var mCashComeSourch:String? = null

    override fun getLayoutID(): Int = R.layout.mine_activity_show_info

    override fun getChildPresent(): ShowInfoPresenter = ShowInfoPresenter()

    override fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {

        mName.text = it.name
        mID.text = it.certNbr
        mAccountNo.text = it.accountNo
        // Province and city are concatenated with no separator.
        mAreaTV.text = it.provinceName + it.cityName
        mBankTV.text = it.openBankName
    }

    override fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        showToast(it.msg)
    }

    override fun initListener() {
        super.initListener()
        mBack.setOnClickListener(this)
        mABC.setOnLeftIconClickListener { viewFinish() }

        // The detail request is started from initListener, and its result comes back through the
        // two View callbacks above.
        getMPresenter()?.getOfficeSprataBindCarDetail()

    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("实名认证")

        mCashComeSourch = getMReceiverData()?.getString("CASH_COME_SOURCE")
    }

    override fun onMultiClick(v: View) {
        when(v.id){
            com.pos.fuyu.R.id.mBack -> viewFinish()
        }
    }

    override fun onBackPressed() {
        viewFinish()
    }

    // The event code depends on the source. For example, "CASH" gives 1000011, and a missing or
    // unknown source gives 1000009. Refresh is set to true in every case before the event is sent.
    private fun viewFinish(){
        val mCashAccountEvent = CashAccountEvent()

        when(mCashComeSourch){
            "AGGREGATE_FRAGMENT" -> {
                mCashAccountEvent.setCode(1000025)
            }
            "CASH" -> {
                mCashAccountEvent.setCode(1000011)
            }
            "HOME_FRAGMENT" -> {
                mCashAccountEvent.setCode(1000022)
            }
            "MINE_FRAGMENT" -> {
                mCashAccountEvent.setCode(1000023)
            }
            else -> {
                mCashAccountEvent.setCode(1000009)
            }
        }

        mCashAccountEvent.setRefresh(true)
        sendEvent(mCashAccountEvent)

        // IDVerifyActivity is closed through AppManager before this activity finishes.
        AppManager.finishActivity(IDVerifyActivity::class.java)

        finish()
    }
}
