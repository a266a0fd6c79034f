/*
 * Screen that transfers a batch of devices to another office; the product code and the SN list
 * come from the launch data. The target office arrives by event: tapping mTransferLL navigates
 * away, and an event with code 1000006 fills toOfficeCode and the shown name. Confirm asks the
 * presenter to submit. The presenter reads the name, code, joined SNs and target code back through
 * the getters here and then calls the success or fail callback. On success, a dialog either closes
 * this screen together with the machinery and choice screens, or posts a list-refresh event and
 * closes only this one.
 */
package com.elrazo.hkshanghutong.view.business.activity.transfer

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.MachineryEvent
import com.elrazo.hkshanghutong.model.event.MachineryListEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.activity.choiceBrand.ChoiceBrandActivity
import com.elrazo.hkshanghutong.view.business.activity.choiceModel.ChoiceModelActivity
import com.elrazo.hkshanghutong.view.business.activity.machinery.MachineryActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.business_activity_transfer_process.*

/**
 * describe：转让流程页面
 */
class TransferProcessActivity : BackBaseActivity<TransferProcessContract.View, TransferProcessPresenter>(), TransferProcessContract.View, View.OnClickListener {

    // Set in initView from the launch data; getProductSN joins its entries.
    private var snList: ArrayList<String>? = null
    private var productCode: String = ""
    // Stays empty until an event with code 1000006 arrives. The presenter's check looks at the
    // shown name, not at this field.
    private var toOfficeCode: String = ""

    // Reads the shown text that receiveEvent fills in. The presenter treats a blank value as no
    // target chosen.
    override fun getName(): String = mName.text.toString()

    override fun getProductCode(): String = productCode

    // Joins every SN with ';' and adds no trailing separator. ["A","B","C"] gives "A;B;C", a
    // single SN comes back on its own, and an empty list gives an empty string.
    override fun getProductSN(): String {
        val stringBuffer = StringBuffer()
        val snCount = snList!!.size
        for (i in 0 until snCount) {
            if (i != snList!!.size - 1) {
                stringBuffer.append(snList!![i])
                stringBuffer.append(";")
            } else {
                stringBuffer.append(snList!![i])
            }
        }
        return stringBuffer.toString()
    }

    override fun getToOfficeCode(): String = toOfficeCode

    override fun getLayoutID() = R.layout.business_activity_transfer_process

    override fun getChildPresent() = TransferProcessPresenter()

    override fun isRegisterEventBus() = true

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("转让流程")
        productCode = getMReceiverData()?.getString("Machinery_PRODUCT_CODE") ?: ""
        snList = getMReceiverData()?.getStringArrayList("Machinery_SN_LIST")
    }

    override fun initListener() {
        super.initListener()
        mTransferLL.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            // Passes the delivery data on. The chosen office comes back through receiveEvent, not
            // through an activity result.
            R.id.mTransferLL -> NavigationManager.goToTargetActivity(this, getMDeliveryData())
            R.id.mConfirm -> {
                getMPresenter()?.chgOfficeDevice()
            }
        }
    }

    override fun receiveEvent(event: BaseEvent) {
        // Only code 1000006 is handled, and the event is then cast to MachineryEvent.
        if (event.code == 1000006) {
            val machineryEvent = event as MachineryEvent
            toOfficeCode = machineryEvent.toOfficeCode
            mName.text = machineryEvent.sonOfficeName
        }
    }

    override fun chgOfficeDeviceSuccess(it: VerifyCodeInfo) {

        val fragment = CommonDialogFragment.CommonDialogBuilder()
            .setMessage("机具已转让至对方库存")
            .setTitle("转让通知")
            .setCancelBtn("完成") {

                // The "完成" button closes the brand, model and machinery screens before this one,
                // which ends the transfer flow.
                AppManager.finishActivity(ChoiceBrandActivity::class.java)
                AppManager.finishActivity(ChoiceModelActivity::class.java)
                AppManager.finishActivity(MachineryActivity::class.java)

                finish()
            }
            .setConfirmBtn("继续转让") {
                val machineryListEvent = MachineryListEvent()
                // The "继续转让" button sends code 1000007 with updateList set, then closes only this
                // screen.
                machineryListEvent.code = 1000007
                machineryListEvent.updateList = true
                sendEvent(machineryListEvent)

                finish()
            }.isAutoDismiss(true).build()

        fragment.show(supportFragmentManager!!, "test")
    }

    override fun chgOfficeDeviceFail(msg: String?) {
        // Shows the msg field of the response, passed on by the presenter.
        showToast(msg)
    }
}
