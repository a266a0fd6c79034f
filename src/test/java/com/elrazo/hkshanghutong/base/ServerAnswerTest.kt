package com.elrazo.hkshanghutong.base

import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.analys.CustomGsonConverterFactory
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.remote.ApiResposity
import com.elrazo.hkshanghutong.model.remote.api.ApiService
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.mine.activity.userInfo.UserInfoActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.net.ServerSocket
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.concurrent.TimeUnit

/** How BasePresenter handles the server's answers (outer code) and failed requests, as the user meets them. */
class ServerAnswerTest : AppTest() {

    private fun drainStarted() {
        while (nextStarted() != null) Unit
    }

    /** The app's repository as Api builds it (converter, call adapter), at another address. */
    private fun repoAt(url: String, client: OkHttpClient = MyApp.globalOkHttpClient) = ApiResposity(
            Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(CustomGsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService::class.java))

    @Test
    fun answer0000ReachesTheScreensSuccessCallback() {
        signIn()
        drainStarted()
        val screen = launch(UserInfoActivity::class.java)
        // getMerchantStatus answered 0000 with status "0": the screen shows the real-name entry
        assertEquals("待实名", (screen.view(R.id.mVerifiedName) as TextView).text.toString())
        assertEquals(null, nextScreen())
        assertTrue(!SPUtils.userInfo?.token.isNullOrEmpty())
    }

    @Test
    fun answer0001ClearsTheSessionAndGoesToLoginOnce() {
        // a session the server does not know (expired): both of the screen's requests get 0001
        SPUtils.userInfo = Gson().fromJson("""{"token":"expired-token","officeCode":"OC1","mobile":"$DEMO_MOBILE"}""",
                UserResponse.UserInfo::class.java)
        val toasts = ShadowToast.shownToastCount()
        launch(UserInfoActivity::class.java)
        assertEquals("登录已失效，请重新登录", lastToast())
        assertEquals(1, ShadowToast.shownToastCount() - toasts)
        assertNull(SPUtils.userInfo)
        assertEquals(LoginPwdActivity::class.java.name, nextScreen())
        assertNull("the login screen is asked for once", nextScreen())
    }

    @Test
    fun answer0001ToATabPageGoesToLoginThroughItsScreen() {
        SPUtils.userInfo = Gson().fromJson("""{"token":"expired-token","officeCode":"OC1","mobile":"$DEMO_MOBILE"}""",
                UserResponse.UserInfo::class.java)
        val toasts = ShadowToast.shownToastCount()
        launch(MainActivity::class.java) // the home page (a BaseFragment) asks for its menus
        assertEquals("登录已失效，请重新登录", lastToast())
        assertEquals(1, ShadowToast.shownToastCount() - toasts)
        assertNull(SPUtils.userInfo)
        assertEquals(LoginPwdActivity::class.java.name, nextScreen())
        assertNull(nextScreen())
    }

    @Test
    fun answer8888AsksToLogInAgainAndItsConfirmGoesToLogin() {
        signIn()
        val first = SPUtils.userInfo
        signIn() // the same account logs in elsewhere: the first token is replaced
        drainStarted()
        SPUtils.userInfo = first
        val screen = launch(UserInfoActivity::class.java)
        val dialogs = screen.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>()
        assertEquals(1, dialogs.size)
        val dialog = dialogs[0].requireView()
        assertEquals("退出提示", dialog.findViewById<TextView>(R.id.mTitle).text.toString())
        assertEquals("您的账号已在其他设备登录，请重新登录", dialog.findViewById<TextView>(R.id.mContent).text.toString())
        assertEquals("nothing moves before the user confirms", null, nextScreen())
        click(dialog.findViewById<android.view.View>(R.id.mConfirm)!!)
        assertNull(SPUtils.userInfo)
        assertEquals(LoginPwdActivity::class.java.name, nextScreen())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun otherCodesAndFailedRequestsShowTheirMessage() {
        /** A login from a fresh login screen (its double-tap guard runs on the wall clock), its requests sent to [repo]. */
        fun login(repo: ApiResposity? = null): String? {
            val screen = launch(LoginPwdActivity::class.java)
            repo?.let { screen.mPresenter!!.setDebugIOs(it) }
            screen.type(R.id.mPhone, DEMO_MOBILE)
            screen.type(R.id.mPwd, DEMO_PASSWORD)
            screen.click(R.id.mIvCheck)
            screen.click(R.id.mLogin)
            return lastToast()
        }

        // a server key the app does not hold: the server cannot read the request and answers 9999
        val other = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val serverPub = SPUtils.getValue("SERVER_PUB_KEY")
        SPUtils.setValue("SERVER_PUB_KEY", Base64.getEncoder().encodeToString(other.public.encoded))
        assertEquals("请求解密失败", login())
        SPUtils.setValue("SERVER_PUB_KEY", serverPub)

        // nothing listens on the port
        val deadPort = ServerSocket(0).use { it.localPort }
        assertEquals("网络不稳，请检查网络", login(repoAt("http://127.0.0.1:$deadPort/")))

        MockWebServer().use { web ->
            web.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
            web.enqueue(MockResponse().setResponseCode(500).setBody("Internal Server Error"))
            web.enqueue(MockResponse().setBody("<html>502 Bad Gateway</html>"))
            val quick = MyApp.globalOkHttpClient.newBuilder().readTimeout(200, TimeUnit.MILLISECONDS).build()
            val repo = repoAt(web.url("/").toString(), quick)
            assertEquals("网络链接超时，请稍后再试", login(repo))
            assertEquals("数据响应异常", login(repo))
            // the converter fails on a reply that is not JSON: the same message
            assertEquals("数据响应异常", login(repo))
            assertEquals(3, web.requestCount)
        }
        // another code with an empty message: nothing to show, but the loading dialog closes
        MockWebServer().use { web ->
            web.enqueue(MockResponse().setBody("""{"code":"9999","msg":""}"""))
            login(repoAt(web.url("/").toString()))
            assertFalse(latestDialog()!!.isShowing)
        }
        assertNull(SPUtils.userInfo)
        assertNull(nextScreen())
    }
}
