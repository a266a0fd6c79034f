/*
 * Shows a filter sheet for orders where the user picks an order state, a pay-type channel and a
 * start and end date, then posts the choice as a ScreenEvent and closes. initData seeds the
 * selections from the received bundle, starts the channel-list request and wires every control.
 * The pay-type list appears only once getOfficeBusChannelListSuccess is called. The current
 * selections live in the orderState and payType fields shared by the click handlers, and every
 * exit path goes through onTransitionAnimation.
 */
package com.elrazo.hkshanghutong.view.order.activity.screen

import android.text.TextUtils

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.order.OfficeBusChannelListResponse
import com.elrazo.hkshanghutong.model.event.ScreenEvent
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.order.adapter.ScreenAdapter
import kotlinx.android.synthetic.main.activity_screen.*

import java.util.Date

class ScreenActivity : BackBaseActivity<ScreenContract.View, ScreenPresenter>(), ScreenContract.View {

    /**
     * Created only when the channel list arrives, so it stays null until then and reset must use a
     * safe call.
     */
    private var payTypeAdapter: ScreenAdapter ?= null
    /**
     * 创建 Presenter
     */
    override fun getChildPresent(): ScreenPresenter? {
        return ScreenPresenter()
    }

    /**
     * uid of the selected order-state item; "1" is the default that reset restores.
     */
    private var orderState = "1"

    private var payType = "1"

    private var startDate: String ?= ""

    private var endDate: String ?= ""

    /**
     * The request is sent first, so the pay-type list is filled later, after payType has already
     * been read from the bundle below.
     */
    override fun initData() {
        mPresenter?.getOfficeBusChannelList()
        startDate = mReceiverData?.getString("startDate")
        endDate = mReceiverData?.getString("endDate")
        orderState = mReceiverData?.getString("orderState").toString()
        payType = mReceiverData?.getString("payType").toString()

        // An empty start date falls back to seven days before today, in the same format the picker
        // and reset use.
        if (TextUtils.isEmpty(startDate)){
            mStartTime.text = AppDateUtils.getOldDateByDay(Date(),-7,"yyyy年MM月dd日")
        }else{
            mStartTime.text = startDate
        }
        if (TextUtils.isEmpty(endDate)){
            mEndTime.text = AppDateUtils.getDateStr(Date(),"yyyy年MM月dd日")
        }else{
            mEndTime.text = endDate
        }

        mIvClose.setOnClickListener {
            onTransitionAnimation()
        }

        mStartTime.setOnClickListener {
            // Highlights the tapped field and clears the other before handing that view to the
            // picker.
            mStartTime.setBackgroundResource(R.drawable.bg_time_f6f6f6_select)
            mEndTime.setBackgroundResource(R.drawable.bg_time_f6f6)
            PickerTimeUtils.showScreenTime(this,mStartTime,null)
        }
        mEndTime.setOnClickListener {
            mStartTime.setBackgroundResource(R.drawable.bg_time_f6f6)
            mEndTime.setBackgroundResource(R.drawable.bg_time_f6f6f6_select)
            PickerTimeUtils.showScreenTime(this,mEndTime,null)
        }

        // The order-state options are fixed locally, unlike the pay types, which come from the
        // server.
        val orderList:MutableList<OfficeBusChannelListResponse.OfficeBusChannelItem> = mutableListOf()
        orderList.add(OfficeBusChannelListResponse.OfficeBusChannelItem("1","全部","1"))
        orderList.add(OfficeBusChannelListResponse.OfficeBusChannelItem("0","成功","0"))
        orderList.add(OfficeBusChannelListResponse.OfficeBusChannelItem("2","失败","2"))
        val orderAdapter = ScreenAdapter()
        orderAdapter.setNewData(orderList)
        mRvOrder.adapter = orderAdapter
        orderAdapter.setSelectUid(orderState)
        // Maps the clicked position back to its item's uid, then re-highlights, so the adapter
        // selection always matches orderState.
        orderAdapter.setOnItemClickListener { _, _, position ->
            orderState = orderList[position].uid
            orderAdapter.setSelectUid(orderState)
        }

        mConfirm.setOnClickListener {
            val event = ScreenEvent()
            event.code = 100000030
            event.payType = payType
            event.orderState = orderState
            // Dates are taken from the text shown on screen, not from the startDate and endDate
            // fields.
            event.startDate = mStartTime.text.toString()
            event.endDate = mEndTime.text.toString()
            sendEvent(event)
            onTransitionAnimation()
        }

        mTvReset.setOnClickListener {
            payType = "1"
            orderState = "1"
            orderAdapter.setSelectUid("1")
            // The safe call skips this if the channel list has not loaded yet.
            payTypeAdapter?.setSelectUid("1")
            mStartTime.text = AppDateUtils.getOldDateByDay(Date(),-7,"yyyy年MM月dd日")
            mEndTime.text = AppDateUtils.getDateStr(Date(),"yyyy年MM月dd日")
        }
        mCancelSearch.setOnClickListener {
            onTransitionAnimation()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishing again here adds the slide-bottom exit animation to the back press.
        onTransitionAnimation()
    }

    override fun getOfficeBusChannelListSuccess(it: OfficeBusChannelListResponse.OfficeBusChannelInfo) {
        val payTypeList:MutableList<OfficeBusChannelListResponse.OfficeBusChannelItem> = mutableListOf()
            // A local "all" entry with uid "1" is put in front of the server channels so the
            // default payType can match it.
            payTypeList.add(OfficeBusChannelListResponse.OfficeBusChannelItem("1","全部","1"))
            payTypeList.addAll(it.brandChannelVoList)
        payTypeAdapter = ScreenAdapter()
        payTypeAdapter?.setNewData(payTypeList)
        mRvPayType.adapter = payTypeAdapter
        // Restores the pay type that was passed in, now that matching items exist.
        payTypeAdapter?.setSelectUid(payType)
        payTypeAdapter?.setOnItemClickListener { _, _, position ->
            payType = payTypeList[position].uid
            payTypeAdapter?.setSelectUid(payType)
        }
    }

    /**
     * Failure is ignored, so the pay-type list stays empty.
     */
    override fun getOfficeBusChannelListFail(msg: String) {
    }

    /**
     * 过渡动画
     */
    private fun onTransitionAnimation() {
        finish()
        // Called right after finish() so the slide-bottom animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
    }

    /**
     * 布局
     */
    override fun getLayoutID(): Int {
        return R.layout.activity_screen
    }
}
