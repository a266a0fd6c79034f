/*
 * Collects a six-digit pay password twice, checks the two entries locally and hands them to the
 * presenter to submit. Text listeners copy each field into password and rePassword, and the
 * getters pass those to the presenter together with the verify code and code type read in
 * initView. The presenter answers through showSetResult or showSetNewResult, depending on the code
 * type, or through showSetResultFail with a message.
 */
package com.elrazo.hkshanghutong.view.mine.activity.payPasswordSetting

import android.text.method.ReplacementTransformationMethod

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.keyboard.KeyboardUtil
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.view.mine.activity.modifyPasswordVerifyCode.ModifyPasswordVerifyCodeActivity
import com.elrazo.hkshanghutong.widgets.MyPwdEditText
import kotlinx.android.synthetic.main.activity_pay_password_setting.*

class PayPasswordSettingActivity : BackBaseActivity<PayPasswordSettingContract.View, PayPasswordSettingPresenter>(), PayPasswordSettingContract.View {

    // Unless status "1" asks for a new entry, this screen and the verify-code screen are closed.
    override fun showSetNewResult(passwdStatus: String?) {
        // A null status, or any status other than the three listed, also reaches the closing steps
        // below, with no toast.
        when (passwdStatus) {
            "0" -> {
                showToast("您的新密码已设置成功")
                finish()
            }
            "1" -> {
                showToast("密码复杂度不高,请重新设置")
                setting_pwd?.setText("")
                setting_re_pwd?.setText("")
                // Returning here skips the closing steps, so the user can type again into the
                // cleared fields.
                return
            }
            "2" -> {
                showToast("密码异常")
            }
        }
        finish()
        AppManager.finishActivity(ModifyPasswordVerifyCodeActivity::class.java)
    }

    // Handles each status the same way as showSetNewResult, except that the closing path also
    // posts a cash account refresh event.
    override fun showSetResult(passwdStatus: String?) {
        when (passwdStatus) {
            "0" -> {
                showToast("设置成功")
                finish()
            }
            "1" -> {
                showToast("密码复杂度不高,请重新设置")
                setting_pwd?.setText("")
                setting_re_pwd?.setText("")
                return
            }
            "2" -> {
                showToast("密码异常")
            }
        }
        sendRefreshViewEvent(1000025)
        finish()
        AppManager.finishActivity(ModifyPasswordVerifyCodeActivity::class.java)
    }


    override fun showSetResultFail(msg: String?) {
        showToast(msg)
    }

    override fun initListener() {
        super.initListener()
        // One keyboard instance serves both fields. The first field's keyboard is shown through
        // post, so it opens later on the UI thread rather than inside initListener.
        val key = KeyboardUtil(this, llroot)
        key.initKeyboard(5, "1", setting_pwd)
        key.initKeyboard(5, "1", setting_re_pwd)
        setting_pwd.post {
            key.show(5, "1", setting_pwd)
        }
        setting_pwd?.setOnTextChangeListener(object : MyPwdEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {

                password = s
                // From this field, validation starts only once both entries hold six characters,
                // for example when the first field is edited after the second is already full.
                if (password?.length == 6 && rePassword?.length == 6) {
                    validatePwd()
                }
            }

        })
        setting_re_pwd?.setOnTextChangeListener(object : MyPwdEditText.OnTextChangeListener {
            override fun onTextChange(s: String) {
                LogUtils.d("输入监听", "${s.length} - ${password?.length}")
                rePassword = s

                // This field validates on its own length alone: typing a sixth digit here while
                // the first field holds four reaches validatePwd, which shows the six-digit toast.
                if (s.length == 6)
                    validatePwd()
            }

        })
        // Digits map to '*' by index, so digitChars and maskChars must stay the same length.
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

    // Holds the latest text of each field. The listeners write these values and getFirstPwd and
    // getSecondPwd read them back.
    var password: String? = null

    var rePassword: String? = null

    // Digits shown masked as '*' in the password fields
    var digitChars: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')
    var maskChars: CharArray = charArrayOf('*', '*', '*', '*', '*', '*', '*', '*', '*', '*')


    // Checks run in order: emptiness, then a length of six, then equality. Each failed check stops
    // with its own toast, and only a matching pair reaches the presenter with codeType.
    private fun validatePwd() {
        if (getFirstPwd().isNullOrEmpty() || getSecondPwd().isNullOrEmpty()) {
            showToast("支付密码不能为空")
            return
        }
        if (getSecondPwd()?.length != 6 || getFirstPwd()?.length != 6) {
            showToast("请输入6位数密码")
            return
        }
        if (getFirstPwd() != getSecondPwd()) {
            showToast("两次密码不一致")
            return
        }
        mPresenter?.setPayPasswd(codeType)
    }

    override fun getFirstPwd(): String? {
        return password
    }

    override fun getSecondPwd(): String? {
        return rePassword
    }

    var code: String? = null
    // codeType starts as an empty string, and initView overwrites it with whatever mReceiverData
    // returns for "codeType", which may be null.
    var codeType: String? = ""
    override fun getVerifyCode(): String? {
        return code
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("设置交易密码")
        code = mReceiverData?.getString("verifyCode")
        codeType = mReceiverData?.getString("codeType")
        if (codeType == "15") {
            setActionBarCommonTitle("设置新密码")
        }

    }


    override fun getLayoutID(): Int = R.layout.activity_pay_password_setting


    override fun getChildPresent(): PayPasswordSettingPresenter {
        return PayPasswordSettingPresenter()
    }

    // Builds a CashAccountEvent carrying the given code, sets refresh and passes the event to
    // sendEvent. Only showSetResult calls this.
    private fun sendRefreshViewEvent(cashAccountRefreshCode: Int) {
        val event = CashAccountEvent()
        event.code = cashAccountRefreshCode
        event.refresh = true
        sendEvent(event)
    }

}
