package com.elrazo.hkshanghutong.view.mine

import android.os.Bundle
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.mine.activity.modifyPasswordVerifyCode.ModifyPasswordVerifyCodeActivity
import com.elrazo.hkshanghutong.view.payment.openSmallAmountSwitch
import com.elrazo.hkshanghutong.view.mine.activity.payPasswordModify.PayPasswordModifyActivity
import com.elrazo.hkshanghutong.view.mine.activity.payPasswordSetting.PayPasswordSettingActivity
import com.elrazo.hkshanghutong.view.mine.activity.securitySettings.SecuritySettingsActivity
import com.elrazo.hkshanghutong.view.mine.activity.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** MI6: the payment password — set, change, reset with an SMS code, and the small-amount switch. */
class PayPasswordTest : MineTest() {

    /** Security settings as the settings screen opens it for a verified user. */
    private fun security(mobile: String): SecuritySettingsActivity {
        openMain(mobile)
        return launch(SecuritySettingsActivity::class.java, Bundle().apply {
            putString("mAuthStatus", "1")
        })
    }

    /** Sends the SMS code on the verify screen and types the code the server issued. */
    private fun verify(screen: ModifyPasswordVerifyCodeActivity, mobile: String) {
        screen.tap(R.id.mSend)
        screen.type(R.id.mCode, server.smsCode(mobile)!!)
        screen.tap(R.id.mNextBtn)
    }

    // MI6
    @Test
    fun aNewPasswordIsSetFromSettingsAndTheServerKeepsIt() {
        val main = openMine(M1)
        main.row("设置")
        val settings = follow(SettingActivity::class.java)
        settings.tap(R.id.mSecuritySetting)
        val security = follow(SecuritySettingsActivity::class.java)
        // no password yet: only "set" is offered
        assertEquals(View.VISIBLE, security.view(R.id.mSettingPwd).visibility)
        assertEquals(View.GONE, security.view(R.id.mModifyPwd).visibility)
        security.tap(R.id.mSettingPwd)
        val verify = follow(ModifyPasswordVerifyCodeActivity::class.java)
        verify(verify, M1)
        val set = follow(PayPasswordSettingActivity::class.java)
        set.type(R.id.setting_pwd, "135790")
        set.type(R.id.setting_re_pwd, "135790")
        assertEquals("设置成功", lastToast())
        assertTrue(set.isFinishing)
        // read back: security settings now offers change / reset and the switch
        val again = launch(SecuritySettingsActivity::class.java, Bundle().apply { putString("mAuthStatus", "1") })
        assertEquals(View.GONE, again.view(R.id.mSettingPwd).visibility)
        assertEquals(View.VISIBLE, again.view(R.id.mModifyPwd).visibility)
        assertEquals(View.VISIBLE, again.view(R.id.mForgetPwd).visibility)
    }

    // MI6
    @Test
    fun theNewPasswordMustBeSixDigitsTwiceTheSameAndNotTooSimple() {
        openMain(M1)
        val set = launch(PayPasswordSettingActivity::class.java, Bundle().apply {
            putString("codeType", "13")
            putString("verifyCode", "000000")
        })
        set.type(R.id.setting_pwd, "13579")
        set.type(R.id.setting_re_pwd, "135790")
        assertEquals("请输入6位数密码", lastToast())
        set.type(R.id.setting_pwd, "135790")
        set.type(R.id.setting_re_pwd, "135791")
        assertEquals("两次密码不一致", lastToast())
        // both checks stop before the request: the wrong SMS code has not been seen by the server yet
        set.type(R.id.setting_re_pwd, "135790")
        assertEquals("验证码错误", lastToast())
        assertFalse(set.isFinishing)
    }

    // MI6
    @Test
    fun aTooSimplePasswordIsRefusedByTheServer() {
        openMain(M1)
        val verify = launch(ModifyPasswordVerifyCodeActivity::class.java, Bundle().apply { putString("codeType", "13") })
        verify(verify, M1)
        val set = follow(PayPasswordSettingActivity::class.java)
        set.type(R.id.setting_pwd, "111111")
        set.type(R.id.setting_re_pwd, "111111")
        assertEquals("密码复杂度不高,请重新设置", lastToast())
        assertEquals("", set.view(R.id.setting_pwd).let { (it as android.widget.TextView).text.toString() })
    }

    // MI6
    @Test
    fun aPasswordRefusedAsTooSimpleCanBeEnteredAgain() {
        // an account of its own: the password set here stays on the server
        val mobile = server.newAccount()
        signIn(mobile)
        // the verify screen reads the mobile from this preference (as setPayPassword of the payment tests)
        com.elrazo.hkshanghutong.utils.SPUtils.setValue("reservedMobile", mobile)
        val verify = launch(ModifyPasswordVerifyCodeActivity::class.java, Bundle().apply { putString("codeType", "13") })
        verify(verify, mobile)
        val set = follow(PayPasswordSettingActivity::class.java)
        set.type(R.id.setting_pwd, "111111")
        set.type(R.id.setting_re_pwd, "111111")
        assertFalse(set.isFinishing)
        set.type(R.id.setting_pwd, "135790")
        set.type(R.id.setting_re_pwd, "135790")
        assertEquals("设置成功", lastToast())
        assertTrue(set.isFinishing)
    }

    // MI6
    @Test
    fun theVerifyScreenWantsASixDigitCode() {
        openMain(M1)
        val verify = launch(ModifyPasswordVerifyCodeActivity::class.java, Bundle().apply { putString("codeType", "13") })
        verify.tap(R.id.mNextBtn)
        assertEquals("请输入短信验证码", lastToast())
        verify.type(R.id.mCode, "123")
        verify.tap(R.id.mNextBtn)
        assertEquals("请输入6位的验证码", lastToast())
        assertEquals(null, nextScreen())
    }

    // MI6
    @Test
    fun thePasswordIsChangedWithTheOldOne() {
        val security = security(M2)
        assertEquals(View.VISIBLE, security.view(R.id.mModifyPwd).visibility)
        security.tap(R.id.mModifyPwd)
        val modify = follow(PayPasswordModifyActivity::class.java)
        // a wrong old password is refused by the server and the screen stays
        modify.type(R.id.old_pwd, "246802")
        modify.type(R.id.setting_pwd, "246813")
        modify.type(R.id.setting_re_pwd, "246813")
        assertEquals("原支付密码错误", lastToast())
        assertFalse(modify.isFinishing)
        // two new entries that differ never reach the server
        modify.type(R.id.setting_re_pwd, "246814")
        assertEquals("两次密码不一致", lastToast())
        modify.type(R.id.old_pwd, "135790")
        assertEquals("两次密码不一致", lastToast())
        modify.type(R.id.setting_re_pwd, "246813")
        assertEquals("修改成功", lastToast())
        assertTrue(modify.isFinishing)
        // the server now holds the new password: the old one no longer opens the switch, the new one does
        assertEquals("支付密码错误", openSmallAmountSwitch(launch(SecuritySettingsActivity::class.java), "135790"))
        assertEquals(null, openSmallAmountSwitch(launch(SecuritySettingsActivity::class.java), "246813"))
    }

    // MI6
    @Test
    fun aForgottenPasswordIsResetWithAnSmsCode() {
        val security = security(M3)
        security.tap(R.id.mForgetPwd)
        val verify = follow(ModifyPasswordVerifyCodeActivity::class.java)
        assertEquals("15", verify.intent.extras().getString("codeType"))
        verify(verify, M3)
        val set = follow(PayPasswordSettingActivity::class.java)
        assertTrue(set.texts().contains("设置新密码"))
        set.type(R.id.setting_pwd, "975310")
        set.type(R.id.setting_re_pwd, "975310")
        assertEquals("您的新密码已设置成功", lastToast())
        assertEquals(null, openSmallAmountSwitch(launch(SecuritySettingsActivity::class.java), "975310"))
    }

    // MI6
    @Test
    fun theSmallAmountSwitchNeedsTheRightPasswordToOpen() {
        val security = security(M4)
        assertTrue(security.texts().contains("*温馨提示：开启小额免密时，在付款码交易低于200元时，无需再次验密。"))
        assertEquals(R.drawable.switch_close_im, shadowOf(security.view(R.id.mSwitchStatus).background).createdFromResId)
        // a refused password leaves the switch closed, and the next tap asks for the password again
        assertEquals("支付密码错误", openSmallAmountSwitch(security, "864200"))
        assertEquals(R.drawable.switch_close_im, shadowOf(security.view(R.id.mSwitchStatus).background).createdFromResId)
        assertEquals(null, openSmallAmountSwitch(security, "135790"))
        assertEquals(R.drawable.switch_open_im, shadowOf(security.view(R.id.mSwitchStatus).background).createdFromResId)
        // closing needs no password, and the server keeps it closed
        security.tap(R.id.mSwitchStatus)
        val again = launch(SecuritySettingsActivity::class.java)
        assertEquals(R.drawable.switch_close_im, shadowOf(again.view(R.id.mSwitchStatus).background).createdFromResId)
    }
}
