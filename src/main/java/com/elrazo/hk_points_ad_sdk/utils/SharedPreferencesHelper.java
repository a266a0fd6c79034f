/*
 * Wraps an Android SharedPreferences file with put and get that choose the storage method from a
 * value's runtime class. Strings, and any object that is not an Integer, Boolean, Float or Long,
 * are stored as URL-safe Base64 text, objects first turned into JSON by JsonParser.bean2Json; get
 * mirrors this by the default value's class and decodes Base64 for String. Each getInstance call
 * builds a new helper, and every write commits synchronously.
 */
package com.elrazo.hk_points_ad_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesHelper {
	/**
	 * File name used by getInstance(ctx), always opened in MODE_PRIVATE.
	 */
	public static final String name_file = "shared";
	private SharedPreferences sharedPreferences;

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param name
	 * @param mode
	 */
	private SharedPreferencesHelper(Context context, String name, int mode) {
		sharedPreferences = context.getSharedPreferences(name, mode);
	}

	/**
	 * 获取默认实例
	 * 
	 * @return SharedPreferencesHelper
	 */
	public static SharedPreferencesHelper getInstance(Context ctx) {
		return new SharedPreferencesHelper(ctx, name_file, Context.MODE_PRIVATE);
	}
	
	/**
	 * 获取指定的SharedPreferencesHelper
	 * 
	 * @param context
	 * @param name
	 * @param mode
	 * @return
	 */
	public static SharedPreferencesHelper getInstance(Context context, String name, int mode) {
		return new SharedPreferencesHelper(context, name, mode);
	}

	/**
	 * 保存
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key, Object value) {
		// A null key is ignored without error.
		if (key == null) {
			return;
		}
		try {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Null removes the key, which get later treats as absent and answers with
			// the default.
			if (value == null) {
				editor.remove(key);
			}
			if (value != null) {
				// Dispatch uses the simple class name, so a Double value matches none of the
				// primitive branches and is stored as Base64 JSON text.
				String className = value.getClass().getSimpleName();

				// Base64 here uses the platform default charset, matching new String(temp) on
				// read; for example "abc" is stored as "YWJj".
				if ("String".equals(className)) {
					// 字符串以Base64编码存储
					editor.putString(key,
							Base64.encodeToString(((String) value).getBytes(),
									Base64.URL_SAFE | Base64.NO_WRAP));
				} else if ("Integer".equals(className)) {
					editor.putInt(key, (Integer) value);
				} else if ("Boolean".equals(className)) {
					editor.putBoolean(key, (Boolean) value);
				} else if ("Float".equals(className)) {
					editor.putFloat(key, (Float) value);
				} else if ("Long".equals(className)) {
					editor.putLong(key, (Long) value);
				} else {
					// Such objects can only be read back through get as a String holding the JSON,
					// since get has no branch for other classes.
					String jsonStr = JsonParser.bean2Json(value);
					// 其他对象转为JSON后以Base64编码存储
					editor.putString(key,
							Base64.encodeToString(jsonStr.getBytes(),
									Base64.URL_SAFE | Base64.NO_WRAP));
				}
			}
			// Encoding or JSON failures are caught and printed, so callers never learn that a
			// write failed.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 批量保存
	 * 
	 * @param dataMap
	 */
	public void put(Map<String, String> dataMap) {
		try {
			// This editor never receives changes; each entry is committed separately by put(key,
			// value), so a batch is not written in one step.
			SharedPreferences.Editor editor = sharedPreferences.edit();

			if (dataMap != null) {
				Set<String> kSet = dataMap.keySet();
				for (String key : kSet) {
					put(key, dataMap.get(key));
				}
			}
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取
	 * 
	 * @param key
	 * @param defaultObject
	 * @return Object
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String key, T defaultObject) {
		// A null default is read as a String, so an absent key yields null.
		if (defaultObject == null) {
			return (T) get(key, String.class, defaultObject);
		} else {
			// The default's class picks the type, for example get("n", 0) reads with getInt.
			return (T) get(key, defaultObject.getClass(), defaultObject);
		}
	}

	/**
	 * 获取
	 * 
	 * @param clazz
	 * @param key
	 * @param defaultObject
	 * @return Object
	 */
	private <T> Object get(String key, Class<?> clazz, T defaultObject) {
		String className = clazz.getSimpleName();

		if ("String".equals(className)) {
			// 读取Base64编码的字符串并解码
			String resultStr = sharedPreferences.getString(key, "");
			// An empty stored string counts as absent, so put(key, "") later reads back as the
			// default.
			if (TextUtils.isEmpty(resultStr)) {
				return defaultObject;
			}
			byte[] temp = Base64.decode(resultStr, Base64.URL_SAFE
					| Base64.NO_WRAP);
			return new String(temp);
		} else if ("Integer".equals(className)) {
			// SharedPreferences throws ClassCastException here if the key holds another type, and
			// this method does not catch it.
			return sharedPreferences.getInt(key, (Integer) defaultObject);
		} else if ("Boolean".equals(className)) {
			return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
		} else if ("Float".equals(className)) {
			return sharedPreferences.getFloat(key, (Float) defaultObject);
		} else if ("Long".equals(className)) {
			return sharedPreferences.getLong(key, (Long) defaultObject);
		}
		// A default of any other class returns null, not the default.
		return null;
	}

	/**
	 * 删除
	 * 
	 * @param key
	 */
	public void delete(String key) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);
		// Removal is committed synchronously before returning.
		editor.commit();
	}

	/**
	 * Clears every key in this helper's file only, committing at once.
	 */
	public void deleteAll() throws Exception{
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.clear();
		editor.commit();
	}

}
