/*
 * Login-by-phone screen that only wires clicks. The action bar's left icon closes the screen, the
 * agreement text shows a toast, and the next image passes mDeliveryData to NavigationManager to
 * open the confirm-login screen. Its presenter declares no methods, so this screen makes no
 * request.
 */
package com.elrazo.hkshanghutong.view.user.activity.login.loginPhone

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.utils.NavigationManager

import per.goweii.actionbarex.common.ActionBarCommon
import per.goweii.actionbarex.common.OnActionBarChildClickListener

class LoginPhoneActivity : BaseActivity<LoginPhoneContract.View, LoginPhonePresenter>() , LoginPhoneContract.View, View.OnClickListener{

    override fun onClick(v: View?) {
        // Both views registered in initListener arrive here. v is asserted non-null, and any id
        // not listed is ignored.
        when(v!!.id){
            R.id.mAgreementPhone ->{
                showToast("用户协议")
            }
            R.id.mNext -> {
                //下一步
                NavigationManager.goToConfirmLoginActivity(this, mDeliveryData)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        //返回
        findViewById<ActionBarCommon>(R.id.mABC).setOnLeftIconClickListener(object : OnActionBarChildClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.mAgreementPhone).setOnClickListener(this)
        findViewById<ImageView>(R.id.mNext).setOnClickListener(this)
    }

    override fun getChildPresent(): LoginPhonePresenter {
        return LoginPhonePresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.user_activity_login_phone
    }
}
