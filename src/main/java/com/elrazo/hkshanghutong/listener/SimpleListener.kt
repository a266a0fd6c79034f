package com.elrazo.hkshanghutong.listener

/**
 * A callback without arguments, e.g. a retry tap on an empty or error view.
 */
fun interface SimpleListener {
    fun onResult()
}
