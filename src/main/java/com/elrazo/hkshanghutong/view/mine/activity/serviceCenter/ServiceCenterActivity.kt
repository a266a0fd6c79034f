/*
 * Shows the customer service menu as five fixed rows in a RecyclerView, and the position of a
 * tapped row picks where to go next. Most rows forward the delivery bundle through
 * NavigationManager. The online chat row first writes a fixed URL under "REDIRECT_URL", the key
 * OnLineWebViewActivity reads, and then opens that activity. The presenter's success callback
 * builds a signed chat URL from the user's mobile and opens the same web activity. onCall, from
 * CustomerServiceDialog, opens the dialer for a given number.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.dialog.CustomerServiceDialog
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.mine.ServicerCenterBean
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.MD5Utils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.machines.MachinesActivity
import com.elrazo.hkshanghutong.view.mine.adapter.ServicerCenterAdapter
import com.tbruyelle.rxpermissions2.RxPermissions

import per.goweii.actionbarex.common.ActionBarCommon

/**
 * description: 客户服务页
 */
class ServiceCenterActivity : BaseActivity<ServiceCenterContract.View, ServiceCenterPresenter>(), ServiceCenterContract.View,BaseQuickAdapter.OnItemClickListener,CustomerServiceDialog.CustomerServiceListener {

    private var mServicePhone = ""
    private var mServiceUrl = ""

    override fun getChildPresent(): ServiceCenterPresenter {
        return ServiceCenterPresenter()
    }

    override fun initView() {
        super.initView()
        val tvRight = findViewById<ActionBarCommon>(R.id.mABC)!!.titleTextView
        tvRight.text = "客户服务"
        findViewById<ActionBarCommon>(R.id.mABC)!!.leftIconView.setOnClickListener { finish() }

    }

    override fun initData() {
        super.initData()

        // When the bundle has no "phone" entry, toString on the null result stores the text
        // "null", not an empty string.
        mServicePhone = mReceiverData?.getString("phone").toString()
        // The order of this list sets the positions that onItemClick handles: 0 online chat, 1
        // feedback, 2 public account, 3 machine application and 4 help center.
        val list = java.util.ArrayList<ServicerCenterBean>()
        list.add(ServicerCenterBean(R.drawable.icon_service_online,"在线客服"))
        list.add(ServicerCenterBean(R.drawable.icon_feedback,"意见反馈"))
        list.add(ServicerCenterBean(R.drawable.icon_wx_service,"关注公众号"))
        list.add(ServicerCenterBean(R.drawable.icon_service_machines,"机具申请"))
        list.add(ServicerCenterBean(R.drawable.icon_service_cooperation,"帮助中心"))

        val recyclerView = findViewById<RecyclerView>(R.id.mRVService)!!
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        val adapter = ServicerCenterAdapter()
        adapter.setNewData(list)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The positions must match the list order in initData, so reordering or inserting rows
        // there needs the same change here.
        when(position) {

            4 -> {
                NavigationManager.goToCollegeActivity(this, getMDeliveryData())
            }
            3 -> {
                //机具申请
                startActivity(Intent(this, MachinesActivity::class.java))
            }
            2 ->  {
                NavigationManager.goToWXThePublicNumActivity(this, getMDeliveryData())
            }
            1 -> {

                NavigationManager.goToFeedbackActivity(this, getMDeliveryData())
            }
            0 -> {

                // Written into the outgoing bundle under the key that OnLineWebViewActivity loads.
                mDeliveryData?.putString("REDIRECT_URL","https://webcall.service.example/webcall-cloud/m_client?jwt=YOUR_WEBCALL_JWT&tenantSn=")
                NavigationManager.goToOnLineWebViewActivity(this, getMDeliveryData())
            }
        }

    }

    override fun onCall(mobile: String) {
        // The dialer opens whether or not CALL_PHONE is granted. ACTION_DIAL shows the number
        // without placing the call.
        RxPermissions(this).request(android.Manifest.permission.CALL_PHONE)
                .subscribe {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))//ACTION_DIAL 弹出拨号键盘
                    startActivity(intent)
                }
    }

    /**
     * Waits 500 ms on the calling thread before handing off to AppManager.AppExit.
     */
    override fun showChangeHost() {
        Thread.sleep(500)
        AppManager.AppExit(this)

    }

    /**
     * The chat URL carries the mobile as partnerid and channel 2, as the note below says. The sign
     * is MD5Utils.sign applied to two fixed values and the mobile joined in that order. If no user
     * info is stored, the mobile is null and the text "null" is used in both the sign and the URL.
     */
    override fun queryMerchantServeJumpUrlSuccess(it: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo) {

        val userInfo = SPUtils.getUserInfo()
        val mobile = userInfo?.mobile
        //渠道填写2   手机号码

        val sign = MD5Utils.sign("YOUR_SOBOT_SYSNUM" + "YOUR_SOBOT_SIGN_KEY" + mobile)


        val redirectUrl = "https://chat.customer-service.example/chat/pc/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&sign=$sign&partnerid=$mobile&channelid=2"

        // Reuses the same bundle key as the online chat row, so both routes open the same web
        // screen.
        mDeliveryData?.putString("REDIRECT_URL", redirectUrl)

        NavigationManager.goToOnLineWebViewActivity(this, getMDeliveryData())

    }

    /**
     * The failure message from the presenter is shown as is, and it may be null.
     */
    override fun queryMerchantServeJumpUrlFail(msg: String?) {
        showToast(msg)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_service_center
    }

}
