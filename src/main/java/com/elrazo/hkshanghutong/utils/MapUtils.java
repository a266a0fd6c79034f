package com.elrazo.hkshanghutong.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.TreeMap;

/**
 * The text that MD5Utils signs: the entries sorted by key, each as key=value, joined by '&'.
 * Entries whose value is null or empty, and the key "sign" itself, are left out.
 */
public class MapUtils {

    private MapUtils() {
    }

    public static String sign(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(map).entrySet()) {
            String value = e.getValue() == null ? null : String.valueOf(e.getValue());
            if (value == null || value.isEmpty() || "sign".equals(e.getKey())) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * The same text for a JSON object (as a String or any object Gson writes as one): its top-level
     * members, strings and numbers as their text, objects and arrays as their JSON; JSON null is left out.
     * Anything that is not a JSON object is returned as its plain text.
     */
    public static String objToString(Object obj) {
        if (obj == null) return "";
        if (obj instanceof Map) return sign((Map<String, ?>) obj);
        JsonElement json;
        try {
            json = obj instanceof String ? JsonParser.parseString((String) obj) : new Gson().toJsonTree(obj);
        } catch (RuntimeException e) {
            return String.valueOf(obj);
        }
        if (!json.isJsonObject()) return String.valueOf(obj);
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return sign(map);
    }
}
