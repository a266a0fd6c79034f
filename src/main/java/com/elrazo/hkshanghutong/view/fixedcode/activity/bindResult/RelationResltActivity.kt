/*
 * Shows the outcome of relating devices, using a DeviceInline object passed in the launch bundle
 * under "deviceUnInline". A "0000" code shows the success block with the count and inline time.
 * Any other code shows the fail icon and the server message. The back icon and the previous button
 * both close the screen, and the right title text opens the rule description web page.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.fixedcode.DeviceInlineResponse
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager

import kotlinx.android.synthetic.main.activity_relation_result.*

class RelationResltActivity : BaseActivity<RelationResultContract.View, RelationResltPresenter>(),
    RelationResultContract.View {
    override fun getChildPresent(): RelationResltPresenter = RelationResltPresenter()

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
        // The cast is non-nullable, so a missing bundle entry throws here.
        val deviceUnInline=mReceiverData?.getSerializable("deviceUnInline") as DeviceInlineResponse.DeviceInline
        if(deviceUnInline.code=="0000"){
            mTvResult.text="恭喜您关联设备成功"
            llSuccess.visibility=View.VISIBLE
            mTvNum.text=deviceUnInline.count.toString()
            mTvTime.text=deviceUnInline.inlineTime
        }else{
            mIVResult.setImageResource(R.drawable.payment_icon_fail)
            mTvResult.text="关联失败"
            llSuccess.visibility=View.GONE
            mTvMsg.visibility=View.VISIBLE
            mTvMsg.text=deviceUnInline.msg
        }
    }

    override fun initListener() {
        super.initListener()
        mPrevious.setOnClickListener { finish() }
        mABC.getLeftIconView().setOnClickListener { finish() }
        mABC.getRightTextView().setOnClickListener {
            // This opens the same rule page and title as the bind result screen, through
            // goToRateDetailActivity.
            mDeliveryData?.putString("webUrl",Constants.URL.h5_HOST+"/#/ruleDescription")
            mDeliveryData?.putString("title", "规则说明")
            NavigationManager.goToRateDetailActivity(this,mDeliveryData)
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_relation_result
}
