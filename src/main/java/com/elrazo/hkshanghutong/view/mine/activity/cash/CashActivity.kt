/*
 * Runs the withdrawal screen. It fills the balance and limit labels from the account info passed
 * in the bundle, lets the user choose one of two settlement types, and leaves validation to
 * CashPresenter. On start it asks for bind-card status, and that result sets bindZFB, bindYHC and
 * isShowUserData. The confirm button calls checkParams, which reads the amounts, limits, tradeType
 * and bind flags back through the View properties. It then calls goBindYHC, goBindZFB or getCash.
 * getCash sends officedraw and the outcome is shown in a dialog.
 */
package com.elrazo.hkshanghutong.view.mine.activity.cash

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.mine_activity_cash.*

/**
 * 提现界面
 */
class CashActivity: BackBaseActivity<CashContract.View,CashPresenter>(),CashContract.View{
    // Sent as settAccType. "1" goes with mZFB and bindZFB, and "0" goes with mYHC and bindYHC.
    override var tradeType:String = "1"
    // Set only in initView. The singleLowest and dayMaxAmount getters dereference it with !!, so
    // it must be non-null before checkParams runs.
    private var officeAccountInfo:OfficeAccountResponse.OfficeAccountInfo? = null
    override var bindZFB:Boolean = false
    override var bindYHC:Boolean = false
    // True only when the bind-card entry of type "2" has status "5". It decides whether goBindYHC
    // opens the bind screen or the real-name dialog.
    private var isShowUserData = false

    override fun getLayoutID(): Int = R.layout.mine_activity_cash

    override fun isRegisterEventBus(): Boolean = true

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("提现")
        try {
            // If the bundle entry is missing or has another type, the cast throws. The catch then
            // leaves officeAccountInfo null, and every label after the failing line keeps its
            // layout text.
            officeAccountInfo = mReceiverData?.getSerializable("Mine_USER_AMOUNT") as OfficeAccountResponse.OfficeAccountInfo
            mCashAmount.text = BigDecimalUtils.formatAmount(officeAccountInfo?.useAmount)
            mTV1.text = ("${BigDecimalUtils.formatAmount(officeAccountInfo?.singleLowest)}元")
            mTV2.text = ("${BigDecimalUtils.formatAmount(officeAccountInfo?.dayMaxAmount)}元")
            mTV3.text = ("${officeAccountInfo!!.dayMaxCnt}次")
            // Multiplies taxRate by 100 to show it as a percentage, so a rate of 0.06 is shown as
            // 6 before the % sign.
            mTV4.text = ("${BigDecimalUtils.mul(officeAccountInfo?.taxRate, "100", 2)}%")
        }catch (e : Exception){

        }
    }

    override fun initListener() {
        super.initListener()
        mALLCash.setOnClickListener(this)
        mZFB.setOnClickListener(this)
        mZFBLL.setOnClickListener(this)
        mYHC.setOnClickListener(this)
        mYHCLL.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        // Requested once, when listeners are attached. Until the result arrives both bind flags
        // are false, so an early confirm leads to the bind screens.
        mPresenter?.getOfficeSprataBindCard()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.mALLCash -> {
                // checkParams parses this copied text with BigDecimal, so the formatted balance
                // must stay a plain number.
                mAmount.setText(mCashAmount.text)
            }
            // The icon and its row both select the same type. Each branch checks one icon and
            // unchecks the other.
            R.id.mZFB, R.id.mZFBLL -> {
                mZFB.setImageResource(R.drawable.mine_icon_checked)
                mYHC.setImageResource(R.drawable.mine_icon_unchecked)
                tradeType = "1"
            }
            R.id.mYHC, R.id.mYHCLL -> {
                mYHC.setImageResource(R.drawable.mine_icon_checked)
                mZFB.setImageResource(R.drawable.mine_icon_unchecked)
                tradeType = "0"
            }
            R.id.mConfirm -> {//判断参数的情况
                mPresenter?.checkParams()
            }

        }
    }

    override fun getChildPresent(): CashPresenter {
        return CashPresenter()
    }

    override fun goBindYHC() {
          // Only a type "2" status of "5" leads to the bind screen, which receives the source
          // "CASH" and the flag. Any other status shows the real-name dialog instead.
          if(isShowUserData){
              mDeliveryData?.putString("CASH_COME_SOURCE","CASH")
              mDeliveryData?.putBoolean("CASH_IS_SHOW_USER_DATA",isShowUserData)
              NavigationManager.goToBindYhcActivity(this, mDeliveryData)
          }else{
            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                    override fun goToRealName() {
                        NavigationManager.goToRealNamePhotoActivity(this@CashActivity, mDeliveryData)
                    }
                })
            }
    }

    // No status check is made here; it navigates every time it is called.
    override fun goBindZFB() {
        mDeliveryData?.putString("CASH_COME_SOURCE","CASH")
             NavigationManager.goToBindZfbActivity(this, mDeliveryData)
    }

    // Read by checkParams as the available balance. It is the formatted useAmount text, so it must
    // parse as a BigDecimal.
    override val totalAmount: String
        get() = mCashAmount.text.toString()

    override val cashAmount: String
        get() = mAmount.text.toString()

    override val singleLowest: String
        get() = officeAccountInfo!!.singleLowest

    override val dayMaxAmount: String
        get() = officeAccountInfo!!.dayMaxAmount

    override fun getCash() {
        val amount = mAmount.text.toString()
        mPresenter?.officedraw(amount, tradeType)
    }


    override fun receiveEvent(event: BaseEvent) {
        // A refresh reaches getOfficeAccountInfoSuccess, which updates only the bind flags and not
        // the balance labels.
        if (event.code == 1000011) {//刷新当前的账户余额
            val cashAccountEvent :CashAccountEvent = event as CashAccountEvent
            if(cashAccountEvent.isRefresh){
                mPresenter?.getOfficeAccountInfo()
            }
        }
    }

    override fun officedrawSuccess(it: OfficeDrawResponse.OfficeDrawInfo) {
        tip("已完成提现,等待审核中", 1)
    }

    override fun officedrawFail(msg: String) {
        tip(msg, 0)
    }

    // An isFinishView of 1 closes the screen when the dialog is confirmed. Success passes 1, and
    // failure passes 0 so the user can retry.
    private fun tip(msg: String?, isFinishView: Int) {
        CommonDialogFragment.CommonDialogBuilder().setMessage(msg ?: "").setTitle("温馨提示")
                .setConfirmBtn(click = {
                    if (isFinishView == 1) {
                        finish()
                    }
                })
                .isAutoDismiss(true).build().show(supportFragmentManager, "test")
    }

    override fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
              // Entries of type "1" set bindZFB, and type "2" sets bindYHC and isShowUserData.
              // Other types are ignored, and a later entry of the same type overwrites an earlier
              // one. An empty list clears both flags but leaves isShowUserData as it was.
              if(!it.resultList.isNullOrEmpty()){
                  for(i in 0..it.resultList.size-1){
                      when(it.resultList[i].type){
                          "1"-> {
                              bindZFB= !it.resultList[i].accountNo.isNullOrBlank()
                          }
                          "2"->{
                              bindYHC = !it.resultList[i].accountNo.isNullOrBlank()
                              isShowUserData = it.resultList[i].status == "5"
                          }
                      }
                  }
              }else{
                  bindZFB = false
                  bindYHC = false
              }

    }

    // Only a toast is shown, so the flags keep their previous values.
    override fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
         showToast(it.msg)
    }

    override fun getOfficeAccountInfoSuccess(it: OfficeAccountInfoResponse.OfficeAccountInfo) {
        if(!it.accountlList.isNullOrEmpty()){
              // A flag is set when any account entry holds that account; isShowUserData is not
              // touched here.
              bindZFB= it.accountlList.any { bean -> !bean.aliAccount.isNullOrBlank() }
              bindYHC = it.accountlList.any { bean -> !bean.accountNo.isNullOrBlank() }
          }else{
              bindZFB= false
              bindYHC = false
          }
    }

    override fun getOfficeAccountInfoFail(msg: String?) {
       showToast(msg)
    }
}
