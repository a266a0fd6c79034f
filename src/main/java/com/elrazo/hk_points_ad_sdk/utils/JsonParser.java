package com.elrazo.hk_points_ad_sdk.utils;

import com.google.gson.Gson;

/**
 * Object to JSON text, for values SharedPreferencesHelper stores as JSON.
 */
public class JsonParser {

    private static final Gson GSON = new Gson();

    public static String bean2Json(Object obj) {
        return GSON.toJson(obj);
    }
}
