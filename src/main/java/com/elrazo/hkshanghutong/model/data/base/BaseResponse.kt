package com.elrazo.hkshanghutong.model.data.base

/**
 * Envelope of every server reply: {"code", "msg", "data"}. Gson fills the fields by name.
 * code "0000" is success, "0001" sends the user to login, "8888" forces a logout (BasePresenter).
 * The fields are plain vals so that callers can smart-cast data after a null check.
 */
open class BaseResponse<T> {
    val code: String? = null
    val msg: String? = null
    val data: T? = null
}
