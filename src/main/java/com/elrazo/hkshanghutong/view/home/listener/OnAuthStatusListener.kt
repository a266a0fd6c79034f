/*
 * Callback for opening real-name verification and reading the current auth status.
 */
package com.elrazo.hkshanghutong.view.home.listener

interface OnAuthStatusListener {
  fun goToAuthRealName()

  fun getAuthStatus(): String?
}
