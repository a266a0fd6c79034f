package com.elrazo.hkshanghutong.utils

import com.alibaba.fastjson.JSON

/**
 * JSON text to objects with fastjson (the OCR results, whose field names fastjson maps).
 */
object FastJsonUtils {

    /** The JSON text as an object of the class; null or empty text gives null. */
    fun <T> parseObject(json: String?, clazz: Class<T>): T = JSON.parseObject(json, clazz)
}
