package com.elrazo.hkshanghutong.base

import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The input rules every presenter inherits, with the messages they show on the screen they serve. */
class BasePresenterRulesTest : AppTest() {

    @Test
    fun passwordAndPhoneRulesRefuseWithTheirMessage() {
        val presenter = launch(LoginPwdActivity::class.java).mPresenter!!
        fun refused(check: () -> Boolean): String? {
            ShadowToast.reset()
            return if (check()) lastToast() else null
        }
        // login password (isLogin): the messages do not tell the rule
        assertEquals("请输入登录密码", refused { presenter.checkPwd(" ", true) })
        assertEquals("请输入正确的密码", refused { presenter.checkPwd("abc1234", true) })
        assertEquals("请输入正确的密码", refused { presenter.checkPwd("abcdefgh", true) })
        // a new password: the messages tell the rule
        assertEquals("请输入密码", refused { presenter.checkPwd(null) })
        assertEquals("请输入8 - 16的字母及数字组合", refused { presenter.checkPwd("1234567") })
        assertEquals("请输入8 - 16的字母及数字组合", refused { presenter.checkPwd("12345678") })
        assertEquals(null, refused { presenter.checkPwd("abc12345") })
        assertEquals(null, refused { presenter.checkPwd("12345678a", true) })

        assertEquals("请输入正确的手机号", refused { presenter.checkPhone("") })
        assertEquals("请输入正确的手机号", refused { presenter.checkPhone("1331234567") })
        assertEquals("请输入正确的手机号", refused { presenter.checkPhone("133123456789") })
        assertEquals(null, refused { presenter.checkPhone(DEMO_MOBILE) })
    }

    @Test
    fun payPasswordCodingFlipsTheLowBitsOfDigitsButEightAndNine() {
        val presenter = launch(LoginPwdActivity::class.java).mPresenter!!
        assertEquals("3210765489", presenter.decrypt("0123456789"))
        // its own inverse: setting and checking a pay password send the same text for the same digits
        assertEquals("135790", presenter.decrypt(presenter.decrypt("135790")))
        // letters other than x, c, X, C change too
        assertEquals("bxcXC", presenter.decrypt("axcXC"))
    }
}
