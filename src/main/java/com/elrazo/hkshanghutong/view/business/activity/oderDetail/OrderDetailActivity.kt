/*
 * Shows one product order that arrives in the activity's received bundle. initView reads the
 * order, stores it in orderDetailInfo and passes it to handleData, which fills the shipping,
 * contact, item list, amount and payment views. Click handling then works from that stored order
 * and the filled views: it copies the tracking code, opens a popup over the shipment list, and
 * toggles a bank-account panel whose open state is kept in showOemInfoStatus.
 */
package com.elrazo.hkshanghutong.view.business.activity.oderDetail

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ConfirmPopupWindow
import com.elrazo.hkshanghutong.model.data.business.ProductOrderListResponse.ProductOrderItemInfo
import com.elrazo.hkshanghutong.utils.AnimationUtils
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.view.business.adapter.ProductOrderDetailAdapter
import kotlinx.android.synthetic.main.business_activity_order_detail.*

class OrderDetailActivity : BackBaseActivity<OrderDetailContract.View, OrderDetailPresenter>(), OrderDetailContract.View {
    // Set once in initView; onClick reads its shipInfoList for the shipment popup.
    private var orderDetailInfo: ProductOrderItemInfo? = null
    // True means the next tap on the bank arrow opens the remittance panel; showOemBankInfo flips
    // it after each tap.
    private var showOemInfoStatus: Boolean= true

    @SuppressLint("SetTextI18n")
    private fun handleData(mData: ProductOrderItemInfo) {
        // A shipStatus other than "1" or "0" leaves the status texts, the icon and the express row
        // as the layout set them.
        when (mData.shipStatus) {
            "1" -> {
                mTV1.text = "已发货"
                when (mData.shipType) {
                    "1" -> mTV2.text = ""
                    "0" -> mTV2.text = "包裹已经在路上了~"
                }
                // Only the first shipment entry is shown inline; the express row opens the full
                // list in a popup.
                if (mData.shipInfoList.size > 0 ) {
                    mExpressLL.visibility = View.VISIBLE
                    mConsignWayTV.text = mData.shipInfoList[0].name
                    mFastMailTV.text = mData.shipInfoList[0].shipCode
                } else {
                    mExpressLL.visibility = View.GONE
                }

                mIV.setImageResource(R.drawable.business_icon_order_detail_1)
            }
            "0" -> {
                mTV1.text = "未发货"
                mTV2.text = "商品打包中，请耐心等待~"
                mIV.setImageResource(R.drawable.business_icon_order_detail_2)
                mExpressLL.visibility = View.GONE
            }
        }

        mNameTV.text = mData.linkName
        //        手机号中间四位用****遮盖
        val regx = "(\\d{3})\\d{4}(\\d{4})"
        // The regex keeps the first three and last four digits of an 11-digit run, so 13812345678
        // becomes 138****5678; other digit shapes pass through unchanged, and a null phone gives
        // null text.
        mPhoneTV.text = mData.linkPhone?.replace(regx.toRegex(), "$1****$2")
        mAddressTV.text = "地址：${mData.province} ${mData.city} ${mData.county} " +
                mData.addr

        // This runs after the shipping block so that shipType "1" hides the express row, phone and
        // address even when the shipment list made the row visible, and it replaces the contact
        // name.
        when (mData.shipType) {
            "1" -> {
                mExpressLL.visibility = View.GONE
                mPhoneTV.visibility = View.GONE
                mAddressTV.visibility = View.GONE
                mNameTV.text = "自提"
            }
        }
        val mAdapter = ProductOrderDetailAdapter()
        mAdapter.addData(mData.shopOrderDetailList)
        mIRV.layoutManager = LinearLayoutManager(this)
        mIRV.iAdapter = mAdapter

        mAdapter.setPayType(mData.payType)

        // A null or blank amount is shown as 0.00 instead of being passed to the formatter.
        val mDataAmount =
                if (mData.amount.isNullOrBlank()) "0.00"
                else mData.amount
        val amount = BigDecimalUtils.formatAmount(mDataAmount)

        // payType "6" labels the total in points with no currency sign; every other type shows a
        // yuan amount.
        if (mData.payType == "6") {
            mAmountTV.text = "实付积分  $amount "
        } else {
            mAmountTV.text = "实付款 ¥ $amount 元"
        }

        mOrderCodeTV.text = mData.orderCode
        mPayTimeTV.text = mData.payTime
        mOrderTimeTV.text = mData.orderTime

        mScoreTV.text = "${mData.points} 积分"
        mSendProductTV.text = mData.payTime


        // The arrow and the remittance panel start hidden; only payType "4" shows the arrow, and
        // the panel stays hidden until the arrow is tapped.
        mIvShowBank.visibility = View.INVISIBLE
        mRemittanceAccount.visibility = View.GONE
        mPayTypeTV.text = mData.payTypeName
        // Types "1" and "2" repeat the default text; "6" falls back to 积分 when the name is null.
        when (mData.payType) {
            "1" -> {
                mPayTypeTV.text = mData.payTypeName
            }
            "6" -> {
                mPayTypeTV.text = mData.payTypeName ?: "积分"
            }
            "2" -> {
                mPayTypeTV.text = mData.payTypeName
            }
            "4" -> {
                mIvShowBank.visibility = View.VISIBLE
                mPayTypeTV.text = mData.payTypeName
                mAccountName.text = mData.accountName ?: ""
                mBankAccount.text = mData.accountNo ?: ""
                mOpenName.text = mData.bankName ?: ""
                mBranchName.text = mData.openBank ?: ""
                // A null image URL is passed on as an empty string.
                FrescoUtils.loadImage(mData.payImgUrl ?: "", mSdvUpload)
            }
        }
    }


    override fun initView() {
        super.initView()

        setActionBarCommonTitle("订单详情")

        // This key must match the one the launching screen used to put the order in the bundle.
        val mData = mReceiverData?.getSerializable("Machines_PRODUCT_ORDER_ITEM_INFO")
                as ProductOrderItemInfo
        orderDetailInfo = mData
        handleData(orderDetailInfo!!)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mCopyTV -> {
                // Copies whatever the tracking-code view shows, which is empty when no shipment
                // entry was filled in.
                val charSequence = mFastMailTV.text
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                cmb.text = charSequence
                showToast("复制成功")
            }

            R.id.mExpressLL -> {
                ConfirmPopupWindow(this, orderDetailInfo?.shipInfoList!!, mExpressLL).show()
            }

            R.id.mIvShowBank ->{
                this.showOemBankInfo(v)

            }
        }
    }


    private fun showOemBankInfo(v: View){

        if(showOemInfoStatus){
            // Rotates over 500 ms from 180 to 0 degrees; the closing branch reverses the angles so
            // the arrow returns to where it started.
            AnimationUtils.startRotateAnimation(v, 500, 180f,-0f)
            mRemittanceAccount.visibility=View.VISIBLE
        }else{
            AnimationUtils.startRotateAnimation(v, 500, -0f , 180f)
            mRemittanceAccount.visibility=View.GONE
        }

        // Flipped after the animation starts so the next tap takes the other branch.
        showOemInfoStatus = !showOemInfoStatus
    }

    // onClick handles only these three ids.
    override fun initListener() {
        mCopyTV.setOnClickListener(this)
        mExpressLL.setOnClickListener(this)
        mIvShowBank.setOnClickListener(this)

    }

    override fun getChildPresent(): OrderDetailPresenter = OrderDetailPresenter()

    override fun getLayoutID(): Int = R.layout.business_activity_order_detail

    // Reads the default display's width in pixels through the window manager.
    fun getScreenWidth(): Int {
        val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // 创建DisplayMetrics对象
        val outMetrics = DisplayMetrics()
        // 从默认显示器中获取显示参数保存到DisplayMetrics对象中
        windowManager.defaultDisplay.getMetrics(outMetrics)

        return outMetrics.widthPixels
    }
}
