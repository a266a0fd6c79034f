/*
 * Checks the login flows against the test server. loginScreen fills the form, the test clicks
 * controls, and the outcome is read from the last toast, the next started screen and the values
 * SPUtils stores. Client checks refuse bad input before anything is stored: phone length and
 * format, password rule, agreement box and code length. Server answers decide the rest. The user
 * helper builds a UserResponse.UserInfo with a chosen token. That lets a test plant a session the
 * server does not know or has replaced.
 */
package com.elrazo.hkshanghutong.view.user

import android.view.View
import android.widget.TextView
import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.partner.fragment.partner2.PartnerActivity
import com.elrazo.hkshanghutong.view.serviceProvider.ServiceProviderMainActivity
import com.elrazo.hkshanghutong.view.user.activity.columnsOEM.ColumnsOemActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Logging in (password, SMS code, face check) and the server answers that end a session. */
class LoginTest : AppTest() {

    /**
     * Only types the number and password and clicks nothing. Each test decides whether to tick the
     * agreement box and which button to press.
     */
    private fun loginScreen(mobile: String, password: String): LoginPwdActivity {
        val login = launch(LoginPwdActivity::class.java)
        login.type(R.id.mPhone, mobile)
        login.type(R.id.mPwd, password)
        return login
    }

    /** A login reply as the server gives it, with this token. */
    private fun user(token: String) = UserResponse.UserInfo("OC0", "OC0", "", DEMO_MOBILE, "1", token, "0000",
            DEMO_MOBILE, "成功", "0", "1", "OC0", "0", "0", "OEM0001")

    // US1
    @Test
    fun passwordLoginOpensTheMainScreen() {
        val login = loginScreen(DEMO_MOBILE, DEMO_PASSWORD)
        // mIvCheck toggles the agreement box, so clicking it once ticks it and a second click
        // unticks it.
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertTrue(login.isFinishing)
        assertEquals(DEMO_MOBILE, SPUtils.userInfo!!.mobile)
        // A successful password login stores the reply's OEM uid, sets LOGIN_TYPE to "0" and
        // stores "false" under isTourist.
        assertEquals("OEM0001", SPUtils.getValue("OEM_UID"))
        assertEquals("0", SPUtils.getValue("LOGIN_TYPE"))
        assertEquals("false", SPUtils.getValue("isTourist"))
    }

    // US1
    @Test
    fun anAccountOfSeveralOemsLogsInWithTheOnePicked() {
        // This number belongs to several OEMs, so the login opens the OEM picker instead of the
        // main screen.
        val login = loginScreen("13312345679", DEMO_PASSWORD)
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        val picker = nextStarted()!!
        assertEquals(ColumnsOemActivity::class.java.name, picker.component!!.className)
        val oems = launch(ColumnsOemActivity::class.java, picker)
        assertTrue(oems.texts().contains("第二机构"))
        // Ticking the switch in the second row picks the second OEM. The picker finishes, the main
        // screen opens, and that OEM's uid is stored.
        click(all(oems.window.decorView, R.id.mCbColumnsSwitch)[1])
        assertTrue(oems.isFinishing)
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals("OEM0002", SPUtils.getValue("OEM_UID"))
        assertEquals("13312345679", SPUtils.userInfo!!.mobile)
    }

    // US1
    @Test
    fun theServiceProviderToggleOpensTheProviderShell() {
        val login = loginScreen(DEMO_MOBILE, DEMO_PASSWORD)
        // The toggle relabels itself, and the login then opens the provider shell with LOGIN_TYPE
        // "1" instead of the main screen.
        login.click(R.id.myServiceProvider)
        assertEquals("切换用户", (login.view(R.id.myServiceProvider) as TextView).text)
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        assertEquals(ServiceProviderMainActivity::class.java.name, nextScreen())
        assertEquals("1", SPUtils.getValue("LOGIN_TYPE"))
    }

    // US1, US2
    @Test
    fun inputIsCheckedBeforeAnyRequest() {
        // Ten digits, one short of a mobile number, is refused for length. The eleven-digit number
        // typed next is refused for its format.
        val login = loginScreen("1331234567", DEMO_PASSWORD)
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        assertEquals("请输入正确的手机号", lastToast())
        login.type(R.id.mPhone, "12312345678")
        login.click(R.id.mLogin)
        assertEquals("手机号格式错误", lastToast())
        login.type(R.id.mPhone, DEMO_MOBILE)
        // Both abc123 and abcdefgh are refused by the same password rule, while DEMO_PASSWORD
        // passes it.
        login.type(R.id.mPwd, "abc123")
        login.click(R.id.mLogin)
        assertEquals("请输入正确的密码", lastToast())
        login.type(R.id.mPwd, "abcdefgh")
        login.click(R.id.mLogin)
        assertEquals("请输入正确的密码", lastToast())
        login.type(R.id.mPwd, DEMO_PASSWORD)
        // The second click unticks the agreement box, so the otherwise valid form is refused for
        // the agreement alone.
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        assertEquals("请阅读并同意协议", lastToast())
        assertNull(nextScreen())
        assertNull(SPUtils.userInfo)
    }

    // US1
    @Test
    fun aWrongPasswordIsRefusedByTheServer() {
        // This form passes every client check, so the refusal toast comes from the server.
        val login = loginScreen(DEMO_MOBILE, "abc123456")
        login.click(R.id.mIvCheck)
        login.click(R.id.mLogin)
        assertEquals("账号或密码错误", lastToast())
        assertNull(nextScreen())
        assertNull(SPUtils.userInfo)
    }

    // US2
    @Test
    fun smsLoginUsesTheCodeTheServerSent() {
        // An empty password is fine here because tab 1 switches the screen to code login.
        val login = loginScreen(DEMO_MOBILE, "")
        (login.view(R.id.mTabLayout) as XTabLayout).getTabAt(1)!!.select()
        login.click(R.id.mIvCheck)
        // A five-digit code is refused for its length before any code has been sent.
        login.type(R.id.mCode, "12345")
        login.click(R.id.mLogin)
        assertEquals("请输入6位的验证码", lastToast())
        login.click(R.id.mSend)
        assertEquals("验证码已发送，5分钟内有效", lastToast())
        // After one second of the countdown the button reads 5, one more digit and s, and it stays
        // disabled.
        idle(1000)
        // the send button counts down and takes no second tap
        assertTrue((login.view(R.id.mSend) as TextView).text.matches(Regex("5\\ds")))
        assertFalse(login.view(R.id.mSend).isEnabled)
        val code = server.smsCode(DEMO_MOBILE)!!
        // Picks a code that is sure to be wrong: 111111 if the real code is 000000, else 000000.
        login.type(R.id.mCode, if (code == "000000") "111111" else "000000")
        login.click(R.id.mLogin)
        assertEquals("验证码错误", lastToast())
        assertNull(nextScreen())
        login.type(R.id.mCode, code)
        login.click(R.id.mLogin)
        assertEquals(MainActivity::class.java.name, nextScreen())
        assertEquals(DEMO_MOBILE, SPUtils.userInfo!!.mobile)
    }

    // US3
    @Test
    fun theFaceCheckEndsAtTheVerifierFailure() {
        val login = loginScreen(DEMO_MOBILE, DEMO_PASSWORD)
        val info = user("T1")
        // nothing in the app calls startFace: the check is started as its entry, with a login reply
        LoginPwdActivity::class.java.getDeclaredMethod("startFace", UserResponse.UserInfo::class.java)
                .apply { isAccessible = true }.invoke(login, info)
        // Runs the queued work so the face check reaches its failure toast. After that no session
        // is stored and no screen opens.
        idle()
        assertEquals("网络异常", lastToast())
        assertNull(SPUtils.userInfo)
        assertNull(nextScreen())
    }

    // US1
    @Test
    fun anUnknownTokenSendsTheUserBackToLogin() {
        // The server knows no session with this token, so PartnerActivity's request ends the
        // session with a toast and reopens login.
        SPUtils.userInfo = user("no-such-token")
        launch(PartnerActivity::class.java)
        assertEquals("登录已失效，请重新登录", lastToast())
        assertEquals(LoginPwdActivity::class.java.name, nextScreen())
        assertNull(SPUtils.userInfo)
    }

    // US1
    @Test
    fun aTokenReplacedByANewerLoginShowsTheForcedLogoutDialog() {
        // Signs the same account in twice, then puts the first login's token back as the stored
        // session.
        signIn()
        val old = SPUtils.userInfo!!
        signIn()
        SPUtils.userInfo = old
        val partners = launch(PartnerActivity::class.java)
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        val shown = texts(dialog.window!!.decorView)
        assertTrue(shown, shown.contains("退出提示") && shown.contains("您的账号已在其他设备登录，请重新登录"))
        // Confirming the dialog finishes the screen, clears the session and opens login.
        click(dialog.findViewById<View>(R.id.mConfirm))
        assertEquals(LoginPwdActivity::class.java.name, nextScreen())
        assertTrue(partners.isFinishing)
        assertNull(SPUtils.userInfo)
    }
}
