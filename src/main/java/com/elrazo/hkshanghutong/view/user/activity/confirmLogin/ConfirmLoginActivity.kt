/*
 * Drives a confirm-login form with a remember-password toggle, a forgot-password link and a
 * confirm button. One click listener dispatches by view id. The toggle flips isChoice and swaps
 * the checkbox icon. The link opens the forgot-password screen with mDeliveryData, and confirm
 * shows a toast. The action bar's left icon closes the screen.
 */
package com.elrazo.hkshanghutong.view.user.activity.confirmLogin

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.utils.NavigationManager

import kotlinx.android.synthetic.main.user_activity_confirm_login.*

import per.goweii.actionbarex.common.OnActionBarChildClickListener

class ConfirmLoginActivity : BaseActivity<ConfirmLoginContract.View, ConfirmLoginPresenter>(), ConfirmLoginContract.View,View.OnClickListener {

    /**
     * Tracks the remember-password checkbox; starts false and flips on each tap.
     */
    private var isChoice : Boolean = false

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.mRemPwd ->{
                changePic()
            }
            R.id.mForPwd ->{
                NavigationManager.goToForgetPwdActivity(this,mDeliveryData)
            }
            com.pos.fuyu.R.id.mConfirm ->{
                showToast("确认登录")
            }
        }
    }

    private fun changePic() {
        // The icon is set for the new state before the flag flips: false shows checked, and true
        // shows unchecked.
        if (isChoice){
            mRemPwd.setImageResource(R.drawable.mine_icon_unchecked)
        }else{
            mRemPwd.setImageResource(R.drawable.mine_icon_checked)
        }
        isChoice= !isChoice
    }

    override fun initListener() {
        super.initListener()

        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        mRemPwd.setOnClickListener(this)
        mForPwd.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
    }

    override fun getChildPresent() = ConfirmLoginPresenter()

    override fun getLayoutID() = R.layout.user_activity_confirm_login

}
