/*
 * MainActivity hosts the app's four bottom tabs in a MyFragmentTabHost and acts as the view for
 * the update check. Each tab is built from the same index in three parallel arrays: a label, an
 * icon selector and a fragment class. Whenever the tab changes, and on every onStart, it calls the
 * refresh method of whichever fragment is now shown. It hands device and version strings to
 * MainActivityPresenter and shows an update dialog when the check asks for one. Back on the home
 * tab exits after a second press within two seconds; back on any other tab returns to home.
 */
package com.elrazo.hkshanghutong.view.main.activity.main

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChangeHostDialog
import com.elrazo.hkshanghutong.dialog.UpdateAppServiceDialog
import com.elrazo.hkshanghutong.model.data.updateApp.UpdateAppResponse
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.LocationUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.SystemUtil
import com.elrazo.hkshanghutong.view.home.fragment.home2.Home2Fragment
import com.elrazo.hkshanghutong.view.merService.activity.merServicemanage.MerServicemanageFragment
import com.elrazo.hkshanghutong.view.mine.fragment.mine3.Mine3Fragment
import com.elrazo.hkshanghutong.view.service.fragment.ServiceFragment
import com.elrazo.hkshanghutong.view.upgrade.UpgradeActivity
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.bugly.beta.Beta

/**
 * Des:主页面容器
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class MainActivity : BackBaseActivity<MainActivityContract.View, MainActivityPresenter>(), MainActivityContract.View,
    LocationUtil.LocationCallBack {
    /**
     * Time in milliseconds of the last back press on the home tab. Starting at 0 means the first
     * press only shows the hint, because 0 + 2000 is always earlier than the current time.
     */
    private var back_pressed: Long = 0
    /**
     * tabText, imageRes and fragments are read by the same index in initTab, so their order and
     * length must match. Each label also becomes its tab's tag, which is how the current fragment
     * is found later.
     */
    private val tabText = arrayOf("首页", "增值", "商服", "我的")
    private val imageRes = intArrayOf(
        R.drawable.main_bottom_menu_home_selector,
        R.drawable.main_bottom_menu_service_selector,
        R.drawable.main_bottom_menu_merservice_selector,
        R.drawable.main_bottom_menu_mine_selector
    )
    /**
     * Index 0 is the default tab and the tab that back press returns to.
     */
    private val fragments = arrayOf(
        Home2Fragment::class.java,
        ServiceFragment::class.java,
        MerServicemanageFragment::class.java,
        Mine3Fragment::class.java)


    //构建版本号，可先写死
    override fun getBuildNbr(): String? { return 209.toString() }
    //设备型号
    override fun getDevModel(): String? { return "${SystemUtil.getSystemModel()}" }
    //设备厂商
    override fun getDevName(): String? { return "${SystemUtil.getDeviceBrand()}" }
    //系统版本
    override fun getSystemVer(): String? { return "${SystemUtil.getSystemVersion()}" }

    //获取版本更新状态
    override fun UpdateAppResponseSuccess(info: UpdateAppResponse.UpdateAppResponseInfo) {
        // needUpdate is compared with the string "1"; any other value, including null, shows no
        // dialog.
        LogUtils.d("版本更新检查:","$info")
        if(info.needUpdate == "1") {
            UpdateAppServiceDialog.show(this, info)
        }
    }
    override fun UpdateAppResponseFail(msg: String) {
        LogUtils.d("UpdateAppResponseFail", msg)
    }


    @SuppressLint("ResourceAsColor")
    override fun initView() {
        super.initView()
        // Clears the window background so that only the layout's own backgrounds are drawn.
        window.setBackgroundDrawable(null)

        // setup must run before initTab, because addTab needs the fragment manager and the
        // realtabcontent container to place each fragment.
        findViewById<MyFragmentTabHost>(R.id.tabhost)?.setup(this, getSupportFragmentManager(), R.id.realtabcontent)
         //设置Tab之间的分割线
        findViewById<MyFragmentTabHost>(R.id.tabhost)?.tabWidget?.setDividerDrawable(null )
        findViewById<MyFragmentTabHost>(R.id.tabhost)?.setBackgroundColor(resources.getColor(R.color.white))


        //初始化tab标签
        initTab()
        //设置默认进入第一个
        findViewById<MyFragmentTabHost>(R.id.tabhost)?.setCurrentTab(0)
        // The listener is added after tab 0 is selected, so that first selection does not refresh
        // through it; onStart covers the first refresh instead.
        findViewById<MyFragmentTabHost>(R.id.tabhost)?.setOnTabChangedListener {
            //标记当前切换的fragment,有些不需要刷新的fragment
            checkIsRefresh()
        }

        // Sets whether the host-change button is shown and what clicking it does.
        setHost()


        // Only upgradeType 1 opens UpgradeActivity, with request code 1000; null info or any other
        // type does nothing here.
        val info = Beta.getUpgradeInfo()
        if (info != null) {
            if (info!!.upgradeType == 1) {
                startActivityForResult(Intent(this, UpgradeActivity::class.java), 1000)
            }

        }

    }

    /**
     * 获取经纬度信息
     * @LocationUtil.LocationCallBack
     */
    override fun onSuccess(location: Location) {}
    /**
     * Both location callbacks are empty, so a location or a failure from LocationUtil has no
     * effect on this screen.
     */
    override fun onFail(msg: String) {}

    @SuppressLint("MissingPermission")
    private fun initGps() {
        // Below API 23 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //API 23及以上时动态获取权限
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=  PackageManager.PERMISSION_GRANTED) {
                //没有权限，请求权限
                //回调结果
                RxPermissions(this)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,  Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe { granted ->
                        if (granted) {
                            // Runs only when RxPermissions reports every requested permission
                            // granted.
                            LocationUtil.getCurrentLocation(this@MainActivity, this@MainActivity)
                        }
                    }
            } else {
                //定位出错时重新申请权限
                try {
                    // If the location call throws, the system permission request runs with request
                    // code 1.
                    LocationUtil.getCurrentLocation(this, this)
                } catch (e: Exception) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                        ), 1
                    )
                }
            }
        }
    }
    private fun setHost(){
        // Stored flag, false by default, so the button stays hidden unless the flag has been saved
        // as true.
        val showChange = SPUtils.getBoolean("ISSHOWCHANGE", false) as Boolean
        val iv_change = findViewById<ImageView>(R.id.iv_change)
        if(showChange){
            iv_change.setVisibility(View.VISIBLE)
        }else{
            iv_change.setVisibility(View.GONE)
        }

        findViewById<ImageView>(R.id.iv_change).setOnClickListener {
            // Closing the dialog clears stored data through SPUtils.logout, waits one second and
            // then exits through AppManager.
            ChangeHostDialog.show(this, object: ChangeHostDialog.PolicyListener{
                override fun close() {
                    SPUtils.logout()
                    Thread.sleep(1000)
                    AppManager.AppExit(this@MainActivity)
                }
            })
        }
    }
    private fun getUpdateApp(){
        // The result returns through UpdateAppResponseSuccess or UpdateAppResponseFail.
        getMPresenter()?.checkAppPackage()
    }

    private fun initTab() {
        val len = tabText.size
        for (i in 0 until len) {
            // A fresh tab_item view per tab, filled with that index's label and icon selector.
            val view = LayoutInflater.from(this).inflate(R.layout.tab_item, null)
            val tab_text = view.findViewById<TextView>(R.id.tabText)
            tab_text.text = tabText[i]
            val tab_iv = view.findViewById<ImageView>(R.id.tabImage)
            tab_iv.setImageResource(imageRes[i])
            // The label is the tab tag; passing the fragment class with null arguments lets the
            // host create the fragment itself.
            findViewById<MyFragmentTabHost>(R.id.tabhost)?.newTabSpec(tabText[i])?.setIndicator(view)?.let {
                findViewById<MyFragmentTabHost>(R.id.tabhost)?.addTab(
                    it, fragments[i] ,
                    null
                )
            }
            findViewById<MyFragmentTabHost>(R.id.tabhost)?.setClipChildren(false)
            // Runs once per iteration, so after the loop the host's tag holds the last index.
            findViewById<MyFragmentTabHost>(R.id.tabhost)?.tag = i

        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_main
    }

    override fun getChildPresent(): MainActivityPresenter {
        return MainActivityPresenter()
    }
    /**
     * 在首页时两次返回退出，其他页面返回首页
     */
    override fun onBackPressed() {
        // Looks up the shown fragment by its tab tag, which is the tab's label.
        val currentTag = findViewById<MyFragmentTabHost>(R.id.tabhost)?.getCurrentTabTag()
        val currentFra = getSupportFragmentManager().findFragmentByTag(currentTag)

        if (currentFra is Home2Fragment) {
            // Example: a press at 10000 sets back_pressed; a press at 11500 exits because 12000 >
            // 11500; a press at 12500 instead would only show the hint again.
            if (back_pressed + 2000 > System.currentTimeMillis()) {
                super.onBackPressed()
            } else {
                showError(resources.getString(R.string.main_click_logout))
            }
            // Updated on every home-tab press, so each hint restarts the two-second window.
            back_pressed = System.currentTimeMillis()
        } else {
            // From any other tab, back switches to home instead of leaving.
            findViewById<MyFragmentTabHost>(R.id.tabhost)?.setCurrentTab(0)
        }
    }

    /**
     * 标记切换的fragment是否进行刷新
     */
    private fun checkIsRefresh() {
        val currentTag = findViewById<MyFragmentTabHost>(R.id.tabhost)?.getCurrentTabTag()
        // Can be null if the tab's fragment is not yet added; then no branch below runs.
        val currentFra = getSupportFragmentManager().findFragmentByTag(currentTag)
        if (currentFra is Home2Fragment) {
            // Each fragment type has its own refresh method, and only the one matching the shown
            // fragment is called.
            currentFra.update_home_fragment_data()
        }
        if (currentFra is MerServicemanageFragment)
        {
            currentFra.update_mer_service_fragment_data()
        }

        if (currentFra is ServiceFragment)
        {
            currentFra.update_partner_fragment_data()
        }

        if (currentFra is Mine3Fragment)
        {
            currentFra.update_mine_fragment_data()
        }

    }

    /**
     * fragment的刷新
     */
    override fun onStart() {
        super.onStart()
        // Also refreshes on return from another activity, which the tab-change listener does not
        // cover.
        checkIsRefresh()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 获取权限(针对android 6.0以上机型)
     */
    private fun getCheckPermission() {
        // Requests phone, storage and location permissions; both branches of the result are empty,
        // so the outcome changes nothing.
        RxPermissions(this)
                .request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION ,
                    Manifest.permission.ACCESS_FINE_LOCATION )
            .subscribe { granted ->
                if (granted) {
                } else {
                }
            }
    }

    /**
     * 判断是否在电池优化白名单里面
     *
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun isIgnoringBatteryOptimizations(): Boolean {
        var isIgnoring = false
        // Uses the application context from MyApp.
        val powerManager = MyApp.mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager != null) {
            // Stays false when no PowerManager is available.
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(MyApp.mContext.getPackageName())
        }
        return isIgnoring
    }


    /**
     * 打开电池优化白名单申请权限的界面(6.0以上版本)
     *
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The package: URI points the system screen at this app.
            intent.data = Uri.parse("package:$packageName")
            // Failures, such as no activity to handle the intent, are only printed.
            startActivityForResult(intent, 1)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //当前应用版本
    override fun getAppCurrVer(): String? { return "2.0.9" }
}
