/*
 * Callback for a view that reports an auth status string and can open real-name verification.
 */
package com.elrazo.hkshanghutong.view.mine.listener

interface OnAuthStatusListener {

    fun getAuthStatus(): String
    /**
     * 跳转到实名认证
     */
    fun goToAuthRealName()
}
