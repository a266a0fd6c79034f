/*
 * Lets the user edit or delete one saved receiving address. initView fills the form from the
 * AddressInfo passed in the launch bundle. The area picker reports its choice back over the event
 * bus. The presenter reads the current form values through this class's View properties. After a
 * successful modify or delete, an AddressListEvent is posted and the screen closes.
 */
package com.elrazo.hkshanghutong.view.order.activity.modifyAddress

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.base.VerifyCodeInfo
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.AddressListEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import kotlinx.android.synthetic.main.order_activity_address_modify.*

/**
 *  收货地址修改页面
 */
class ModifyAddressActivity : BackBaseActivity<ModifyAddressContract.View, ModifyAddressPresenter>(), ModifyAddressContract.View {

    // Read from the text field each time the presenter asks, so edits made up to the moment of
    // submission are included.
    override val addr: String get() = mAddr.text.toString()

    override val status: String get() = mSStatus

    // Null until initView loads addressInfo. Both modify and delete send this value as "addrID".
    override val addrID: String? get() = addressInfo?.addrID

    private var addressInfo: ReceiveAddressResponse.AddressInfo? = null

    override fun getlinkName(): String = mName.text.toString()

    override val linkPhone: String get() = mPhone.text.toString()

    // province, city and country hold area codes, not names, because these are what the presenter
    // submits. initView sets them, and receiveEvent replaces them after a new pick. The names only
    // go to mAreaTV.
    override var province: String = ""
        private set

    override var city: String = ""
        private set

    override var country: String = ""
        private set

    // Starts as "1"; initView then copies the stored status. "0" shows switch_open_im and any
    // other value shows switch_close_im.
    private var mSStatus: String = "1"

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mAreaLL -> {
                //选择县区行政区域返回传递数据
                SPUtils.setValue("Bind_COME_FROM", "")
                // The picker's result does not come back as an activity result. It arrives later
                // in receiveEvent.
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            // This confirm id comes from com.pos.fuyu.R, not the app's R. The presenter validates
            // the form first and may stop with a toast.
            com.pos.fuyu.R.id.mConfirm -> mPresenter?.operAddrModify()
            R.id.mSwitchStatus -> {
                // Flips between "0" and "1", and any value other than "0" becomes "0". For
                // example, "1" turns into "0" and shows the open image.
                if (mSStatus == "0") {
                    mSStatus = "1"
                    mSwitchStatus.setBackgroundResource(R.drawable.switch_close_im)
                } else {
                    mSStatus = "0"
                    mSwitchStatus.setBackgroundResource(R.drawable.switch_open_im)
                }
            }
        }
    }

    override fun initListener() {
        mABC.leftIconView.setOnClickListener { this@ModifyAddressActivity.finish() }

        // Sends the delete request straight away for the current addrID.
        mABC.rightTextView.setOnClickListener {
            mPresenter?.operAddrDel()
        }

        // All three views are routed through onMultiClick.
        mAreaLL.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mSwitchStatus.setOnClickListener(this)
    }

    // Must be true so that receiveEvent gets the area picker's event.
    override fun isRegisterEventBus(): Boolean = true

    override fun initView() {
        super.initView()

        addressInfo = mReceiverData?.getSerializable("Address_list_ADDRESS_INFO") as ReceiveAddressResponse.AddressInfo

        mName.setText(addressInfo?.linkName)
        mPhone.setText(addressInfo!!.linkPhone)
        // Names are joined with no separator, so "A", "B" and "C" show as "ABC".
        mAreaTV.text = addressInfo!!.province + addressInfo!!.city + addressInfo!!.country
        mAddr.setText(addressInfo!!.addr)

        province = addressInfo?.provinceCode!!
        city = addressInfo!!.cityCode!!
        country = addressInfo!!.countryCode!!

        // The status value is turned into a string. "0" selects the open image and everything else
        // selects the closed image.
        mSStatus = addressInfo?.status.toString()
        if (mSStatus == "0") {
            mSwitchStatus.setBackgroundResource(R.drawable.switch_open_im)
        } else {
            mSwitchStatus.setBackgroundResource(R.drawable.switch_close_im)
        }
    }

    override fun getChildPresent(): ModifyAddressPresenter = ModifyAddressPresenter()

    override fun getLayoutID(): Int = R.layout.order_activity_address_modify

    /**
     * 接收从省市区选择返回的数据进行处理
     */
    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            // Only events with code 1000002 are handled. Any other code is ignored.
            1000002 -> {
                val addrAreaEvent = event as AddrAreaEvent
                province = addrAreaEvent.provinceCode
                city = addrAreaEvent.cityCode
                country = addrAreaEvent.countryCode
                mAreaTV.text = addrAreaEvent.provinceName + addrAreaEvent.cityName + addrAreaEvent.countryName
            }
        }
    }

    override fun operAddrModifySuccess(it: VerifyCodeInfo) {
        showToast("修改${it.msg}")
        updateAddressList()
        finish()
    }

    override fun operAddrModifyFail(msg: String?) {
        showToast("修改$msg")
    }

    // Posts an AddressListEvent with code 1000005 and updateList = true to any subscriber, before
    // finish() runs.
    private fun updateAddressList() {
        val updateListEvent = AddressListEvent()
        updateListEvent.code = 1000005
        updateListEvent.updateList = true
        sendEvent(updateListEvent)
    }

    override fun operAddrDelSuccess(it: VerifyCodeInfo) {
        showToast("删除${it.msg}")
        updateAddressList()
        finish()
    }

    override fun operAddrDelFail(msg: String?) {
        showToast("删除$msg")
    }
}
