/*
 * Displays one earning record passed in the start bundle: its title, pay date, amount in yuan,
 * order code, source, payment type and a status label. It has no presenter, so every value comes
 * from the bundle and nothing is loaded from the network.
 */
package com.elrazo.hkshanghutong.view.income.activity.earnDetail

import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.OfficeEarnDetailResponse
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.activity_my_earn_detail.*

class NewEarnDetailActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getLayoutID(): Int {
        return R.layout.activity_my_earn_detail
    }

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun initView() {
        super.initView()
        // The cast needs an EarnDetailInfo stored under this key; a missing bundle or entry makes
        // the cast throw.
        val info = mReceiverData?.getSerializable("Earn_RECORD_INFO") as OfficeEarnDetailResponse.EarnDetailInfo
        setActionBarCommonTitle(info.earnTypeName)
        mDate.text = info.payDate
        mAmount.text = StringUtils.formatAmount(info.profitAmt, 2) + " 元"
        mOrder.text = info.orderCode

        mSourceName.text = info.sourceStr
        mTradeType.text = info.payType

        // Status codes map "0" to credited, "1" to not credited and "2" to frozen earnings; any
        // other value, null included, shows as pending.
        when(info.status){
            "0"->{
                mStatus.text = "已入账"
            }
            "1"->{
                mStatus.text = "未入账"
            }
            "2"->{
                mStatus.text = "冻结收益"
            }
            else ->{
                mStatus.text = "待入账"
            }
        }

        mSource.text = info.earnTypeName
    }
}
