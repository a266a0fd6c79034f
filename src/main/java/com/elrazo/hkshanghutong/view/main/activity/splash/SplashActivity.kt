/*
 * Runs the app's launch screen: initView closes at once for a push launch, otherwise it asks for
 * policy consent if none is stored and then calls the presenter's welcomeMould. Either welcome
 * callback, or exceptionHandlingLayout, starts a short CountDownTimer. When that timer ends it
 * sets mTimeFinish and calls showNext, which routes to the guide, tourist login, detection, main
 * or service-provider main screen from values stored in SPUtils. When showNext starts a tourist
 * login, the routing finishes in the tourisLoginSuccess or tourisLoginFail callback, so the
 * activity's flow is timer, then showNext, then optionally the presenter again.
 */
package com.elrazo.hkshanghutong.view.main.activity.splash

import android.os.CountDownTimer
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.dialog.UserPolicyDialog
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.umeng.commonsdk.UMConfigure

class SplashActivity : BaseActivity<SplashContract.View, SplashPresenter>(), SplashContract.View {
    private var mTime: CountDownTimer? = null
    /**
     * Only the timer's onFinish sets this, and showNext does nothing until it is true.
     */
    private var mTimeFinish: Boolean = false// 广告条是否时间结束
    /**
     * Timer length in seconds; 0.5 becomes (0.5 * 1000).toLong() = 500 ms in initView.
     */
    private var count: Double = 0.5
    /**
     * Sent as the "type" parameter of the welcome request.
     */
    private var type = "2"

    override fun welcomeMouldSuccess(it: WelcomeMouldResponse.WelcomeMouldInfo) {
        // 是否显示静态码开关
        SPUtils.setValue("isShowStaticQrCode", it.isShowStaticQrCode.toString())
        // Only the first image is shown; an empty or null list leaves mSDV unchanged, and a null
        // imgUrl loads an empty string.
        val imgList = it.imgList
        if (!imgList.isNullOrEmpty()) {
            FrescoUtils.loadImage(it.imgList!![0].imgUrl ?: "", findViewById<SimpleDraweeView>(R.id.mSDV))
        }
        // The timer starts only after the welcome response, so navigation waits for the request
        // plus 500 ms.
        startClock()
    }

    override fun welcomeMouldFail(msg: String?) {
        showToast(msg)
        // The failure path still starts the timer, so a welcome error does not stall the splash
        // screen.
        startClock()
    }

    override fun tourisLoginSuccess(it: UserResponse.UserInfo) {
        SPUtils.setValue("OEM_UID", it.oemUid)
        SPUtils.setUserInfo(it)
        SPUtils.setValue("isTourist", "true")
        // getToken decides whether the tourist session is usable; without a token the login screen
        // is opened with go_to_main set.
        if (StringUtils.isNotEmpty(getToken())) {
            NavigationManager.goToMainActivity(this, mDeliveryData)
            finish()
        } else {
            mDeliveryData?.putBoolean("go_to_main", true)
            NavigationManager.goToLoginActivity(this, mDeliveryData)
            finish()
        }
    }

    override fun tourisLoginFail(msg: String?) {
        // Any tourist login failure falls back to the login screen, flagged to continue to main
        // afterwards.
        mDeliveryData?.putBoolean("go_to_main", true)
        NavigationManager.goToLoginActivity(this, mDeliveryData)
        finish()
    }

    private fun showNext() {
        if (mTimeFinish) {
            // A null or false HAS_SHOW_GUIDE means the guide has not been shown, which leads to
            // the else branch below.
            val isFirst = SPUtils.getBoolValue(SPUtils.HAS_SHOW_GUIDE)
            if (isFirst == true) {
                // Without a stored token, routing is handed to the tourist login request and
                // resumes in its callbacks.
                if (SPUtils.userInfo?.token.isNullOrBlank()) {
                    mPresenter?.touristLogin()
                } else {
                    // If the stored mobile equals this fixed number, or OEM_UID equals this fixed
                    // id, the else branch opens the detection screen instead.
                    if (!SPUtils.userInfo?.mobile.equals("13800000000") && SPUtils.getValue("OEM_UID") != "10012106191810002379") {
                        val loginType = SPUtils.getValue("LOGIN_TYPE")
                        // Tourists always go to main, and the three cached Change* objects are
                        // cleared first.
                        if ("true" == SPUtils.getValue("isTourist")) {
                            NavigationManager.goToMainActivity(this, mDeliveryData)
                            PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", null)
                            PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo", null)
                            PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", null)
                            finish()
                        } else {
                            // LOGIN_TYPE "0" goes to main; any other value, including null, goes
                            // to the service-provider main screen.
                            if (loginType == "0") {
                                NavigationManager.goToMainActivity(this, mDeliveryData)
                                PreferenceUtil.getInstance(this).setObject("ChangeSmallInfo", null)
                                PreferenceUtil.getInstance(this).setObject("ChangeCompanyInfo", null)
                                PreferenceUtil.getInstance(this).setObject("ChangeCorporationInfo", null)
                            } else {
                                NavigationManager.goToServiceProMainActivity(this, mDeliveryData)
                            }
                            finish()
                        }
                    } else {
                        NavigationManager.goToDetectionActivity(this, mDeliveryData)
                    }
                }
            } else {
                // The flag is set before leaving, so the next launch skips the guide.
                SPUtils.setValue(SPUtils.HAS_SHOW_GUIDE, true)
                NavigationManager.goToGuideActivity(this, mDeliveryData)
            }
        }
    }

    override fun initView() {
        super.initView()
        handlingLayout()
        // A push launch resets the push flag and closes without creating a timer, so startClock
        // later does nothing.
        if (MyApp.isPush()) {
            MyApp.setPush(false)
            finish()
        } else {
            // Runs 500 ms with a 1000 ms interval, and onTick is left empty.
            mTime = object : CountDownTimer((count * 1000).toLong(), 1000) {
                override fun onFinish() {
                    // Skips navigation if the activity is already closing, for example after the
                    // user refused the policy.
                    if (!isFinishing) {
                        mTimeFinish = true
                        showNext()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }
            // A stored value that is null or false shows the consent dialog; only true skips it.
            if (SPUtils.getBoolValue(SPUtils.AGREE_POLICY_RESULT) == null || !SPUtils.getBoolValue(SPUtils.AGREE_POLICY_RESULT)!!) {
                UserPolicyDialog.show(this, object : UserPolicyDialog.PolicyListener {
                    override fun onAgreement() {
                        // The agreement and policy links reuse mReceiverData to pass title and URL
                        // to the web view.
                        mReceiverData?.putString("web_title", "用户协议")
                        mReceiverData?.putString("web_url", Constants.URL.USER_AGREEMENT_URL)
                        NavigationManager.goToWebViewActivity(this@SplashActivity, mReceiverData)
                    }

                    override fun onPolicy() {
                        mReceiverData?.putString("web_title", "隐私政策")
                        mReceiverData?.putString("web_url", Constants.URL.PRIVACY_POLICY_URL)
                        NavigationManager.goToWebViewActivity(this@SplashActivity, mReceiverData)
                    }

                    override fun onContinue() {
                        // Consent is saved first; the push, crash, analytics and ad SDKs are
                        // initialized only after the user agrees.
                        SPUtils.setValue(SPUtils.AGREE_POLICY_RESULT, true)
                        MyApp.initGeTuiSdk()
                        MyApp.initBugly()
                        MyApp.initUMeng()
                        MyApp.initCSJ()
                        // 向友盟提交隐私政策授权结果
                        UMConfigure.submitPolicyGrantResult(applicationContext, true)
                        welcome()//欢迎页接口
                    }

                    override fun onRefuse() {
                        // Refusing closes the splash screen without any request or timer.
                        finish()
                    }
                })
            } else {
                welcome()//欢迎页接口
            }
        }
    }

    private fun welcome(){
        mPresenter?.welcomeMould(type)
    }

    private fun startClock() {
        // Safe-call on mTime: it stays null in the push branch, so no timer starts there.
        mTime?.run {
            start()
        }
    }

    override fun getLayoutID() = R.layout.main_activity_splash

    override fun getChildPresent() = SplashPresenter()


    /**
     * Starts the timer from the error-layout path as well, so the flow still advances.
     */
    override fun exceptionHandlingLayout() {
        super.exceptionHandlingLayout()
        startClock()
    }

    private fun handlingLayout() {

    }


}
