/*
 * Binds each team member entry to a row of home_layout_rv_item_team. convert reads the saved login
 * type for every row, and that value decides two things: which of the two name/date label pairs is
 * visible and, for type "1", whether the phone number appears as a tappable link. The rest of the
 * row is filled from the item: masked mobile, office and master names, develop date, an optional
 * level name, and a status text tinted by status code. A tap on the phone is registered through
 * addOnClickListener, so it arrives through BaseQuickAdapter's item-child-click callback rather
 * than a listener set here.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.utils.SPUtils

class TeamAdapter : BaseQuickAdapter<DevelopOfficeDetailResponse.DevelopDetailItemInfo, BaseViewHolder>(R.layout.home_layout_rv_item_team) {

    override fun convert(helper: BaseViewHolder, item: DevelopOfficeDetailResponse.DevelopDetailItemInfo) {
        val loginType = SPUtils.getValue("LOGIN_TYPE")

        // The regex keeps the first three and last four of eleven consecutive digits, so
        // "13812345678" becomes "138****5678". Text without such a run is shown unchanged, and a
        // null mobile passes null to setText.
        helper.setText(R.id.mPhone, item.mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2"))

        // A login type other than "0" or "1", including null, leaves label visibility and phone
        // styling exactly as the layout or a recycled row left them.
        when (loginType) {
            "0" -> {
                helper.getView<TextView>(R.id.mNameTV1).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mDateTV1).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mNameTV2).visibility = View.GONE
                helper.getView<TextView>(R.id.mDateTV2).visibility = View.GONE
            }
            "1" -> {
                helper.getView<TextView>(R.id.mNameTV1).visibility = View.GONE
                helper.getView<TextView>(R.id.mDateTV1).visibility = View.GONE
                helper.getView<TextView>(R.id.mNameTV2).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mDateTV2).visibility = View.VISIBLE
                // Rows are recycled, so each branch sets paint flags, text color and clickability
                // together; this stops a plain row from keeping an earlier row's underline or
                // click. The link is enabled only when phone is non-blank, although the number
                // displayed comes from mobile.
                if (item.phone == null || item.phone.isNullOrBlank()){
                    helper.getView<TextView>(R.id.mPhone).paintFlags = 0
                    helper.setTextColor(R.id.mPhone, Color.parseColor("#ff323233"))
                    helper.getView<TextView>(R.id.mPhone).setOnClickListener(null)
                    helper.getView<TextView>(R.id.mPhone).isClickable = false
                } else {
                    helper.getView<TextView>(R.id.mPhone).paintFlags = Paint.UNDERLINE_TEXT_FLAG
                    helper.setTextColor(R.id.mPhone, mContext.resources.getColor(R.color.uploadQualification1))
                    helper.addOnClickListener(R.id.mPhone)
                }
            }
        }

        helper.setText(R.id.mName1, item.sonOfficeName)

        helper.setText(R.id.mName2, item.masterName)

        helper.setText(R.id.mDate, item.developDate)
        // The level block is hidden first and shown only for a non-empty rgtName, so a recycled
        // row never shows a previous item's level name.
        helper.getView<LinearLayout>(R.id.mLayoutLevelName).visibility = View.GONE
        if (!TextUtils.isEmpty(item.rgtName)){
            helper.getView<LinearLayout>(R.id.mLayoutLevelName).visibility = View.VISIBLE
            helper.setText(R.id.mLevelNameStr, item.rgtName)
        }

        // Codes "1", "2" and "4" get uploadQualification2 and "3" gets uploadQualification1. Any
        // other code changes no color, so the status keeps whatever color the view already had.
        when (item.officeBusStatus) {
            "1" ->{
                helper.setTextColor(R.id.mStatus, mContext.resources.getColor(R.color.uploadQualification2))
            }
            "2" ->{
                helper.setTextColor(R.id.mStatus, mContext.resources.getColor(R.color.uploadQualification2))
            }
            "3" ->{
                helper.setTextColor(R.id.mStatus, mContext.resources.getColor(R.color.uploadQualification1))
            }
            "4" ->{
                helper.setTextColor(R.id.mStatus, mContext.resources.getColor(R.color.uploadQualification2))
            }
        }
        helper.setText(R.id.mStatus, item.officeBusStatusValue)


    }


}
