/*
 * Hosts a WebFragment that is built from the launch extras inside this activity's web_container.
 * initView reads the URL, type, view source, business type code and optional title, then swaps the
 * fragment in. The toolbar's left icon injects a back key, which onKeyDown turns into WebView
 * history navigation, while the left text closes the screen at once.
 */
package com.elrazo.hkshanghutong.view.main.activity.web

import android.app.Instrumentation
import android.view.KeyEvent

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.fragment.WebFragment
import com.elrazo.hkshanghutong.widgets.WebViewForScroll

import per.goweii.actionbarex.common.ActionBarCommon

class WebViewActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun getLayoutID(): Int {
        return R.layout.main_activity_webview
    }

    override fun getChildPresent(): Nothing? {
        return null
    }

    private var mWebViewFragment: WebFragment? = null
    private var mOldUser: UserResponse.UserInfo? = null
    private var isPause = false
    private var isHome = false
    var back_pressed: Long = 0
    override fun initView() {
        super.initView()
        mOldUser = SPUtils.getUserInfo()
        // Missing extras fall back to empty strings and type 0, so the fragment is created even
        // with no launch bundle; a missing URL is passed on as an empty one.
        val viewSource = mReceiverData?.getString("View_Source") ?: ""
        val businessTypeCode = mReceiverData?.getString("BUSINESS_TYPE_CODE") ?: ""
        val type = mReceiverData?.getInt("type") ?: 0
        val url = mReceiverData?.getString("web_url") ?: ""
        mWebViewFragment = WebFragment.newInstance(url, type)
        mWebViewFragment?.setViewSource(viewSource)
        mWebViewFragment?.setBusinessTypeCode(businessTypeCode)
        // The toolbar title changes only when a non-empty "web_title" is supplied; otherwise the
        // title the base activity set stays.
        if (!mReceiverData?.getString("web_title").isNullOrEmpty()) {
            setActionBarCommonTitle(mReceiverData?.getString("web_title"))
        }
        // replace swaps any existing fragment in web_container for this one; commit runs
        // asynchronously, so the fragment's views do not exist yet when initView returns.
        supportFragmentManager.beginTransaction().replace(R.id.web_container, mWebViewFragment!!).commit()

    }

    override fun initListener() {
        super.initListener()
        findViewById<ActionBarCommon>(R.id.mABC).setOnLeftIconClickListener {
            // The icon injects a back key so onKeyDown can step back in web history first, whereas
            // the left text below closes the activity outright.
            webViewBackUpPage(KeyEvent.KEYCODE_BACK)
        }
        findViewById<ActionBarCommon>(R.id.mABC).setOnLeftTextClickListener {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is dropped after super.onDestroy, so this activity no longer holds the
        // destroyed fragment.
        mWebViewFragment = null
    }

    override fun modifyStatusColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.colorWhite)
                .init()
    }

    /**
     * 在子线程中模拟发送按键事件
     */
    private fun webViewBackUpPage(keyCode: Int) {
        // The key is injected on its own thread because sendKeyDownUpSync throws when called from
        // the main thread.
        object : Thread() {
            override fun run() {
                try {
                    val inst = Instrumentation()
                    inst.sendKeyDownUpSync(keyCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The WebView is looked up across the whole window, which includes the fragment's views,
        // each time a key arrives rather than being cached.
        val webView = findViewById<WebViewForScroll>(R.id.webView)
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack() // goBack()表示返回WebView的上一页面
            return true
        }
        return super.onKeyDown(keyCode, event) //默认back行为
    }

    fun setCustomTitle(title: String, isFromWeb: Boolean) {
        setActionBarCommonTitle(title)
    }

    private var show_colse_btn: Boolean = false

}
