/*
 * Base for the app's MVP screens. onCreate inflates getLayoutID, sets up the toolbar, builds the
 * presenter from getChildPresent and attaches this activity as its view, then runs initView,
 * initData and initListener in that order. It implements the view callbacks that presenters use:
 * loading dialog, toasts and login redirects. It also builds signed, encrypted request parameters.
 * Screens opt into EventBus through isRegisterEventBus and get events in receiveEvent on the main
 * thread. onDestroy releases the presenter, dialog, bundles and bus registration, and removes the
 * activity from AppManager.
 */
package com.elrazo.hkshanghutong.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.dialog.ToLoginDialog
import com.elrazo.hkshanghutong.expand.getVersionName
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.utils.EncryparamUtils
import com.elrazo.hkshanghutong.utils.LockUtils
import com.elrazo.hkshanghutong.utils.MD5Utils
import com.elrazo.hkshanghutong.utils.MapUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RSA
import com.elrazo.hkshanghutong.utils.RandomUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.upgrade.UpgradeActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.LoadingDialog
import com.tencent.bugly.beta.Beta

import es.dmoral.toasty.Toasty

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

abstract class BaseActivity<L : MvpView, T : BasePresenter<L>> : AppCompatActivity(), MvpView,
    View.OnClickListener {

    val TAG: String = javaClass.name

    @get:JvmName("getPresenterValue")
    var mPresenter: T? = null

    var mLoadingDialog: LoadingDialog? = null

    /**
     * Time in ms of the last click passed on to onMultiClick. It starts at 0, so the first click
     * always passes.
     */
    private var lastClickTime: Long = 0

    /**
     * Minimum gap in milliseconds between two clicks that onClick forwards.
     */
    private val clickTime = 1000

    /**
     * Arguments read from the launching intent in initView. It is an empty Bundle if none were
     * sent, and it is cleared and nulled in onDestroy.
     */
    @get:JvmName("getReceiverDataValue")
    var mReceiverData: Bundle? = null

    /**
     * Bundle handed to the login screen by goToLogin and loginOutTip. initView sets it to an empty
     * Bundle.
     */
    @get:JvmName("getDeliveryDataValue")
    var mDeliveryData: Bundle? = null

    // Getter-style access that many screens use for the three fields above.
    fun getMPresenter() = mPresenter
    fun getMReceiverData() = mReceiverData
    fun getMDeliveryData() = mDeliveryData

    // 是否启动
    open var isOnForeground: Boolean = false

    /**
     * Returns a new map filled with MyApp's request suffix, so callers such as getSignParams can
     * add keys to it.
     */
    override fun getParamsT(): Map<String, String> {
        return hashMapOf<String, String>().also {
            it.putAll(MyApp.getRequestSuffix())
        }
    }

    fun setTitle(title: String) {
        val textView = findViewById<TextView>(R.id.toolbar_title)
        textView?.let {
            it.text = title
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. show is skipped while the dialog
     * is already showing, so repeated calls do not stack.
     */
    override fun showLoadingDialog() {
        if (mLoadingDialog == null) mLoadingDialog = LoadingDialog(this)
        if (mLoadingDialog?.loadingDialog?.isShowing == false) {
            mLoadingDialog?.show()
        }
    }

    /**
     * hide keeps the dialog for reuse by showLoadingDialog; it is only dismissed in onDestroy.
     */
    override fun closeLoadingDialog() {
        if (mLoadingDialog?.loadingDialog?.isShowing == true) {
            mLoadingDialog?.hide()
        }
    }

    override fun showGotoLoginDialog() {
        ToLoginDialog.show(this, object : ToLoginDialog.PolicyListener {
            override fun goToLogin() {
                this@BaseActivity.goToLogin(false)
            }
        })
    }

    override fun showError(err: String?) {
        showToast(err)
    }

    override fun showToast(msg: String?) {
        if (msg != null) {
            Toasty.normal(this, msg, 50).show()
        }
    }

    /**
     * Clears the stored user info so getToken and getOfficeCode return null, opens login with
     * mDeliveryData and finishes MainActivity. isGoToMain is not read.
     */
    override fun goToLogin(isGoToMain: Boolean) {
        SPUtils.setUserInfo(null)
        NavigationManager.goToLoginActivity(this, mDeliveryData)
        AppManager.finishActivity(MainActivity::class.java)
    }

    /**
     * True only when the stored value is exactly the string "true". Any other or missing value
     * gives false.
     */
    fun isTourist(): Boolean {
        return "true".equals(SPUtils.getValue("isTourist"))
    }

    /**
     * Confirming does what goToLogin does and also finishes this activity. A null msg shows an
     * empty message.
     */
    override fun loginOutTip(msg: String?) {
        var dialogFragment =
            CommonDialogFragment.CommonDialogBuilder()
                .setMessage(msg ?: "")
                .setTitle("退出提示")
                .setConfirmBtn(click = {
                    SPUtils.setUserInfo(null)
                    NavigationManager.goToLoginActivity(this, mDeliveryData)
                    AppManager.finishActivity(MainActivity::class.java)
                    finish()
                })
                .isAutoDismiss(true)
                .build()
        dialogFragment!!.show(supportFragmentManager, "test")
    }


    /**
     * Adds imei (only with policy agreement and a non-empty IMEI), version, sourceType and appTag
     * to the passed map itself, which must be mutable at runtime. The whole map, as JSON, is
     * 3DES-encrypted with a fresh random 32-character key. That key is RSA-encrypted with the
     * server public key, and the map is MD5-signed. The result is getParamsT's map plus sign, enck
     * and encd, without the plain parameters.
     */
    override fun getSignParams(params: Map<String, String?>): Map<String, String> {
        val mutableParams = (params as MutableMap<String, String>)
        val isAgree = SPUtils.getBoolValue(SPUtils.AGREE_POLICY_RESULT)
        if (isAgree == true && !TextUtils.isEmpty(PhoneUtils.getIMEI(MyApp.mContext))) {
            mutableParams.put("imei", PhoneUtils.getIMEI(this))
        }
        mutableParams.put("version", getVersionName(this))
        mutableParams.put("sourceType", "12")
        mutableParams.put("appTag", "0")
        val json = JSONObject(params).toString()
        // 3des key
        val tdesKey = RandomUtils.getRandomNumbersAndLetters(32)
        // 平台公钥
        val pub = LockUtils.getServerPub(this)
        val enck = RSA.encrypt(tdesKey, pub)
        val encD = EncryparamUtils.encryptThreeDESECB(json, tdesKey)
        val sing = MD5Utils.sign(MapUtils.sign(params))
        val mParams = getParamsT() as MutableMap
        mParams["sign"] = sing
        mParams["enck"] = enck
        mParams["encd"] = encD
        return mParams
    }

    /**
     * Returns null when no user info is stored.
     */
    override fun getToken(): String? {
        val userInfo = SPUtils.getUserInfo()
            return userInfo?.token
    }

    override fun getOfficeCode(): String? {
        val userInfo = SPUtils.getUserInfo()
        return userInfo?.officeCode
    }

    /**
     * Runs after the presenter is attached. Overrides should call super so both bundles exist
     * before use.
     */
    open fun initView() {
        mReceiverData = NavigationManager.getParcelableExtra(this)
        if (mReceiverData == null) {
            mReceiverData = Bundle()
        }
        mDeliveryData = Bundle()
        //竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //初始化状态栏颜色
        initStatusColor()
    }

    open fun initData() {


    }

    open fun initListener() {
    }

    /**
     * Acts only when the layout has a view with id toolbar. BackBaseActivity replaces this with
     * its own setup.
     */
    protected open fun setupToolbar() {
        if (findViewById<Toolbar>(R.id.toolbar) != null) {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        }
    }

    /**
     * setContentView must come before setupToolbar and initView, since both look up views. The
     * presenter is attached before the init methods so they can call it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screenshot blocking has to be set on the window before content is shown.
        if (isAollow()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(getLayoutID())
        setupToolbar()
        // getChildPresent may return null; every presenter call then goes through ?. and does
        // nothing.
        mPresenter = getChildPresent()
        mPresenter?.attachView(this as L)
        AppManager.addActivity(this)
        initView()
        initData()
        initListener()
        //注册事件
        registerEventBus()
        //检查更新，强制更新时跳转升级页
        val upgradeInfo = Beta.getUpgradeInfo()
        // Opens UpgradeActivity with request code 1000 only when Bugly reports upgrade type 2 and
        // a newer version code. For example, 12 against an installed 11 opens it, while 11 against
        // 11 does not.
        if (upgradeInfo != null && upgradeInfo.upgradeType == 2) {
            if (upgradeInfo.versionCode > (AppUtils.getVersionCode(this))) {
                startActivityForResult(Intent(this, UpgradeActivity::class.java), 1000)
            }
        }
    }
    override fun onStop() {
        super.onStop()
        // app 进入后台
        if (!isAppOnForeground()) {
            // 标识置空
            isOnForeground = false
        }
    }

    override fun onResume() {
        super.onResume()
        //app 从后台唤醒，进入前台
        if (isAppOnForeground()) {
            // 处理相关逻辑
            isOnForeground = true
        }
    }

    private fun isAppOnForeground(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mReceiverData?.clear()
        mReceiverData = null
        // Re-reads isRegisterEventBus, so an override must give the same answer here as it did in
        // onCreate.
        unRegisterEventBus()
        AppManager.finishActivity(this)
        ImmersionBar.with(this).destroy()
    }

    abstract fun getLayoutID(): Int

    abstract fun getChildPresent(): T?

    /**
     * 初始化状态栏颜色
     */
    private fun initStatusColor() {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .statusBarDarkFont(true).init()
    }


    /**
     * 是否可用事件（在各自Activity设置)
     */
    open fun isRegisterEventBus(): Boolean {
        return false
    }

    /**
     * 注册事件
     */
    private fun registerEventBus() {
        // EventBus register needs a @Subscribe method, and onEventBusCome provides one for every
        // subclass.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 注销事件
     */
    private fun unRegisterEventBus() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 发送事件通知
     */
    open fun sendEvent(eventBean: BaseEvent) {
        EventBus.getDefault().post(eventBean)
    }

    /**
     * 收到事件
     */
    open fun receiveEvent(event: BaseEvent) {}

    /**
     * 收到事件 公用处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCome(event: BaseEvent) {
        // Called on the main thread for every posted BaseEvent while registered, and forwards it
        // to the subclass hook.
        receiveEvent(event)
    }
    /**
     * 是否禁止截屏
     */
    open fun isAollow(): Boolean {
        return false
    }

    /**
     * Drops clicks that come within 1000 ms of the last accepted one. For example, clicks at 5000,
     * 5600 and 6100 ms pass the first and third, since 600 < 1000 and 1100 ≥ 1000. v must be
     * non-null.
     */
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= clickTime) {
            lastClickTime = currentTime
            onMultiClick(v!!)
        }
    }

    open fun onMultiClick(v: View) {

    }

    /**
     * 初始化状态栏颜色
     */
     open fun modifyStatusColor() {
        // Differs from initStatusColor only in setting fitsSystemWindows to true.
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarDarkFont(true).init()
    }

    override fun checkUpdate() {}

    override fun exceptionHandlingLayout() {}

    /**
     * Each call resets the configuration to defaults, including a font scale of 1.0, so the system
     * font-size setting does not resize the app's text.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()//设置默认
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }
}
