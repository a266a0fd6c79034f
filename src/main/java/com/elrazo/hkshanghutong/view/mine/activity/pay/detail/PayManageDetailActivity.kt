/*
 * Shows the details of one merchant payment channel received in the incoming bundle, and lets the
 * user update or reopen it. initData reads the merchant type, settlement card and channel item,
 * then fills the views and the fee list. The item must be read first because both fill steps use
 * it. The text that setShowData puts on the end button later decides which click branch runs, and
 * the merchant type then picks which access screen opens with the outgoing bundle.
 */
package com.elrazo.hkshanghutong.view.mine.activity.pay.detail

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse.MerchantChannelItemInfo
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.PayManageDetailAdapter
import kotlinx.android.synthetic.main.mine_activity_pay_manage_detail.*

class PayManageDetailActivity : BackBaseActivity<PayManageDetailContract.View, PayManageDetailPresenter>(), PayManageDetailContract.View {

    private var mPayManageDetailAdapter: PayManageDetailAdapter? = null
    // Set once in initData, and reading it before then throws, so every use must come after that
    // assignment.
    private lateinit var info: MerchantChannelItemInfo
    // Merchant type code, from "0" to "3"; it picks both the merchant label and the access screen
    // to open.
    private var mMerType: String? = ""
    private var mSettleCard: String? = null

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("详情")
        mMerType = mReceiverData?.getString("MER_TYPE")
        mSettleCard = mReceiverData?.getString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD")
        // If the bundle or the key is missing, casting null to this non-null type throws, so this
        // screen needs the item extra.
        info = mReceiverData?.getSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO") as MerchantChannelItemInfo
        setShowData()
        setDataAdapter()
    }

    /**
     * 设置页面显示
     */
    private fun setShowData() {
        mPayTypeName.text = info.channelName
        mBankName.text = mSettleCard
        // Only status "3", "4" and "0" change the views; any other status keeps the layout
        // defaults, including the button text.
        when (info.payChannelStatus) {
            "3", "4" -> {
                mMerchantNameLL.visibility = View.VISIBLE
                mReasonForFailureLL.visibility = View.VISIBLE
                mSuccessfullyOpened.visibility = View.GONE

                // A code outside "0" to "3" leaves the merchant name unchanged.
                when (mMerType) {
                    "0" -> mMerchantName.text = "实名用户"
                    "1" -> mMerchantName.text = "小微商户"
                    "2" -> mMerchantName.text = "个体商户"
                    "3" -> mMerchantName.text = "企业商户"
                }

                mEndButton.text = "重新开通"
                mReasonForFailure.text = info.failCause
            }
            "0" -> {
                mReasonForFailureLL.visibility = View.GONE
                mSuccessfullyOpened.visibility = View.VISIBLE
                // Only these two channel codes get the fee cap row, the merchant name and the
                // update button. For any other code the button text is not set here, so a click
                // matches neither branch unless the layout text does.
                if (info.channelCode == "80060040" || info.channelCode == "80060050") {
                    mCappedHandlingFee.visibility = View.VISIBLE
                    mMerchantNameLL.visibility = View.VISIBLE
                    mEndButton.text = "更新"

                    when (mMerType) {
                        "0" -> mMerchantName.text = "实名用户"
                        "1" -> mMerchantName.text = "小微商户"
                        "2" -> mMerchantName.text = "个体商户"
                        "3" -> mMerchantName.text = "企业商户"
                    }
                } else {
                    mCappedHandlingFee.visibility = View.GONE
                    mMerchantNameLL.visibility = View.GONE
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Registers this activity as the listener for the end button, the only view the click
        // handler acts on.
        mEndButton.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mEndButton -> {
                // The branch follows the shown button text, not the status, so these strings must
                // stay identical to those set in setShowData; any other text does nothing.
                when (mEndButton.text) {
                    "更新" -> {
                        // The channel code goes to the next screen as BUS_CODE; "update" = "1" is
                        // added only on this path.
                        mDeliveryData?.putString("BUS_CODE", info.channelCode)
                        // Type "0" has no branch here, so an update click for it only writes
                        // BUS_CODE and stays on this screen.
                        when (mMerType) {
                            "1" -> {
                                if (info.channelCode == "80060050") {
                                    mDeliveryData?.putBoolean("POS", true)
                                    mDeliveryData?.putBoolean("COLLECT", false)
                                }
                                mDeliveryData?.putString("CASH_COME_SOURCE", "")
                                mDeliveryData?.putString("update", "1")
                                NavigationManager.goToSmall1AccessActivity(this@PayManageDetailActivity, mDeliveryData)
                                // Finishing removes this screen, so going back from the access
                                // screen skips it.
                                finish()
                            }
                            "2" -> {
                                mDeliveryData?.putString("update", "1")
                                mDeliveryData?.putString("CASH_COME_SOURCE", "")
                                NavigationManager.goTocompanyAccessActivity(this@PayManageDetailActivity, mDeliveryData)
                                finish()
                            }
                            "3" -> {
                                mDeliveryData?.putString("update", "1")
                                mDeliveryData?.putString("CASH_COME_SOURCE", "")
                                NavigationManager.goToCorporationAccessActivity(this@PayManageDetailActivity, mDeliveryData)
                                finish()
                            }
                        }
                    }
                    "重新开通" -> {
                        mDeliveryData?.putString("BUS_CODE", info.channelCode)
                        // For type "0" the POS and COLLECT flags come from the channel name and
                        // the source is PAY_MANGE. Unlike the other types it does not call finish,
                        // so this screen stays beneath the access screen.
                        when (mMerType) {
                            "0" -> {
                                if (info.channelName == "手机POS") {
                                    mDeliveryData?.putBoolean("POS", true)
                                }
                                if (info.channelName == "收款码") {
                                    mDeliveryData?.putBoolean("POS", false)
                                    mDeliveryData?.putBoolean("COLLECT", true)
                                }
                                mDeliveryData?.putString("CASH_COME_SOURCE", "PAY_MANGE")
                                NavigationManager.goToMerchantAccessActivity(this@PayManageDetailActivity, mDeliveryData)
                            }
                            "1" -> {
                                // Unlike the update path, COLLECT is not set here for channel
                                // 80060050.
                                if (info.channelCode == "80060050") {
                                    mDeliveryData?.putBoolean("POS", true)
                                }
                                mDeliveryData?.putString("CASH_COME_SOURCE", "")
                                NavigationManager.goToSmall1AccessActivity(this@PayManageDetailActivity, mDeliveryData)
                                finish()
                            }
                            "2" -> {
                                mDeliveryData?.putString("CASH_COME_SOURCE", "")
                                NavigationManager.goTocompanyAccessActivity(this@PayManageDetailActivity, mDeliveryData)
                                finish()
                            }
                            "3" -> {
                                mDeliveryData?.putString("CASH_COME_SOURCE", "")
                                NavigationManager.goToCorporationAccessActivity(this@PayManageDetailActivity, mDeliveryData)
                                finish()
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 设置适配器
     */
    private fun setDataAdapter() {
        mIRV.layoutManager = LinearLayoutManager(this)
        mPayManageDetailAdapter = PayManageDetailAdapter()
        mIRV.iAdapter = mPayManageDetailAdapter
        // A null or empty fee list leaves the adapter with no rows; otherwise the channel code is
        // set on the adapter before the list.
        if (info.feeCostList?.isNotEmpty() == true) {
            mPayManageDetailAdapter?.setChannelCode(info.channelCode.toString())
            mPayManageDetailAdapter?.setNewData(info.feeCostList)
        }
    }

    // Supplies the presenter for this view, a class with no members of its own.
    override fun getChildPresent() = PayManageDetailPresenter()

    // Layout that holds the synthetic views used above, such as mIRV and mEndButton.
    override fun getLayoutID() = R.layout.mine_activity_pay_manage_detail
}
