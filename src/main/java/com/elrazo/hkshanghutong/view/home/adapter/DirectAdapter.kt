/*
 * Binds each subordinate office into a row. On every bind it reads LOGIN_TYPE from SPUtils and
 * uses it to choose which labels show and how the phone is styled. It then fills in the names,
 * develop date, masked mobile, an optional level name and a status flag. The flag's colour and the
 * mLLTrade visibility follow officeBusStatus. Both mPhone and mLLTrade can raise child clicks that
 * the hosting screen receives.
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

class DirectAdapter: BaseQuickAdapter<DevelopOfficeDetailResponse.DevelopDetailItemInfo, BaseViewHolder>(R .layout.home_layout_rv_item_direct) {
    override fun convert(helper: BaseViewHolder, item: DevelopOfficeDetailResponse.DevelopDetailItemInfo){

        // Both "0" and "1" show the TV1 labels and hide the TV2 ones. Any other value touches none
        // of these views, so a recycled row keeps whatever state it had before.
        when(SPUtils.getValue("LOGIN_TYPE")) {
            "0" -> {
                helper.getView<TextView>(R.id.mNameTV1).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mDateTV1).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mNameTV2).visibility = View.GONE
                helper.getView<TextView>(R.id.mDateTV2).visibility = View.GONE
                // Under "0", a non-blank phone underlines mPhone, gives it the accent colour and
                // makes it report child clicks.
                if (!item.phone.isNullOrBlank()){
                    helper.getView<TextView>(R.id.mPhone).paintFlags = Paint.UNDERLINE_TEXT_FLAG
                    helper.setTextColor(R.id.mPhone, mContext.resources.getColor(R.color.uploadQualification1))
                    helper.addOnClickListener(R.id.mPhone)
                }else{
                    helper.getView<TextView>(R.id.mPhone).paintFlags = 0
                    helper.setTextColor(R.id.mPhone, Color.parseColor("#ff323233"))
                    helper.getView<TextView>(R.id.mPhone).setOnClickListener(null)
                    helper.getView<TextView>(R.id.mPhone).isClickable = false
                }

            }
            "1" -> {
                helper.getView<TextView>(R.id.mNameTV1).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mDateTV1).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.mNameTV2).visibility = View.GONE
                helper.getView<TextView>(R.id.mDateTV2).visibility = View.GONE
                // Under "1" the underline and colour are reset on every bind, whatever the phone
                // value.
                helper.getView<TextView>(R.id.mPhone).paintFlags = 0
                helper.setTextColor(R.id.mPhone, Color.parseColor("#ff323233"))
            }
        }

        helper.setText(R.id.mName, item.sonOfficeName)
        helper.setText(R.id.mName2,item.masterName)
        helper.setText(R.id.mDate,item.developDate)

        // mask the middle four digits of the mobile number
        helper.setText(R.id.mPhone,item.mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(),"$1****$2"))

        // The level layout is hidden first so that a recycled row never shows an earlier rgtName.
        // It is shown again only for a non-empty rgtName.
        helper.getView<LinearLayout>(R.id.mLayoutLevelName).visibility=View.GONE
        if (!TextUtils.isEmpty(item.rgtName)) {
            helper.getView<LinearLayout>(R.id.mLayoutLevelName).visibility=View.VISIBLE
            helper.setText(R.id.mLevelNameStr,item.rgtName)
        }

        helper.setText(R.id.mTvFlag,item.officeBusStatusValue)
        // mLLTrade is registered for child clicks on every bind, whatever the status and whether
        // or not it ends up shown.
        helper.addOnClickListener(R.id.mLLTrade)
        // Status "1" always passes false to setGone. Statuses "2", "4" and "3" pass true only when
        // LOGIN_TYPE is "0", and "3" takes the other colour. Any other status changes neither the
        // colour nor the visibility.
        when (item.officeBusStatus) {
            "1" -> {
                helper.setGone(R.id.mLLTrade, false)
                helper.setTextColor(R.id.mTvFlag, mContext.resources.getColor(R.color.uploadQualification2))
            }
            "2", "4" -> {
                helper.setTextColor(R.id.mTvFlag, mContext.resources.getColor(R.color.uploadQualification2))
                // LOGIN_TYPE is read from SPUtils again here rather than reused from the switch
                // above.
                if (SPUtils.getValue("LOGIN_TYPE") == "0") {
                    helper.setGone(R.id.mLLTrade, true)
                }else{
                    helper.setGone(R.id.mLLTrade, false)
                }
            }
            "3" -> {
                helper.setTextColor(R.id.mTvFlag, mContext.resources.getColor(R.color.uploadQualification1))
                if (SPUtils.getValue("LOGIN_TYPE") == "0") {
                    helper.setGone(R.id.mLLTrade, true)
                }else{
                    helper.setGone(R.id.mLLTrade, false)
                }
            }
        }


    }



}
