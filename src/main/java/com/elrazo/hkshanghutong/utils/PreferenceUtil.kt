package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Keeps Serializable objects (the merchant-access drafts and bank info) in SharedPreferences,
 * as Base64 of their Java serialization, so they survive a restart of the app.
 */
class PreferenceUtil private constructor(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Stores the object under the key; null removes the key. An object that cannot be serialized
     * (not Serializable, or holding something that is not) throws IllegalArgumentException.
     */
    fun setObject(key: String, value: Any?) {
        if (value == null) {
            prefs.edit().remove(key).apply()
            return
        }
        require(value is Serializable) { "${value.javaClass.name} is not Serializable" }
        val bytes = ByteArrayOutputStream()
        try {
            ObjectOutputStream(bytes).use { it.writeObject(value) }
        } catch (e: IOException) {
            throw IllegalArgumentException("cannot serialize ${value.javaClass.name}", e)
        }
        prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
    }

    /**
     * The object stored under the key, as the type the caller names (`getObject<T>(key)` or
     * `getObject(key) as T`). Null when there is none or the stored bytes no longer match its
     * class; the type is not checked here, so a wrong type fails where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getObject(key: String): T {
        val text = prefs.getString(key, null) ?: return null as T
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() } as T
        } catch (e: Exception) {
            LogUtils.e("PreferenceUtil", "getObject($key): $e")
            null as T
        }
    }

    companion object {
        private const val PREFS_NAME = "preference_objects"

        @Volatile
        private var instance: PreferenceUtil? = null

        /** One instance over the application context; a null context is fine once it exists. */
        @JvmStatic
        fun getInstance(context: Context?): PreferenceUtil {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: PreferenceUtil(requireNotNull(context) { "no context for PreferenceUtil" }.applicationContext
                        ?: context).also { instance = it }
            }
        }
    }
}
