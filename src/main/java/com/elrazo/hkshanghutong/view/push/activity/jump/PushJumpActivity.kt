/*
 * Routes a tapped push notification by its "type" extra and then closes itself. Types "1" and "2"
 * open the main activity. Type "0" with a non-empty "payload" marks the message read through the
 * presenter, appends the login token to the payload to form the web URL, and opens the web view.
 * Any other type, or a missing or empty one, opens nothing.
 */
package com.elrazo.hkshanghutong.view.push.activity.jump

import android.os.Bundle
import android.text.TextUtils
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.utils.NavigationManager

class PushJumpActivity :  BaseActivity<PushJumpContract.View, PushJumpPresenter>(),PushJumpContract.View {


    override fun getChildPresent(): PushJumpPresenter {
        return PushJumpPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_push_jump
    }

    override fun initView() {
        super.initView()
        if(intent.getStringExtra("type")!=null&&!TextUtils.isEmpty(intent.getStringExtra("type"))){
            when(intent.getStringExtra("type")){
                "1"->NavigationManager.goToMainActivity(this, mDeliveryData)
                "2"->NavigationManager.goToMainActivity(this, mDeliveryData)
                "0"->{
                    if(intent.getStringExtra("payload")!=null&&!TextUtils.isEmpty(intent.getStringExtra("payload"))){
                        val url=intent.getStringExtra("payload")
                        val msgId=intent.getStringExtra("msgId")
                        mPresenter?.readCltOfficeMsg(false,msgId!!)
                        mDeliveryData?.putString("webUrl", url + "&token=" + getToken())
                        mDeliveryData?.putString("source","0")
                        NavigationManager.goToRedWebViewActivity(this, mDeliveryData)
                    }
                }
            }
        }
        // finish() is reached on every branch, so the activity closes whatever the type.
        finish();
    }
}
