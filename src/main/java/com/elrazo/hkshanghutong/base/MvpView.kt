/*
 * Base view contract for every MVP screen: login prompts and navigation, loading dialogs, toasts
 * and errors, update checks, request signing, token and office code.
 */
package com.elrazo.hkshanghutong.base

/**
 * @description Mvp 中 view 的基层
 */
interface MvpView {
    fun showGotoLoginDialog()

    fun exceptionHandlingLayout()


    fun goToLogin(isGoToMain: Boolean)

    fun getSignParams(map: Map<String, String?>): Map<String, String>

    fun closeLoadingDialog()

    fun showLoadingDialog()

    fun showToast(msg: String?)

    fun showError(err: String?)

    fun loginOutTip(msg: String?)

    fun checkUpdate()

    fun getParamsT(): Map<String, String>

    fun getToken(): String?

    fun getOfficeCode(): String?
}
