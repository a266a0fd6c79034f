/*
 * Covers the settings screen reached from the Mine tab: the version row's toast, the agreement
 * rows that start WebViewActivity with URLs from Constants, and logging out. Log-out is checked in
 * three stages: the confirm dialog alone changes nothing, confirming clears the stored user and
 * opens the login screen, and the old token is then refused by the server.
 */
package com.elrazo.hkshanghutong.view.mine

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.mine.activity.setting.SettingActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** MI4 settings (version check, the agreement pages) and MI5 log out. */
class SettingsTest : MineTest() {

    /**
     * Opens settings through the Mine tab as M1.
     */
    private fun settings(): SettingActivity {
        openMine(M1).row("设置")
        return follow(SettingActivity::class.java)
    }

    // MI4
    @Test
    fun settingsChecksTheVersionAndOpensTheAgreements() {
        val settings = settings()
        // The version label holds a "V" prefix.
        assertTrue(settings.texts().contains("V"))
        settings.tap(R.id.mVersion)
        assertEquals("目前是最新的版本", lastToast())
        settings.tap(R.id.mUser)
        // nextStarted returns the started intent without launching it, so only the target class
        // and the web_url extra are checked.
        val user = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, user.component!!.className)
        assertEquals(Constants.URL.USER_AGREEMENT_URL, user.extras().getString("web_url"))
        settings.tap(R.id.mPolicy)
        assertEquals(Constants.URL.PRIVACY_POLICY_URL, nextStarted()!!.extras().getString("web_url"))
    }

    // MI5
    @Test
    fun loggingOutAsksFirstThenEndsTheSession() {
        val settings = settings()
        // The token is kept so it can be compared now and replayed after logging out.
        val token = SPUtils.userInfo!!.token
        settings.tap(R.id.mLoginOut)
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        // Showing the dialog alone leaves the session as it was.
        assertEquals(token, SPUtils.userInfo!!.token)
        click(dialog.findViewById(R.id.mConfirm))
        follow(LoginPwdActivity::class.java)
        assertNull(SPUtils.userInfo)
        // Confirming clears the stored user and closes settings as well as opening login.
        assertTrue(settings.isFinishing)
        // the server has dropped the session: the old token is refused
        SPUtils.setUserInfo(com.google.gson.Gson().fromJson("{\"token\":\"$token\"}", com.elrazo.hkshanghutong.model.data.user.UserResponse.UserInfo::class.java))
        // Opening settings with the replayed token lands on login, which shows the server no
        // longer accepts it.
        launch(SettingActivity::class.java)
        follow(LoginPwdActivity::class.java)
    }
}
