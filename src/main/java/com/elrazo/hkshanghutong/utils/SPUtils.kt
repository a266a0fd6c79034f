/*
 * Wraps one private SharedPreferences file as key-value storage and also persists the logged-in
 * user. init must run before any other call, because prefs is lateinit and every accessor reads
 * it. The user record is stored as JSON under the "user" key. Writing it also sets uid, token,
 * phone and version cookies through CookieUtils. The getters return fixed defaults when a key is
 * absent: an empty string, false or 0.
 */
package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.model.data.user.UserResponse

object SPUtils {
    private val APP_NAME = "com.elrazo.hkshanghutong"
    val LAST_FIX_VERSION = "last_fix_version"
    val NEED_UPDATE = "need_update"
    val LAST_VERSION = "last_version"
    val SELECT_NEXT_UPDATE = "next_update"
    val LOGIN_NAME = "login_name"
    val HAS_SHOW_GUIDE = "show_guide"
    val AGREE_POLICY_RESULT = "agree_policy"
    /**
     * The JVM names keep the property accessors from clashing with the explicit getUserInfo and
     * setUserInfo functions below.
     */
    @get:JvmName("readUserInfo")
    @set:JvmName("writeUserInfo")
    var userInfo: UserResponse.UserInfo? = null
        get() {
            // The setter writes only to prefs, so the backing field stays null and each read
            // decodes the stored JSON again.
            if (field == null) {
                val gson = Gson()
                val json = prefs.getString("user", "")
                return gson.fromJson(json, UserResponse.UserInfo::class.java)
            }
            return field
        }
        set(value) {
            // When value is null, for example from logout, each template writes the text "null"
            // into the cookie.
            CookieUtils.setCookie(
                MyApp.instance(), "wap-client.example",
                "uid=${value?.officeCode}",
                "token=${value?.token}",
                "phone=${value?.mobile}",
                "version=${AppUtils.getVersionName(MyApp.instance())}"
            )
            prefs.edit().putString("user", Gson().toJson(value)).apply()
        }

    fun getUserInfo() = userInfo

    fun setUserInfo(info: UserResponse.UserInfo?) {
        userInfo = info
    }

    fun logout() {
        userInfo = null
    }

    //预留手机号
    val RESERVEDMOBILE = "reservedMobile"

    //当前环境
    val CURRENT_ENV = "currentEnv"

    lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
    }

    fun getValue(key: String): String? {
        return prefs.getString(key, "")
    }

    fun getBoolValue(key: String): Boolean? {
        return prefs.getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean? {
        return prefs.getBoolean(key, defaultValue);
    }

    fun getLong(key: String): Long? {
        return prefs.getLong(key, 0L)
    }

    fun getIntValue(key: String): Int? {
        return prefs.getInt(key, 0)
    }

    fun getIntValue(key: String, deft: Int): Int? {
        return prefs.getInt(key, deft)
    }

    /**
     * A null Boolean is stored as false.
     */
    fun setValue(key: String, value: Boolean?) {
        prefs.edit()?.putBoolean(key, value ?: false)?.apply()
    }

    fun setValue(key: String, value: String?) {
        prefs.edit()?.putString(key, value)?.apply()
    }

    fun setValue(key: String, value: Int) {
        prefs.edit()?.putInt(key, value)?.apply()
    }

    fun setValue(key: String, value: Long) {
        prefs.edit()?.putLong(key, value)?.apply()
    }

    fun remove(key: String) {
        prefs.edit()?.remove(key)?.apply()
    }

    fun clear() {
        prefs.edit()?.clear()?.apply()
    }
}
