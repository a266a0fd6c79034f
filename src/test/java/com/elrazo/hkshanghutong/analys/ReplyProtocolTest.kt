package com.elrazo.hkshanghutong.analys

import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.model.remote.ApiResposity
import com.elrazo.hkshanghutong.model.remote.api.ApiService
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The app's request (getSignParams: enck/encd/sign) and reply handling (CustomGsonResponseBodyConverter:
 * plain JSON, or the encrypted envelope it decrypts with the app's key and verifies) against the stand-in.
 */
class ReplyProtocolTest : AppTest() {

    @Test
    fun loginWorksWithPlainAndWithEncryptedReplies() {
        signIn()
        val plain = SPUtils.userInfo!!
        assertEquals(DEMO_MOBILE, plain.mobile)
        assertEquals(32, plain.token!!.length)
        assertTrue(plain.officeCode!!.startsWith("OC"))
        assertEquals(MainActivity::class.java.name, nextScreen())
        server.setEncryptReplies(true)
        try {
            signIn()
        } finally {
            server.setEncryptReplies(false)
        }
        val decrypted = SPUtils.userInfo!!
        assertEquals(DEMO_MOBILE, decrypted.mobile)
        assertEquals(plain.officeCode, decrypted.officeCode)
        assertNotEquals(plain.token, decrypted.token)
        assertEquals(MainActivity::class.java.name, nextScreen())
    }

    @Test
    fun anEncryptedReplyWithATamperedSignIsRefused() {
        val http = OkHttpClient()
        // passes the app's requests to the stand-in and changes one character of the sign of its encrypted replies
        val relay = MockWebServer()
        relay.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val forward = Request.Builder().url(server.baseUrl() + request.path!!.removePrefix("/"))
                        .post(RequestBody.create(MediaType.parse(request.getHeader("Content-Type")!!), request.body.readUtf8()))
                        .build()
                val reply = JsonParser.parseString(http.newCall(forward).execute().body()!!.string()).asJsonObject
                val sign = reply.get("sign").asString
                reply.addProperty("sign", sign.dropLast(1) + (if (sign.last() == '0') '1' else '0'))
                return MockResponse().setBody(reply.toString())
            }
        }
        server.setEncryptReplies(true)
        try {
            relay.use {
                val login = launch(LoginPwdActivity::class.java)
                login.mPresenter!!.setDebugIOs(ApiResposity(Retrofit.Builder().baseUrl(relay.url("/")).client(MyApp.globalOkHttpClient)
                        .addConverterFactory(CustomGsonConverterFactory.create(Gson()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build().create(ApiService::class.java)))
                login.type(R.id.mPhone, DEMO_MOBILE)
                login.type(R.id.mPwd, DEMO_PASSWORD)
                login.click(R.id.mIvCheck)
                login.click(R.id.mLogin)
                assertEquals(1, relay.requestCount)
            }
        } finally {
            server.setEncryptReplies(false)
        }
        assertEquals("数据响应异常", lastToast())
        assertNull(SPUtils.userInfo)
        assertNull(nextScreen())
    }
}
