/*
 * Drives WebViewActivity on the test server's notice page and plays the page's side of the
 * JavaScript bridge. pageCalls finds the object the screen registered as WVJBInterface and passes
 * its notice method the JSON a page's callHandler sends. The tests cover the load itself, the
 * goto, clipboard and close actions, and the token reply the app evaluates as JavaScript once the
 * page has finished.
 */
package com.elrazo.hkshanghutong.view.main

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** In-app H5 pages: the page the app opens and what the page asks of the app through its bridge. */
class WebTest : AppTest() {

    /**
     * The API path segment of the server's base URL is swapped for the page path, so the same test
     * server serves the page.
     */
    private val page get() = server.baseUrl().replace("app-api/", "h5/notice.html")

    /**
     * Title and URL travel as extras; the empty default title suits tests that do not check the
     * header.
     */
    private fun web(title: String = ""): WebViewActivity =
            launch(WebViewActivity::class.java, Bundle().apply { putString("web_title", title); putString("web_url", page) })

    /** The page's call of the app's handler, as WebViewJavascriptBridge.callHandler sends it. */
    private fun Activity.pageCalls(action: String, value: String = "") {
        val webView = view(R.id.webView) as WebView
        // The object the screen handed to addJavascriptInterface under that name, as the shadow
        // WebView records it.
        val bridge = shadowOf(webView).getJavascriptInterface("WVJBInterface")
        val message = """{"handlerName":"nativeCallback","data":{"action":"$action","value":"$value"}}"""
        // notice is reached by reflection since the bridge's class is not known here; isAccessible
        // lets the call through whatever its visibility.
        bridge.javaClass.getMethod("notice", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
        idle()
    }

    // MN6
    @Test
    fun theScreenLoadsThePageUnderItsTitle() {
        val screen = web("用户协议")
        assertTrue(screen.texts().contains("用户协议"))
        val webView = screen.view(R.id.webView) as WebView
        // The screen must load exactly the URL it was given.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.userAgentString.contains("PartnerApp/"))
    }

    // MN6
    @Test
    fun thePageOpensPagesAndClosesItsScreen() {
        val screen = web()
        // goto opens another WebViewActivity whose web_url is the value, inside the extra_key
        // bundle.
        screen.pageCalls("goto", "$page?next=1")
        val next = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("$page?next=1", next.getBundleExtra("extra_key")!!.getString("web_url"))
        screen.pageCalls("clipboard", "邀请码 AB12")
        assertEquals("邀请码 AB12", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text.toString())
        // close with pre_refresh ends the screen with RESULT_OK and web_auto_refresh set in the
        // result intent.
        screen.pageCalls("close", "pre_refresh")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("web_auto_refresh", false))
    }

    // MN6
    @Test
    fun thePageGetsTheTokenAndCanLogTheUserOut() {
        signIn()
        val screen = web()
        val webView = screen.view(R.id.webView) as WebView
        // the page has loaded: the bridge goes in and the app's calls reach the page
        shadowOf(webView).webViewClient.onPageFinished(webView, page)
        idle()
        screen.pageCalls("refresh_loan_token")
        // The app's reply must address jsHandler and carry the token signIn stored.
        val js = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(js, js.contains("\"handlerName\":\"jsHandler\"") && js.contains(SPUtils.userInfo!!.token!!))
        // logout clears the stored user, opens password login and finishes the web screen.
        screen.pageCalls("logout")
        assertNull(SPUtils.userInfo)
        assertEquals(LoginPwdActivity::class.java.name, nextScreen())
        assertTrue(screen.isFinishing)
    }
}
