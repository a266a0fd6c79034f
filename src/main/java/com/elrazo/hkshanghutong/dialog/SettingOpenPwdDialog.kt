/*
 * Runs as a full activity styled as a password prompt. A KeyboardUtil keypad feeds digits into a
 * MyPwdEditText, and each digit is shown as '*'. When exactly six characters are entered, the
 * activity returns the password with result code 3 and a "pwd" extra, hides the keypad and
 * finishes. The action bar icon and the close view finish without setting a result.
 */
package com.elrazo.hkshanghutong.dialog

import android.content.Intent
import android.text.method.ReplacementTransformationMethod
import android.widget.LinearLayout
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.keyboard.KeyboardUtil
import com.elrazo.hkshanghutong.widgets.MyPwdEditText
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * description: 开启密码弹框
 */
class SettingOpenPwdDialog() : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    /**
     * digits and maskChars are paired by index. ReplacementTransformationMethod swaps each char
     * from getOriginal for the char at the same position in getReplacement, so both arrays must
     * stay the same length.
     */
    private val digits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
    private val maskChars = charArrayOf('*', '*', '*', '*', '*', '*', '*', '*', '*', '*')
    override fun getChildPresent() = BasePresenter<MvpView>()

    override fun getLayoutID(): Int {
        return R.layout.setting_open_pwd_dialog
    }

    override fun initView() {
        super.initView()

        setActionBarCommonTitle("交易密码")
        val mABC = findViewById<ActionBarCommon>(R.id.mABC)
        mABC.leftIconView.setOnClickListener { finish() }
    }

    override fun initListener() {
        val mKeyboardUtil = KeyboardUtil(this, findViewById<LinearLayout>(R.id.llpwd))
        mKeyboardUtil.initKeyboard(KeyboardUtil.TYPE_PASSWORD, KeyboardUtil.MODE_DEFAULT, findViewById(R.id.mOpenPwd))
        findViewById<MyPwdEditText>(R.id.mOpenPwd)?.setOnTextChangeListener { pwd ->
            if (pwd != null && pwd.length == 6) {
                Intent().apply {
                    putExtra("pwd", pwd)
                }.let {
                    setResult(3, it)
                }
                mKeyboardUtil.hide()
                finish()
            }
        }
        findViewById<MyPwdEditText>(R.id.mOpenPwd)?.transformationMethod = object : ReplacementTransformationMethod() {
            override fun getOriginal(): CharArray {
                return digits
            }

            override fun getReplacement(): CharArray {
                return maskChars
            }
        }
        findViewById<TextView>(R.id.close).setOnClickListener { finish() }
        // Posted to the view's queue, so the keypad is shown after initListener returns rather
        // than during it.
        findViewById<MyPwdEditText>(R.id.mOpenPwd).post {
            mKeyboardUtil?.show(5, "1", findViewById(R.id.mOpenPwd))
        }
    }
}
