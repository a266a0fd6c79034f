/*
 * Filter screen that collects a merchant name, phone, terminal number and a start/end date, then
 * either just closes or sends a MerchantListRefreshEvent with those values. initListener registers
 * the five clickable views, and onMultiClick dispatches on the view id. The date fields hand their
 * TextView to a picker. The getters turn placeholder labels back into empty strings. Every exit
 * path goes through onTransitionAnimation.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.merchantList.slide

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.event.MerchantListRefreshEvent
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.widgets.ClearEditText
import kotlinx.android.synthetic.main.home_activity_slide_slip.*

/**
 * 描述: 滑动筛选
 */
class SlideSlipActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    private val merchantName: String get() = mMerchantName.text.toString()

    private val phone: String get() = mPhone.text.toString()

    private val terminalNum: String get() = mTerminalNum.text.toString()

    // Placeholder text counts as no start time, so this returns "" until the text changes;
    // clearEmptyData restores the placeholder.
    private val startTime: String get() = if (mStartTime.text.toString() == "起始时间") "" else mStartTime.text.toString()

    // The placeholder gives "", the label "长期" gives "00000000", and any other text is passed as
    // shown.
    private val endTime: String get() = if (mEndTime.text.toString() == "结束时间") "" else if (mEndTime.text.toString() == "长期") "00000000" else mEndTime.text.toString()

    /**
     * 清空
     */
    private fun clearEmptyData() {
        mMerchantName.setText("")
        mPhone.setText("")
        mTerminalNum.setText("")
        // These labels must match the strings compared in the startTime and endTime getters, or a
        // reset form would send the labels as filter values.
        mStartTime.text = "起始时间"
        mEndTime.text = "结束时间"
    }

    override fun getLayoutID(): Int = R.layout.home_activity_slide_slip

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun onMultiClick(v: View) {
        when (v.id) {
        //退出
            R.id.mCancelSearch -> onTransitionAnimation()
        //结束时间，开始时间
            R.id.mEndTime -> {
                // The TextView is passed to the picker; the getters later read whatever text it
                // holds.
                KeyBoardUtils.hideKeyBord(v, this)
                ChoiceDialog.showDate(this, v as TextView)
            }
            R.id.mStartTime -> {
                KeyBoardUtils.hideKeyBord(v, this)
                PickerTimeUtils.show(this, v as TextView)
            }
        //重置
            R.id.mReset -> clearEmptyData()
        //确定，并携带结果退出
            R.id.mSearch -> searchData()
        }
    }

    private fun searchData() {
        // The getters re-read the views on each access, so local copies give one snapshot for both
        // the blank check and the event.
        val merchantName = merchantName
        val phone = phone
        val terminalNum = terminalNum
        val startTime = startTime
        val endTime = endTime

        when {
            // When all five values are blank, the screen closes without sending an event. If only
            // phone is "138", the else branch runs.
            merchantName.isBlank() and phone.isBlank() and terminalNum.isBlank() and startTime.isBlank() and endTime.isBlank() -> onTransitionAnimation()
            else -> {
                val event = MerchantListRefreshEvent()
                // All five values, blanks included, go into the event with this code before the
                // screen closes.
                event.code = 1000017
                event.merchantName = merchantName
                event.phone = phone
                event.terminalNum = terminalNum
                event.startTime = startTime
                event.endTime = endTime
                sendEvent(event)
                onTransitionAnimation()
            }
        }
    }

    private fun onTransitionAnimation() {
        finish()
        // Called right after finish so this close uses the slide-right animations.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
    }

    override fun initListener() {
        super.initListener()
        // Each id registered here has a branch in onMultiClick.
        mStartTime.setOnClickListener(this)
        mEndTime.setOnClickListener(this)
        mCancelSearch.setOnClickListener(this)
        mSearch.setOnClickListener(this)
        mReset.setOnClickListener(this)
    }
}
