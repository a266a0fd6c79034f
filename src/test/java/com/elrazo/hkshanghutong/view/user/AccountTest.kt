/*
 * Drives the account screens through AppTest's helpers. Each test launches a screen, types into
 * its fields and clicks its controls, then reads the last toast, the next started screen and
 * SPUtils.userInfo. Phone numbers and SMS codes come from the test server object. smsCode returns
 * the code it holds for a number once a send has happened. The tests treat newAccount's number as
 * registered with DEMO_PASSWORD. Because the password and cancel tests use that number, they leave
 * DEMO_MOBILE as it was. The private logIn helper is used after a register, reset, change or
 * cancel to show what the server now accepts.
 */
package com.elrazo.hkshanghutong.view.user

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.user.activity.choice.ChoiceLoginActivity
import com.elrazo.hkshanghutong.view.user.activity.confirmLogin.ConfirmLoginActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginID.LoginIdActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPhone.LoginPhoneActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import com.elrazo.hkshanghutong.view.user.activity.logout.LogoutActivity
import com.elrazo.hkshanghutong.view.user.activity.modify.account.ModifyAccountActivity
import com.elrazo.hkshanghutong.view.user.activity.modify.pwd.ModifyPwdActivity
import com.elrazo.hkshanghutong.view.user.activity.modify.result.ModifyPwdResultActivity
import com.elrazo.hkshanghutong.view.user.activity.pwd.ChangeUrlActivity
import com.elrazo.hkshanghutong.view.user.activity.pwd.ForgetPwdActivity
import com.elrazo.hkshanghutong.view.user.activity.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Register, reset, change and cancel an account, and the login screens nothing opens. */
class AccountTest : AppTest() {

    /** Logs in through the login screen; the toast when it fails, else null. */
    private fun logIn(mobile: String, password: String): String? {
        // Clearing the stored session first means the token check below reflects only this login,
        // not a session left by signIn or an earlier call.
        SPUtils.userInfo = null
        val login = launch(LoginPwdActivity::class.java)
        login.type(R.id.mPhone, mobile)
        login.type(R.id.mPwd, password)
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        // Drains every started intent, so the caller's next nextStarted or nextScreen does not see
        // the screen this login opened.
        while (nextStarted() != null) continue
        // Success is judged by a non-empty token in the saved session, not by which screen opened.
        // On failure the last toast carries the reason, whether from the form checks or the
        // server.
        return if (SPUtils.userInfo?.token.isNullOrEmpty()) lastToast() else null
    }

    // US4
    @Test
    fun registerWithTheSmsCodeThenLogIn() {
        // This number is used nowhere else in these tests, so registering it is expected to
        // succeed rather than hit the registered-number refusal.
        val mobile = "13700001111"
        val login = launch(LoginPwdActivity::class.java)
        login.click(R.id.mRegisterTv)
        assertEquals(RegisterActivity::class.java.name, nextScreen())
        val register = launch(RegisterActivity::class.java)
        register.type(R.id.mPhone, mobile)
        register.type(R.id.mPwd, "qwer1234")
        register.type(R.id.mConfirmPwd, "qwer1234")
        // A code must be sent before server.smsCode can return it; the !! below fails the test if
        // nothing was sent.
        register.click(R.id.mSend)
        assertEquals("验证码已发送，5分钟内有效", lastToast())
        register.type(R.id.mCode, server.smsCode(mobile)!!)
        // Registering without ticking the agreement box is refused with a toast; the box is ticked
        // only at the next step.
        register.click(R.id.mRegister)
        assertEquals("请勾选用户服务协议和隐私政策！", lastToast())
        register.click(R.id.mIvCheck)
        register.click(R.id.mRegister)
        // nextStarted returns the intent itself, so its extras can be checked. The registered
        // number travels in the "extra_key" bundle under "mobile".
        val next = nextStarted()!!
        assertEquals(LoginPwdActivity::class.java.name, next.component!!.className)
        assertEquals(mobile, next.getBundleExtra("extra_key")!!.getString("mobile"))
        assertTrue(register.isFinishing)
        // the login screen it opens holds the number; the new password logs in
        val again = launch(LoginPwdActivity::class.java, next)
        assertEquals(mobile, (again.view(R.id.mPhone) as TextView).text.toString())
        // A null result from logIn means a token was stored, so the new password works on the
        // server.
        assertNull(logIn(mobile, "qwer1234"))
    }

    // US4
    @Test
    fun aRegisteredNumberIsRefused() {
        // DEMO_MOBILE is already registered, so the server refuses it even with a valid code and a
        // ticked agreement, and no screen opens.
        val register = launch(RegisterActivity::class.java)
        register.type(R.id.mPhone, DEMO_MOBILE)
        register.type(R.id.mPwd, "qwer1234")
        register.type(R.id.mConfirmPwd, "qwer1234")
        register.click(R.id.mSend)
        register.type(R.id.mCode, server.smsCode(DEMO_MOBILE)!!)
        register.click(R.id.mIvCheck)
        register.click(R.id.mRegister)
        assertEquals("该手机号已注册", lastToast())
        assertNull(nextScreen())
    }

    // US4
    @Test
    fun aMistypedConfirmPasswordIsRefused() {
        val mobile = "13700002222"
        val register = launch(RegisterActivity::class.java)
        register.type(R.id.mPhone, mobile)
        register.type(R.id.mPwd, "qwer1234")
        // The confirmation differs only by two swapped final characters. The refusal leaves the
        // register screen open and opens nothing.
        register.type(R.id.mConfirmPwd, "qwer1243")
        register.click(R.id.mSend)
        register.type(R.id.mCode, server.smsCode(mobile)!!)
        register.click(R.id.mIvCheck)
        register.click(R.id.mRegister)
        assertEquals("两次密码不一致", lastToast())
        assertNull(nextScreen())
        assertFalse(register.isFinishing)
    }

    // US5
    @Test
    fun resetAForgottenPassword() {
        val mobile = server.newAccount()
        val login = launch(LoginPwdActivity::class.java)
        login.click(R.id.mForPwd)
        val next = nextStarted()!!
        assertEquals(ForgetPwdActivity::class.java.name, next.component!!.className)
        val forget = launch(ForgetPwdActivity::class.java, next)
        forget.type(R.id.mPhone, mobile)
        forget.click(R.id.mSend)
        val code = server.smsCode(mobile)!!
        // Once a code is sent the send button is disabled.
        assertFalse(forget.view(R.id.mSend).isEnabled)
        forget.type(R.id.mCode, code)
        forget.type(R.id.mPwd, "newpass123")
        forget.type(R.id.mConfirmPwd, "newpass124")
        forget.click(R.id.mConfirm)
        assertEquals("两次密码不一致", lastToast())
        forget.type(R.id.mConfirmPwd, "newpass123")
        // Picks a six-digit code that is sure to differ from the real one: 111111 if the server's
        // code is 000000, else 000000.
        forget.type(R.id.mCode, if (code == "000000") "111111" else "000000")
        forget.click(R.id.mConfirm)
        assertEquals("验证码错误", lastToast())
        // A wrong code leaves the screen open; only the correct code at the next step finishes it.
        assertFalse(forget.isFinishing)
        forget.type(R.id.mCode, code)
        forget.click(R.id.mConfirm)
        assertTrue(forget.isFinishing)
        // The old password must now fail and the new one succeed, which shows the server stored
        // the change.
        assertEquals("账号或密码错误", logIn(mobile, DEMO_PASSWORD))
        assertNull(logIn(mobile, "newpass123"))
    }

    // US5
    @Test
    fun aMistypedNumberCanBeCorrectedToGetTheResetCode() {
        val mobile = server.newAccount()
        val forget = launch(ForgetPwdActivity::class.java)
        // This number has no account, so sending fails with a toast. The send button stays
        // enabled, so a corrected number can be sent at once.
        forget.type(R.id.mPhone, "13600000001")
        forget.click(R.id.mSend)
        assertEquals("账号不存在", lastToast())
        assertTrue(forget.view(R.id.mSend).isEnabled)
        forget.type(R.id.mPhone, mobile)
        forget.click(R.id.mSend)
        // smsCode is non-null only once the server has sent a code to that number.
        assertTrue(server.smsCode(mobile) != null)
    }

    // US6
    @Test
    fun changeTheLoginPassword() {
        val mobile = server.newAccount()
        // Signing in with the new account makes it the session the modify screen works on.
        signIn(mobile)
        val modify = launch(ModifyPwdActivity::class.java)
        modify.type(R.id.mOldPwd, DEMO_PASSWORD)
        modify.type(R.id.mNewPwd, DEMO_PASSWORD)
        modify.type(R.id.mConfirmPwd, DEMO_PASSWORD)
        // The code is only a placeholder here, since no code has been sent. The same-old-and-new
        // password rule refuses the form first.
        modify.type(R.id.mCode, "123456")
        modify.click(R.id.mConfirm)
        assertEquals("新密码不可以与旧密码一致", lastToast())
        modify.click(R.id.mSend)
        val code = server.smsCode(mobile)!!
        // A wrong old password with a real code is refused by the server, and no result screen
        // opens.
        modify.type(R.id.mOldPwd, "wrong1234")
        modify.type(R.id.mNewPwd, "change123")
        modify.type(R.id.mConfirmPwd, "change123")
        modify.type(R.id.mCode, code)
        modify.click(R.id.mConfirm)
        assertEquals("原密码错误", lastToast())
        assertNull(nextScreen())
        modify.type(R.id.mOldPwd, DEMO_PASSWORD)
        modify.click(R.id.mConfirm)
        // Only after the old password is corrected does the result screen open.
        assertEquals(ModifyPwdResultActivity::class.java.name, nextScreen())
        assertEquals("账号或密码错误", logIn(mobile, DEMO_PASSWORD))
        assertNull(logIn(mobile, "change123"))
    }

    // US7
    @Test
    fun cancelTheAccount() {
        val mobile = server.newAccount()
        signIn(mobile)
        val logout = launch(LogoutActivity::class.java)
        // Cancelling first asks for confirmation in a dialog, and its mConfirm button carries it
        // out.
        logout.click(R.id.mTvLogout)
        val dialog = latestDialog()!!
        assertTrue(texts(dialog.window!!.decorView).contains("您确定要注销当前账户吗？"))
        click(dialog.findViewById<View>(R.id.mConfirm))
        // After cancellation the login screen opens and the session is cleared. The server then
        // reports the number as having no account.
        assertEquals(LoginPwdActivity::class.java.name, nextScreen())
        assertNull(SPUtils.userInfo)
        assertEquals("账号不存在", logIn(mobile, DEMO_PASSWORD))
    }

    // US8
    @Test
    fun modifyAccountOnlySwitchesItsForm() {
        val modify = launch(ModifyAccountActivity::class.java)
        // Clicking confirm submits nothing: it hides the old-account section, shows the
        // new-account section and relabels the button.
        modify.click(R.id.mConfirm)
        assertEquals("完成", (modify.view(R.id.mConfirm) as TextView).text)
        assertEquals(View.GONE, modify.findViewById<View>(R.id.mOldLL).visibility)
        assertEquals(View.VISIBLE, modify.view(R.id.mNewLL).visibility)
    }

    // US9
    @Test
    fun theChoiceScreenLeadsToTheIdLogin() {
        // Both buttons only navigate. The phone-state permission is granted before the ID login
        // screen is launched.
        val choice = launch(ChoiceLoginActivity::class.java)
        choice.click(R.id.mRegister)
        assertEquals(RegisterActivity::class.java.name, nextScreen())
        choice.click(R.id.mPhone)
        assertEquals(LoginIdActivity::class.java.name, nextScreen())
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val login = launch(LoginIdActivity::class.java)
        login.type(R.id.mPhone, DEMO_MOBILE)
        // A three-character password is refused by the client check before any login succeeds.
        login.type(R.id.mPwd, "abc")
        login.click(R.id.mLogin)
        assertEquals("请输入正确的密码", lastToast())
        login.type(R.id.mPwd, DEMO_PASSWORD)
        login.click(R.id.mLogin)
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals(DEMO_MOBILE, SPUtils.userInfo!!.mobile)
    }

    // US10
    @Test
    fun thePhoneLoginScreensOnlyNavigate() {
        // Neither screen logs in: confirm only shows a toast and leaves the session empty, and the
        // forgot-password link opens the reset screen.
        val phone = launch(LoginPhoneActivity::class.java)
        phone.click(R.id.mNext)
        assertEquals(ConfirmLoginActivity::class.java.name, nextScreen())
        val confirm = launch(ConfirmLoginActivity::class.java)
        confirm.click(R.id.mConfirm)
        assertEquals("确认登录", lastToast())
        assertNull(SPUtils.userInfo)
        confirm.click(R.id.mForPwd)
        assertEquals(ForgetPwdActivity::class.java.name, nextScreen())
    }

    // US11
    @Test
    fun pickingAServerEnvironmentStoresItAndExits() {
        val screen = launch(ChangeUrlActivity::class.java)
        // The production radio button starts checked. Checking the dev one raises a confirmation
        // dialog.
        assertTrue((screen.view(R.id.rb_prd) as RadioButton).isChecked)
        (screen.view(R.id.rb_dev) as RadioButton).isChecked = true
        val dialog = latestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("确定切换为开发环境？"))
        // The positive button must make triesToExit return true. Afterwards environment 1 is
        // stored under CURRENT_ENV and the screen is finishing.
        assertTrue(triesToExit { click(dialog.getButton(DialogInterface.BUTTON_POSITIVE)) })
        assertEquals(1, SPUtils.getIntValue(SPUtils.CURRENT_ENV))
        assertTrue(screen.isFinishing)
    }
}
