/*
 * Base MVP presenter that holds a nullable view, builds the shared request parameter map, runs Rx
 * requests and routes each response by its code to view actions or subclass hooks. attachView must
 * come before requests, since getParams and every callback read the view, and after detachView all
 * view calls are skipped because the view is null. The params property keeps one map from its
 * first read until doRequest clears it. checkCode and checkException both run on mainScheduler and
 * end in dealResult, doOtherResult, a login redirect or showDefaultError. It also has input checks
 * for passwords and phone numbers and a per-character XOR decrypt.
 */
package com.elrazo.hkshanghutong.base

import android.text.TextUtils
import com.google.gson.JsonSyntaxException
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.remote.ApiResposity
import com.elrazo.hkshanghutong.model.remote.api.Api
import com.elrazo.hkshanghutong.utils.EditTextContentUtil
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 *  class:base presenter的基类
 */
open class BasePresenter<T : MvpView> : MvpPresenter<T> {

    /**
     * Nothing in this class resets this, so only the first "0001" or "8888" response in a
     * presenter's life triggers a login redirect or logout tip; later ones are dropped silently.
     */
    private var isGoLogin = false // 是否去登陆 true已经去登陆

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getView() below.
     */
    @get:JvmName("getAttachedView")
    protected var view: T? = null
        private set

    protected fun getView(): T? = view

    // some presenters read the view as mView
    protected val mView: T?
        get() = view

    private val compositeDisposable = CompositeDisposable()

    var mainScheduler = AndroidSchedulers.mainThread()

    var ioScheduler = Schedulers.io()

    /**
     * Both JvmName annotations exist for the same reason as on view: they avoid clashes with
     * getService() and getService2().
     */
    @get:JvmName("getServiceRepo")
    var service = Api.provideAppRepo()
    @get:JvmName("getServiceRepo2")
    var service2 = Api.provideAppRepo2()

    fun getService() = service
    fun getService2() = service2

    override fun attachView(mvpView: T) {
        this.view = mvpView
    }

    override fun detachView() {
        // Disposing cancels in-flight requests so no callback reaches a detached view; a
        // CompositeDisposable that has been disposed also disposes anything added later at once.
        compositeDisposable.dispose()
        compositeDisposable.clear()
        this.view = null
    }


    /**
     * The request being built, as presenters use it: `val params = params` as well as
     * `params.put(..); getSignParams(params)`. One getParams() map until doRequest sends it.
     */
    private var building: HashMap<String, String?>? = null
    val params: HashMap<String, String?>
        /**
         * The first read creates the map with getParams() and caches it, so several reads while
         * one request is being built share one map.
         */
        @JvmName("getParamsMap") get() = building ?: getParams().also { building = it }

    /**
     * Each call returns a new map; token and officeCode come from the view and are null when no
     * view is attached.
     */
    override fun getParams(): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        params["token"] = view?.getToken()
        params["officeCode"] = view?.getOfficeCode()
        val isAgree= SPUtils.getBoolValue(SPUtils.AGREE_POLICY_RESULT)
        //如果isAgree为true且IMEI不为空则将IMEI作为deviceSN添加参数 否则不添加
        if (isAgree==true && !TextUtils.isEmpty(PhoneUtils.getIMEI(MyApp.mContext))){
            params["deviceSN"] = PhoneUtils.getIMEI(MyApp.mContext)
        }

        params["oemUid"] = SPUtils.getValue("OEM_UID")
        return params
    }

    /**
     * Swaps in a test repository and schedulers; trampoline runs subscription and delivery on the
     * calling thread, so a test sees results synchronously. service2 is left as it was.
     */
    fun setDebugIOs(service: ApiResposity, mainScheduler: Scheduler = Schedulers.trampoline(), ioScheduler: Scheduler = Schedulers.trampoline()) {
        this.mainScheduler = mainScheduler
        this.ioScheduler = ioScheduler
        this.service = service
    }

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun <A : BaseResponse<*>> doRequest(observable: Observable<A>, showLoading: Boolean = true, isSpecail: Boolean = false, closeLoading: Boolean = true) {
        // Clearing the cache here makes the next params read start from a fresh getParams() map
        // instead of reusing this request's entries.
        building = null
        if (showLoading) {
            view?.showLoadingDialog()
        }
        // subscribeOn applies to the whole chain wherever it sits, so work runs on ioScheduler and
        // both callbacks run on mainScheduler.
        addDisposable(observable
                .observeOn(mainScheduler)
                .subscribeOn(ioScheduler)
                .subscribe({ a -> checkCode(a, closeLoading, isSpecail) }, { e -> checkException(e) }))
    }

    // some presenters write service.x(...).doRequest(showLoading)
    @JvmName("doRequestOn")
    fun <A : BaseResponse<*>> Observable<A>.doRequest(showLoading: Boolean = true, isSpecail: Boolean = false, closeLoading: Boolean = true) =
            doRequest(this, showLoading, isSpecail, closeLoading)

    // closeLoading: 是否关闭loading
    private fun checkCode(result: BaseResponse<*>, closeLoading: Boolean = true, isSpecail: Boolean = false) {
        // With no view attached, the response is dropped and no hook runs.
        view?.let {
            when (result.code) {
                "0000" -> {
                    if (closeLoading) it.closeLoadingDialog()
                    // With isSpecail, a success calls doOtherResult first and then dealResult; on
                    // a failure code only doOtherResult runs and no error is shown.
                    if (isSpecail) doOtherResult(result)
                    dealResult(result)
                }
                "0001" -> {
                    if (!isGoLogin) {
                        isGoLogin = true
                        it.showToast(result.msg)
                        it.closeLoadingDialog()
                        it.goToLogin(false)
                    }
                }
                "8888" -> {
                    if (!isGoLogin) {
                        isGoLogin = true
                        it.closeLoadingDialog()
                        it.loginOutTip(result.msg)
                    }
                }
                else -> {
                    if (isSpecail) {
                        doOtherResult(result)
                    } else {
                        // A failure code with a non-empty msg shows it as an error; an empty msg
                        // only closes the loading dialog.
                        if (result.msg!!.isNotEmpty())
                            showDefaultError(result.msg
                                    ?: "数据响应异常")
                        else
                            it.closeLoadingDialog()
                    }
                }
            }
        }
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun doRefreshMethod(repeatMethod: String) {
        // getDeclaredMethod finds only a no-argument method declared on the runtime class itself,
        // not one it inherits.
        this::class.java.getDeclaredMethod(repeatMethod).invoke(this)
    }

    /**
     * Network, timeout, parse and missing-file errors each map to their own message; anything else
     * gets the generic one. The error layout is shown before the message.
     */
    private fun checkException(e: Throwable) {
        view?.closeLoadingDialog()
        view?.exceptionHandlingLayout()
        when (e) {
            is ConnectException, is UnknownHostException -> showDefaultError("网络不稳，请检查网络")
            is TimeoutException, is SocketTimeoutException -> showDefaultError("网络链接超时，请稍后再试")
            is JsonSyntaxException -> showDefaultError("数据解析异常")
            is FileNotFoundException -> showDefaultError("文件未找到")
            else -> showDefaultError("数据响应异常")
        }
        e.printStackTrace()
    }

    open fun showDefaultError(error: String) {
        view?.let {
            it.closeLoadingDialog()
            it.showError(error)
        }
    }

    open fun dealResult(response: BaseResponse<*>) {
    }

    open fun doOtherResult(response: BaseResponse<*>) {
    }

    /**
     * 登陆密码和支付密码的验证
     */
    fun checkPwd(pwd: String?, isLogin: Boolean = false): Boolean {
        // Returns true when the password is invalid and false when it passes. The login variant
        // shows a generic message instead of the format hint.
        if (pwd == null || pwd.isBlank()) {
            if (isLogin) view?.showError("请输入登录密码") else view?.showError("请输入密码")
            return true
        }
        if (pwd.length < 8) {
            if (isLogin) view?.showError("请输入正确的密码")else view?.showError("请输入8 - 16的字母及数字组合")
            return true
        }
        if (!checkPassword(pwd)) {
            if (isLogin) view?.showError("请输入正确的密码") else view?.showError("请输入8 - 16的字母及数字组合")
            return true
        }
        return false
    }

    fun checkPhone(name: String?): Boolean {
        // Also returns true when invalid. A blank value shows an error but a wrong length only a
        // toast; only the length is checked, so any 11 characters pass.
        if (name == null || name.isBlank()) {
            view?.showError("请输入正确的手机号")
            return true
        }
        if (name.length != 11) {
            view?.showToast("请输入正确的手机号")
            return true
        }
        return false
    }

    fun checkPassword(password: String?): Boolean {
        return EditTextContentUtil.isContent(password!!)
    }

    /**
     * 解密密码
     */
    fun decrypt(password: String?): String {
        val valueChars = password!!.toCharArray()
        for (i in valueChars.indices) {
            // Each char other than 8, 9, x, c, X and C is XORed with 3, e.g. 'a' (97) becomes 'b'
            // (98) and '1' (49) becomes '2' (50).
            if (valueChars[i].toString() == "8" || valueChars[i].toString() == "9" || valueChars[i].toString() == "x") {
                continue
            }
            if (valueChars[i].toString() == "c" || valueChars[i].toString() == "X" || valueChars[i].toString() == "C") {
                continue
            }
            //解密： 按位异或3
            valueChars[i] = ((valueChars[i].toInt() xor 3)).toChar()
        }
        return String(valueChars)
    }


}
