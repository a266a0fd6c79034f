/*
 * Base MVP fragment. On the first onCreateView it creates the presenter from getChildPresent,
 * attaches it, and inflates and caches the content view; later view recreations reuse that same
 * view and presenter until onDestroy detaches the presenter. Toasts, login, logout prompts and
 * update checks are delegated to the host activity, which must be a BaseActivity. getSignParams
 * turns request parameters into an encrypted, signed payload. EventBus registration is opt-in
 * through isRegisterEventBus, and clicks are throttled before reaching onMultiClick.
 */
package com.elrazo.hkshanghutong.base

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.barlibrary.SimpleImmersionFragment
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.dialog.ToLoginDialog
import com.elrazo.hkshanghutong.expand.getVersionName
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.EncryparamUtils
import com.elrazo.hkshanghutong.utils.LockUtils
import com.elrazo.hkshanghutong.utils.MD5Utils
import com.elrazo.hkshanghutong.utils.MapUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RSA
import com.elrazo.hkshanghutong.utils.RandomUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.widgets.LoadingDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

abstract class BaseFragment<M : MvpView, T : BasePresenter<M>> : SimpleImmersionFragment(), MvpView, View.OnClickListener {
    val TAG = javaClass.simpleName
    // 防止重复点击的间隔(毫秒)
    private val clickTime = 1000

    /**
     * Both getters get custom JVM names so that they do not clash with the explicit getMPresenter
     * and getMDeliveryData below.
     */
    @get:JvmName("getPresenterValue")
    var mPresenter: T? = null
    var mContentView: View? = null
    var mReceiverData: Bundle? = null       //传递的数据
    @get:JvmName("getDeliveryDataValue")
    var mDeliveryData: Bundle? = null       //返回的数据
    var mLoadingDialog: LoadingDialog? = null

    // Getter-style access that several fragments use.
    fun getMPresenter() = mPresenter
    fun getMDeliveryData() = mDeliveryData


    abstract fun getLayoutRes(): Int
    abstract fun getChildPresent(): T?
    protected open fun initData() {
    }

    protected open fun initListener() {
    }

    /**
     * It returns a fresh copy of MyApp.requestSuffix, so callers can add keys without changing the
     * shared map.
     */
    override fun getParamsT(): MutableMap<String, String> {
        val mMap = HashMap<String, String>()
        mMap.putAll(MyApp.requestSuffix)
        return mMap
    }
    override fun initImmersionBar() {
    }
    protected open fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        // This runs only while mContentView is null, so the presenter and the bundles are created
        // once per fragment instance.
        mPresenter = getChildPresent()
        mPresenter?.attachView(this as M)
        mContentView = inflater?.inflate(getLayoutRes(), container, false)
        mReceiverData = NavigationManager.getParcelableExtra(activity)
        if (mReceiverData == null) mReceiverData = Bundle()
        mDeliveryData = Bundle()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the view is recreated, the cached view is removed from its old parent first, since
        // a view can have only one parent; initView is not run again.
        if (mContentView == null) {
            initView(inflater, container, savedInstanceState)
        } else {
            (mContentView?.parent as? ViewGroup)?.removeView(mContentView)
        }
        return mContentView
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
    }

    /**
     * This runs on every view creation, including when the cached view is returned, so initData
     * and initListener can run more than once per instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()//防止内存泄漏
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mReceiverData?.clear()
        unRegisterEventBus()
    }

    override fun showLoadingDialog() {//展示弹框
        // The loading dialog is created lazily and then reused; if there is no context, nothing is
        // shown.
        if (mLoadingDialog == null) {
            context?.let {
                mLoadingDialog = LoadingDialog(it)
            }
        }
        mLoadingDialog?.show()
    }

    override fun showGotoLoginDialog() { //游客弹出登录弹出
        ToLoginDialog.show(context!!,object :ToLoginDialog.PolicyListener{
            override fun goToLogin() {
                this@BaseFragment.goToLogin(false)
            }
        })
    }

    override fun closeLoadingDialog() {
        // It hides rather than dismisses, so showLoadingDialog can show the same instance again;
        // only onDestroy dismisses it.
        if (mLoadingDialog?.getLoadingDialog()?.isShowing == true) {
            mLoadingDialog?.hide()
        }
    }

    override fun goToLogin(isGoToMain: Boolean) {//跳转登录
        (activity as BaseActivity<M, T>).goToLogin(isGoToMain)
    }

    override fun loginOutTip(msg: String?) {//TOKEN失效 退出弹框
        (activity as BaseActivity<M, T>).loginOutTip(msg)
    }

    fun isTourist():Boolean{
        // The tourist flag is stored as the string "true", not as a boolean.
        return "true" == SPUtils.getValue("isTourist")
    }
    /**
     * The map is cast, not copied, so imei, version, sourceType and appTag are added to the
     * caller's map itself. imei is added only when the policy was agreed and the IMEI is not
     * empty.
     */
    override fun getSignParams(map: Map<String, String?>): MutableMap<String, String> {
        val params = map as MutableMap<String, String>
        if (SPUtils.getBoolValue(SPUtils.AGREE_POLICY_RESULT) == true && !(TextUtils.isEmpty(PhoneUtils.getIMEI(activity)))){
            params.put("imei", PhoneUtils.getIMEI(activity))
        }
        params.put("version", activity?.let { getVersionName(it) }.orEmpty())
        params.put("sourceType", "12")
        params.put("appTag", "0")
        val json = JSONObject(params).toString()
        // A random 32-character key is RSA-encrypted with the server public key (enck), and the
        // JSON of all parameters is 3DES-encrypted with that key (encd). The sign is an MD5 over
        // MapUtils.sign of the plaintext parameters. The returned map holds only the request
        // suffix plus sign, enck and encd.
        val transKey = RandomUtils.getRandomNumbersAndLetters(32)
        val enk = RSA.encrypt(transKey, LockUtils.getServerPub(MyApp.mContext))
        val encd = EncryparamUtils.encryptThreeDESECB(json, transKey)
        val sign = MD5Utils.sign(MapUtils.sign(params))
        val paramsT = getParamsT()
        paramsT["sign"] = sign
        paramsT["enck"] = enk
        paramsT["encd"] = encd
        return paramsT
    }

    override fun getToken(): String? {
        return if (SPUtils.getUserInfo()==null){
            null
        }else SPUtils.getUserInfo()?.token
    }

    override fun getOfficeCode():String?{
        return SPUtils.getUserInfo()?.officeCode
    }

    override fun showToast(msg: String?) {
        (activity as BaseActivity<M, T>).showToast(msg)
    }

    override fun showError(err: String?) {
        showToast(err)
    }

    override fun checkUpdate() {
        (activity as BaseActivity<M, T>).checkUpdate()
    }

    override fun exceptionHandlingLayout() {
    }

    private fun registerEventBus() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unRegisterEventBus() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Subclasses return true to receive events. Registration and unregistration both check this
     * method, so it must return the same value for the whole lifetime of the fragment.
     */
    open fun isRegisterEventBus(): Boolean {
        return false
    }

    fun sendEvent(event: BaseEvent) {
        EventBus.getDefault().post(event)
    }

    open fun receiveEvent(event: BaseEvent) {

    }

    /**
     * Events arrive on the main thread and are passed to receiveEvent for subclasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusCome(event: BaseEvent) {
        receiveEvent(event)
    }

    open fun onMultiClick(v: View) {

    }

    private var lastClickTime: Long = 0
    /**
     * A click counts only if at least 1000ms have passed since the last accepted click, and
     * ignored clicks do not restart the timer. For example, clicks at t, t+400 and t+1000 run,
     * skip and run. The first click always passes because lastClickTime starts at 0. The view must
     * be non-null.
     */
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= clickTime) {
            lastClickTime = currentTime
            onMultiClick(v!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
