/*
 * Screen for adding a receiving address. Contact name, phone and detailed address are read from
 * text fields, province, city and district codes come from an area-picker event, and an enable
 * flag is toggled by a switch. On confirm, the presenter reads these values through the view
 * getters, validates them and sends the request. Success shows a toast, posts an event asking the
 * address list to refresh and closes the screen, while failure only shows a toast. Event-bus
 * registration is on so the area event with code 1000002 reaches receiveEvent.
 */
package com.elrazo.hkshanghutong.view.order.activity.address

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.AddressListEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import kotlinx.android.synthetic.main.order_activity_address.*

class AddressActivity : BackBaseActivity<AddressContract.View, AddressPresenter>(), AddressContract.View {

    /**
     * 收货地址省
     */
    private var province: String = ""

    /**
     * 收货地址市
     */
    private var city: String = ""

    /**
     * 收货地址区
     */
    private var country: String = ""

    /**
     * 状态  0.启用 1.不启用
     */
    private var mSStatus = "0"

    // 通知收获地址列表页面 更新数据
    private fun updateAddressList() {
        // The event carries code 1000005 with updateList set to true. Receivers tell events apart
        // by code, as receiveEvent below does with 1000002.
        val addressListEvent = AddressListEvent()
        addressListEvent.code = 1000005
        addressListEvent.updateList = true
        this.sendEvent(addressListEvent)
    }

    // Shows the server message prefixed with "添加", asks the list to refresh, then closes the
    // screen.
    override fun operAddrSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo) {
        showToast("添加"+it.msg)
        updateAddressList()
        finish()
    }

    // The screen stays open with its inputs intact, so the user can correct them and submit again.
    override fun operAddrFail(it: ReceiveAddressResponse.ReceiveAddressInfo) {
       showToast("添加"+it.msg)
    }

    override fun getlinkName(): String {
        return mName.text.toString()
    }

    override fun getLinkPhone(): String {
        return mPhone.text.toString()
    }

    // Returns the code chosen in the area picker, not the display name. It stays empty until an
    // area event arrives, which fails the presenter's province check.
    override fun getProvince(): String {
        return province
    }

    override fun getStatus(): String {
        return mSStatus
    }

    override fun getCity(): String {
        return city
    }

    override fun getCountry(): String {
        return country
    }

    override fun getAddr(): String {
        return mAddr.text.toString()
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mAreaLL -> {
                // Clears the stored Bind_COME_FROM value before opening the area picker. The
                // picker's choice comes back later through receiveEvent.
                SPUtils.setValue("Bind_COME_FROM", "")
                NavigationManager.goToAddrAreaActivity(this, mDeliveryData)
            }
            // Nothing is checked here: validation and the request both happen in the presenter.
            com.pos.fuyu.R.id.mConfirm -> mPresenter?.operAddr()

            // 切换收货地址状态
            R.id.mSwitchStatus -> {
                // Flips between "0" and "1" and swaps the switch image to match: "1" shows the
                // closed image, "0" the open one.
                if (mSStatus == "0") {
                    mSStatus = "1"
                    mSwitchStatus.setBackgroundResource(R.drawable.switch_close_im)
                } else {
                    mSStatus = "0"
                    mSwitchStatus.setBackgroundResource(R.drawable.switch_open_im)
                }
            }
            else -> {
            }
        }
    }

    // Registers this activity as the click listener for the three controls handled in
    // onMultiClick.
    override fun initListener() {
        super.initListener()
        mAreaLL.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mSwitchStatus.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle(resources.getString(R.string.order_new_address))
    }

    override fun getChildPresent(): AddressPresenter {
        return AddressPresenter()
    }

    // Only code 1000002 is handled, and the event is cast straight to AddrAreaEvent. Codes go to
    // the fields sent with the request, while the three names are joined with no separator for
    // display.
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000002) {
            (event as AddrAreaEvent).let {
                province = it.provinceCode
                city = it.cityCode
                country = it.countryCode
                mAreaTV.text = it.provinceName + it.cityName + it.countryName
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.order_activity_address
    }

    // Needed so receiveEvent gets the area selection.
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
