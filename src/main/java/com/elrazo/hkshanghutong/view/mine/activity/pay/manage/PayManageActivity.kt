/*
 * Lists the merchant's payment channels and, on a tap, routes the user to a screen chosen by the
 * channel's status, channel code and merchant type. Each onResume asks the presenter for the list.
 * The success callback caches the settlement bank name, number and merchant type, which later taps
 * read, so a tap routes by type only after a load has succeeded. Every route writes its extras
 * into mDeliveryData before the NavigationManager call that receives it. setCommonDelivervData
 * packs the shared fields for the detail screen.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.manage

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.PaymentManageAdapter

import kotlinx.android.synthetic.main.mine_activity_pay_manage.*

import per.goweii.actionbarex.common.OnActionBarChildClickListener

class PayManageActivity : BackBaseActivity<PayManageContract.View, PayManagePresenter>(), PayManageContract.View, BaseQuickAdapter.OnItemChildClickListener {
    private var paymentManageAdapter: PaymentManageAdapter? = null
    private var channelList: List<MerchantChannelListResponse.MerchantChannelItemInfo>? = null
    /**
     * The settlement bank name and number (next field) are cached from the last successful load
     * and read only by setCommonDelivervData. Both fall back to empty strings when the response
     * omits them.
     */
    private var mBankName = ""
    private var mBankNbr = ""
    /**
     * This is empty until the first load succeeds, and also when the response has no type. An
     * empty or unknown value matches no branch in the status "1" routing of onItemChildClick, so
     * that tap does nothing.
     */
    private var mMerType = ""  //0大商户，1小额商户，2企业，3对公

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_pay_manage
    }

    override fun getChildPresent(): PayManagePresenter {
        return PayManagePresenter()
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("商户开通")
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh and paging are turned off, so the list is reloaded only through
        // onResume.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so statuses changed on the onboarding or detail
        // screens show up without a manual refresh. True is passed as the loading flag.
        mPresenter?.getMerchantChannelList(true)
    }

    override fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo) {
        // Content is shown first and then replaced by the empty state if the list has no items, so
        // an empty response ends on the empty view.
        MultiStateUtils.toContent(mMSV)
        mBankName = it.settBankName ?: ""
        mBankNbr = it.settBankNbr ?: ""
        mMerType = it.merType ?: ""
        channelList = it.channelList
        if (it.channelList.isNotEmpty()) {
            paymentManageAdapter?.setNewData(it.channelList)
        } else {
            MultiStateUtils.toEmpty(mMSV)
        }
        // A null merType also passes this test, so the merchant-info action appears for every type
        // except "0". The listener is reattached on each successful load.
        if (it.merType != "0") {  //大商户不显示商户信息
            mABC.rightTextView.text = "商户信息"
            mABC.setOnRightTextClickListener(object : OnActionBarChildClickListener {
                override fun onClick(v: View) {
                    NavigationManager.goToBusinessInforActivity(this@PayManageActivity,mDeliveryData)
                }

            })
        }
    }

    override fun getMerchantChannelListFail(msg: String?) {
        showToast(msg)
        // Failure shows the message and switches to the error state. The cached bank fields and
        // merchant type keep their earlier values.
        MultiStateUtils.toError(mMSV)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        paymentManageAdapter = PaymentManageAdapter()
        mRV.iAdapter = paymentManageAdapter
        // Child-view clicks from the rows are delivered to onItemChildClick below.
        paymentManageAdapter?.onItemChildClickListener = this
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is read at two less than the reported position and cast to a channel item. This
        // lookup happens before the double-click guard.
        val bean = adapter!!.getItem(position - 2) as MerchantChannelListResponse.MerchantChannelItemInfo
        /**
         * 防止多次点击
         */
        if (DoubleClickUtils.isFastDoubleClick()) {
            return
        }
        // Only taps on mPayManageLL are handled. Statuses "0", "3" and "4" all open the detail
        // screen with the common data, "1" routes by channel code and merchant type, and "2" or
        // any other status does nothing.
        when (view?.id) {
            R.id.mPayManageLL -> when (bean.payChannelStatus) {
                "0" -> {//去开通
                    if (bean != null) {
                        setCommonDelivervData(bean)
                        NavigationManager.goToPayManageDetailActivity(this, mDeliveryData)
                    } else {
                        showToast("数据异常请稍后重试！")
                    }
                }
                "1" -> {//待接入  根据通道判断接入流程
                    // Both codes handled below take identical branches, and any other code does
                    // nothing.
                    when (bean.channelCode) {
                        "80060040" -> {//POS业务 收银码业务
                            mDeliveryData?.putString("BUS_CODE", bean.channelCode)
                            // Types "0" and "1" also set the POS and COLLECT flags from the
                            // channel name, and a name that matches neither puts no flag here.
                            // Types "2" and "3" pass only the source tag. A type that matches no
                            // branch navigates nowhere.
                            when (mMerType) {
                                "0"->{  //大商户入网
                                    if (bean.channelName=="手机POS"){
                                        mDeliveryData?.putBoolean("POS", true)
                                    }
                                    if (bean.channelName=="收款码"){
                                        mDeliveryData?.putBoolean("POS", false)
                                        mDeliveryData?.putBoolean("COLLECT", true)
                                    }
                                    mDeliveryData?.putString("CASH_COME_SOURCE","PAY_MANGE")
                                    NavigationManager.goToMerchantAccessActivity(this, mDeliveryData)
                                }
                                "1"->{  //小额入驻
                                    if (bean.channelName=="手机POS"){
                                        mDeliveryData?.putBoolean("POS", true)
                                    }
                                    if (bean.channelName=="收款码"){
                                        mDeliveryData?.putBoolean("POS", false)
                                        mDeliveryData?.putBoolean("COLLECT", true)
                                    }
                                    mDeliveryData?.putString("CASH_COME_SOURCE","PAY_MANGE")
                                    NavigationManager.goToSmall1AccessActivity(this, mDeliveryData)
                                }
                                "2"->{  //企业入驻
                                    mDeliveryData?.putString("CASH_COME_SOURCE","PAY_MANGE")
                                    NavigationManager.goTocompanyAccessActivity(this, mDeliveryData)
                                }
                                "3"->{  //对公入驻
                                    mDeliveryData?.putString("CASH_COME_SOURCE","PAY_MANGE")
                                    NavigationManager.goToCorporationAccessActivity(this, mDeliveryData)
                                }
                            }

                        }
                        "80060050" -> { //h5业务
                            mDeliveryData?.putString("BUS_CODE", bean.channelCode)
                            when (mMerType) {
                                "0"->{  //大商户入网
                                    if (bean.channelName=="手机POS"){
                                        mDeliveryData?.putBoolean("POS", true)
                                    }
                                    if (bean.channelName=="收款码"){
                                        mDeliveryData?.putBoolean("POS", false)
                                        mDeliveryData?.putBoolean("COLLECT", true)
                                    }
                                    mDeliveryData?.putString("CASH_COME_SOURCE","PAY_MANGE")
                                    NavigationManager.goToMerchantAccessActivity(this, mDeliveryData)
                                }
                                "1"->{  //小额入驻
                                    if (bean.channelName=="手机POS"){
                                        mDeliveryData?.putBoolean("POS", true)
                                    }
                                    if (bean.channelName=="收款码"){
                                        mDeliveryData?.putBoolean("POS", false)
                                        mDeliveryData?.putBoolean("COLLECT", true)
                                    }
                                    mDeliveryData?.putString("CASH_COME_SOURCE","PAY_MANGE")
                                    NavigationManager.goToSmall1AccessActivity(this, mDeliveryData)
                                }
                                "2"->{  //企业入驻
                                    mDeliveryData?.putString("CASH_COME_SOURCE","PAY_MANGE")
                                    NavigationManager.goTocompanyAccessActivity(this, mDeliveryData)
                                }
                                "3"->{  //对公入驻
                                    mDeliveryData?.putString("CASH_COME_SOURCE","PAY_MANGE")
                                    NavigationManager.goToCorporationAccessActivity(this, mDeliveryData)
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
                "2" -> {//接入中  待提交
                }
                "3" -> {//审核中
                    if (bean != null) {
                        setCommonDelivervData(bean)
                        NavigationManager.goToPayManageDetailActivity(this, mDeliveryData)
                    } else {
                        showToast("数据异常请稍后重试！")
                    }
                }
                "4" -> { //待启用
                    if (bean != null) {
                        setCommonDelivervData(bean)
                        NavigationManager.goToPayManageDetailActivity(this, mDeliveryData)
                    } else {
                        showToast("数据异常请稍后重试！")
                    }
                }

            }
        }
    }

    /**
     * This puts three extras before goToPayManageDetailActivity: the card label, the whole channel
     * item and the merchant type. It is called for statuses "0", "3" and "4".
     */
    private fun setCommonDelivervData(bean: MerchantChannelListResponse.MerchantChannelItemInfo) {
        // The card label is the bank name plus the last four characters of the number. For
        // example, name "X" and number "6222021234" give "X(1234)". A blank number gives "", and a
        // number shorter than four characters is shown whole.
        val card = if (mBankNbr.isNullOrBlank().not()) {
            "$mBankName(${mBankNbr?.takeLast(4)})"
        } else ""
        mDeliveryData?.putString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD", card)
        // The whole item travels as a Serializable, so its type must remain Serializable for this
        // call to compile.
        mDeliveryData?.putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", bean)
        // This is the cached type, which is empty if no load has set it yet.
        mDeliveryData?.putString("MER_TYPE", mMerType)
    }
}
