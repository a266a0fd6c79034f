/*
 * Lets the user change a six-digit payment password by typing the old password, the new one and a
 * repeat of the new one on a shared custom keyboard. Each field shows masked digits. Each field's
 * listener stores its latest text in a field, and once the text is complete validatePwd checks it
 * and asks PayPasswordModifyPresenter to submit. The presenter then reads the values back through
 * the getters and reports through showModiftResult or showModiftResultFail. The verify code comes
 * from the launching extras in initView, and modifyPayPasswd sends it along with the passwords.
 */
package com.elrazo.hkshanghutong.view.mine.activity.payPasswordModify

import android.text.method.ReplacementTransformationMethod
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.keyboard.KeyboardUtil
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.view.mine.activity.modifyPasswordVerifyCode.ModifyPasswordVerifyCodeActivity
import com.elrazo.hkshanghutong.widgets.MyPwdEditText
import kotlinx.android.synthetic.main.activity_pay_password_modify.*

class PayPasswordModifyActivity : BackBaseActivity<PayPasswordModifyContract.View, PayPasswordModifyPresenter>(), PayPasswordModifyContract.View {
    // Each of these three fields holds the latest text its listener saw and stays null until that
    // field first changes; the getters hand them to the presenter unchanged.
    var oldpwd: String? = null
    var password: String? = null
    var rePassword: String? = null
    // Paired by index with maskChars: ReplacementTransformationMethod shows each digit 0–9 as the '*' at
    // the same position, so both arrays must keep equal length. Only the display changes;
    // listeners still receive the digits.
    var digitChars = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
    var maskChars = charArrayOf('*', '*', '*', '*', '*', '*', '*', '*', '*', '*')


    // Set in initView from the "verifyCode" extra; it stays null when mReceiverData is null or
    // lacks that key.
    var code: String? = null

    override fun initListener() {
        super.initListener()

        // One keyboard instance serves all three password fields inside llroot.
        val util = KeyboardUtil(this, llroot)

        util.initKeyboard(5, "1", old_pwd, setting_pwd, setting_re_pwd)
        // Posting defers showing the keyboard until old_pwd's message queue runs the task, after
        // this setup has finished.
        old_pwd.post {
            util.show(5, "1", old_pwd)
        }

        old_pwd?.setOnTextChangeListener(object : MyPwdEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {
                this@PayPasswordModifyActivity.oldpwd = s
                // Submission starts only when all three fields hold exactly six characters, so
                // typing the sixth old-password digit after both new fields are full submits at
                // once.
                if (this@PayPasswordModifyActivity.oldpwd != null
                        && this@PayPasswordModifyActivity.oldpwd!!.length == 6
                        && this@PayPasswordModifyActivity.password != null
                        && this@PayPasswordModifyActivity.password!!.length == 6
                        && this@PayPasswordModifyActivity.rePassword != null
                        && this@PayPasswordModifyActivity.rePassword!!.length == 6) {

                    validatePwd()
                }
            }
        })

        setting_pwd?.setOnTextChangeListener(object : MyPwdEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {
                this@PayPasswordModifyActivity.password = s
                if (this@PayPasswordModifyActivity.oldpwd != null
                        && this@PayPasswordModifyActivity.oldpwd!!.length == 6
                        && this@PayPasswordModifyActivity.password != null
                        && this@PayPasswordModifyActivity.password!!.length == 6
                        && this@PayPasswordModifyActivity.rePassword != null
                        && this@PayPasswordModifyActivity.rePassword!!.length == 6) {

                    validatePwd()
                }
            }
        })

        setting_re_pwd?.setOnTextChangeListener(object : MyPwdEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {
                LogUtils.d("输入监听", "${s.length} - ${this@PayPasswordModifyActivity.password?.length}")
                this@PayPasswordModifyActivity.rePassword = s

                // This field checks only its own length, so validatePwd may run while the others
                // are incomplete; an empty old password then gives the "原支付密码不能为空" toast instead
                // of a request.
                if (s.length == 6) {
                    validatePwd()
                }
            }
        })
        // The same two arrays mask all three fields, so changing them changes every field's
        // display.
        old_pwd?.transformationMethod = object : ReplacementTransformationMethod() {
            override fun getOriginal(): CharArray {
                return digitChars
            }

            override fun getReplacement(): CharArray {
                return maskChars
            }
        }
        setting_pwd?.transformationMethod = object : ReplacementTransformationMethod() {
            override fun getOriginal(): CharArray {
                return digitChars
            }

            override fun getReplacement(): CharArray {

                return maskChars
            }
        }
        setting_re_pwd?.transformationMethod = object : ReplacementTransformationMethod() {
            override fun getOriginal(): CharArray {
                return digitChars
            }

            override fun getReplacement(): CharArray {
                return maskChars
            }
        }
    }

    // "0" reports success, "1" clears both new-password fields for a new entry, "2" toasts an
    // error; a null or other status shows nothing. Except for "1", this screen and
    // ModifyPasswordVerifyCodeActivity are closed afterwards.
    override fun showModiftResult(passwdStatus: String?) {
        if (passwdStatus != null) {
            when (passwdStatus) {
                "0" ->
                    // 修改成功
                    showToast("修改成功")
                "1" -> {
                    //密码复杂度不高,请重新设置
                    showToast("密码复杂度不高,请重新设置")
                    // Clearing both new-password fields asks for a fresh entry, and the early
                    // return keeps this screen open.
                    setting_pwd?.setText("")
                    setting_re_pwd?.setText("")
                    return
                }
                "2" -> showToast("密码异常")
            }
        }
        // Every other outcome, including a null or unknown status, closes this screen and
        // ModifyPasswordVerifyCodeActivity together.
        finish()
        AppManager.finishActivity(ModifyPasswordVerifyCodeActivity::class.java)
    }

    override fun showModiftResultFail(msg: String?) {
        showToast(msg)
    }


    // The checks run in order, and the first failure toasts and stops. For example, "123456" and
    // "123457" as the new pair give "两次密码不一致". Only input that passes every check reaches the
    // presenter, and the old password's length is never checked here.
    private fun validatePwd() {
        if (getOldPwd().isNullOrEmpty()) {
            showToast("原支付密码不能为空")
        } else if (getFirstPwd().isNullOrEmpty() || getSecondPwd().isNullOrEmpty()) {
            showToast("支付密码不能为空")
        } else if (getSecondPwd()?.length != 6 || getFirstPwd()?.length != 6) {
            showToast("请输入6位数密码")
        } else if (getFirstPwd() != getSecondPwd()) {
            showToast("两次密码不一致")
        } else {
            mPresenter?.modifyPayPasswd()
        }
    }

    override fun getOldPwd(): String? {
        return this.oldpwd
    }

    override fun getFirstPwd(): String? {
        return this.password
    }

    override fun getSecondPwd(): String? {
        return this.rePassword
    }

    override fun getVerifyCode(): String? {
        return this.code
    }

    override fun initView() {
        super.initView()

        setActionBarCommonTitle("修改交易密码")

        // A null mReceiverData leaves code null, and that null is sent as verifyCode.
        this.code = mReceiverData?.getString("verifyCode")
    }

    override fun getChildPresent(): PayPasswordModifyPresenter {
        return PayPasswordModifyPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_pay_password_modify
    }
}
