/*
 * Holds one process-wide scanner setup. initialize creates it and getInstance returns it, then
 * init checks the license through the native jyHHLicense and starts ScannerEngine with the key
 * that check returns. After that, init opens an engine thread context whose handle, instance, is
 * shared under mLock by release and detectBorderYuv.
 */
package com.jy.init;

import a.a.a.a_2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.intsig.scanner.ScannerEngine;
import com.veldevia.autoscan.jyHHLicense;
import com.veldevia.autoscan.struct.BufParam;

public final class AuthInit {

    public final static String TAG = "AuthInit";

    /**
     * This lock is static, so every AuthInit shares it, even one replaced by a later initialize
     * call.
     */
    public static final Object mLock = new Object();

    /**
     * This field is replaced on each initialize call.
     */
    public static AuthInit authInit;

    // context object
    public Context context;
    // license
    public String license;
    // SDK version
    public static final String SDK_VERSION = "1.0.0";

    /**
     * 是否初始化完成.
     */
    public boolean isInited;

    //智能识别引擎
    public a_2 scannerSDK;
    /**
     * This is the handle from ScannerEngine.initThreadContext. Only positive values count as
     * initialised.
     */
    public int instance;

    /**
     * 初始化
     */
    public void init() {
        // A failed native license check only logs and returns, so init still goes on to open a
        // thread context. An empty app key throws instead and stops init here.
        scannerSDK = new a_2();


        //授权初始化
        virefyLicense();

        synchronized (mLock) {
            // This check makes repeated init calls keep the existing context.
            if (!isInited) {
                instance = ScannerEngine.initThreadContext();
                isInited = instance > 0;
            }
        }
    }


    public void release() {
        synchronized (mLock) {
            // 释放引擎资源
            if (isInited) {
                ScannerEngine.destroyThreadContext(instance);
            }
            // The flag is cleared even when nothing was initialised, so a later init opens a fresh
            // context.
            isInited = false;
        }
    }


    public int[] detectBorderYuv(byte[] data, int width, int height) {
        synchronized (mLock) {
            // 获取识别结果
            int[] result1 = new int[8];
            int code = ScannerEngine.detectYuvImage(instance, data, 5, width, height, result1, 0);
            // A negative engine code gives null. Otherwise all 8 result slots are returned.
            if (code >= 0) {
                return result1;
            }
        }
        return null;
    }


    /**
     * 授权码校验
     */
    private void virefyLicense() {
        // The native store is cleared first so that values from an earlier check do not carry
        // over. Type 0 is set twice, first with the package name and then with its MD5 signature
        // fingerprint.
        instance().clear();
        instance().setValue(0, context.getPackageName().getBytes());
        instance().setValue(0, AppInfoUtils.getSingInfo(context, context.getPackageName(), AppInfoUtils.MD5).getBytes()); //验证码
        instance().setValue(100, license.getBytes());  //授权码
        BufParam pBufParam = new BufParam();
        // On success, the native call fills pBufParam with the app key that is read below.
        int result = instance().virefy(pBufParam);
        if (result != 0) {//JY
            Log.e(TAG, "初始化失败JY：" + result);
            return;
        }

        String appKey = pBufParam.getData();
        if (TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("appKey is empty");
        }
        Exception e = new Exception();
        // Frame [0] is this method and frame [1] is its caller. In the shown code both belong to
        // AuthInit, and the caller's class name is passed to initEngine.
        String localName = e.getStackTrace()[0].getClassName();
        String catchName = e.getStackTrace()[1].getClassName();
        Log.e("initSDKjy", "getLocalName:" + localName + ",getCatchName:" + catchName);
        scannerSDK.a = appKey;
        // An engine code of -1 leaves 102. For other codes, -2 becomes 205, -3 becomes 103, and
        // any other code, including 0, is kept unchanged.
        result = 102;
        if (appKey != null) {
            Log.e("initSDKjy", "initEngine");
            int initEngine = ScannerEngine.initEngine(context, appKey, catchName);
            Log.e("initSDKjy", "initEngine code:" + initEngine);
            // 将引擎返回的错误码转换为 SDK 错误码
            if (initEngine != -1) {
                if (initEngine == -2) {
                    initEngine = 205;
                } else if (initEngine == -3) {
                    initEngine = 103;
                }
                result = initEngine;
            }
            Log.e("initSDKjy", "out:");
        }
        if (result != 0) {
            Log.e(TAG, "初始化失败：" + result);
        }
    }

    private jyHHLicense instance() {
        return jyHHLicense.getInstance();
    }

    /**
     * 是否初始化完成.
     *
     * @return true：已初始化完成；false：尚未初始化成功.
     */
    public boolean isInited() {
        return isInited;
    }

    /**
     * 获取工具类
     *
     * @return 当前工具类
     */
    public static final AuthInit getInstance() {
        // initialize must run first, otherwise this throws IllegalStateException.
        if (authInit != null) {
            return authInit;
        } else {
            throw new IllegalStateException("未执行 AuthInit.initialize方法");
        }
    }


    public static void initialize(Context context, String license) {
        authInit = new AuthInit(context, license);
    }


    public AuthInit(Context context, String license) {
        this.context = context;
        this.license = license;
    }
}
