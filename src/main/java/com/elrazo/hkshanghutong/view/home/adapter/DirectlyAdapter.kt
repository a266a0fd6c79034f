/*
 * Fills one merchant row with its name, merchant number, legal name, phone, terminal serial and
 * development date, and picks its icons and name label from merType and status. Only mReportTV is
 * registered for child clicks, and it is shown only for status "2" with merType "1", so the owning
 * screen gets report taps only for such rows through the BaseQuickAdapter child-click listener.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse

class DirectlyAdapter :
    BaseQuickAdapter<MerchantResponse.MerchantItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_direct_merchant) {
    override fun convert(helper: BaseViewHolder, item: MerchantResponse.MerchantItemInfo) {
        helper.setText(R.id.mCompanyNameTV, item.mbrName)
        // Only "0" and "1" are matched, so any other merType leaves mCompanyPicIV and mNameType
        // untouched in this bind.
        when (item.merType) {
            "0" -> {
                helper.setBackgroundRes(R.id.mCompanyPicIV, R.drawable.home_icon_merchant_micro)
                helper.setText(R.id.mNameType, "姓    名:")
            }
            "1" -> {
                helper.setBackgroundRes(R.id.mCompanyPicIV, R.drawable.home_icon_merchant_business)
                helper.setText(R.id.mNameType, "法人姓名:")
            }
        }
        // Only statuses "0", "1" and "2" set the report button, arrow and attest badge; any other
        // value leaves those three views untouched.
        when (item.status) {
            "0" -> {
                helper.setVisible(R.id.mReportTV, false)
                helper.setVisible(R.id.mRightIV, false)
                helper.setBackgroundRes(R.id.mAttestIV, R.drawable.home_icon_merchant_shenhe)
            }
            "1" -> {
                helper.setVisible(R.id.mReportTV, false)
                helper.setVisible(R.id.mRightIV, true)
                helper.setBackgroundRes(R.id.mAttestIV, R.drawable.home_icon_merchant_already_bind)
            }
            "2" -> {
                // Rejected rows offer the report button only for merType "1": status "2" with
                // merType "1" shows it, and status "2" with merType "0" hides it.
                when (item.merType) {
                    "1" -> {
                        helper.setVisible(R.id.mReportTV, true)
                    }
                    else -> helper.setVisible(R.id.mReportTV, false)
                }
                helper.setVisible(R.id.mRightIV, false)
                helper.setBackgroundRes(R.id.mAttestIV, R.drawable.home_icon_merchant_unpass)
            }
        }
        helper.setText(R.id.mMerchantNumTV, item.merCodeHK)
        helper.setText(R.id.mLegalNameTV, item.realName)
        helper.setText(R.id.mPhoneTV, item.mobile)
        // Only the first device's serial is shown, and only when deviceList is non-null with at
        // least one entry.
        if (item.deviceList?.isNotEmpty() == true) {
            helper.setText(R.id.mTerminalNumTV, item.deviceList!![0]?.productSN)
        }
        helper.setText(R.id.mTimeTV, item.developDate)
        // This lets taps on the report button reach the adapter's OnItemChildClickListener instead
        // of the row click.
        helper.addOnClickListener(R.id.mReportTV)
    }
}
