/*
 * Pay-password query result: BaseResponse takes the item class as its type argument, and every
 * item field, including checkAmount and modifyLastDate, is a nullable string.
 */
package com.elrazo.hkshanghutong.model.data.home.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class HomePayPasswdQuery: BaseResponse<HomePayPasswdQuery.HomePayPasswdQueryItem>(){

    /**
     * Nests one non-null item under its own code and msg, separately from the response's type
     * argument.
     */
    data class HomePayPasswdQueryInfo(
        val code: String ?,
        val msg: String ?,
        val homePayPasswdQueryItem : HomePayPasswdQueryItem

    )
    data class HomePayPasswdQueryItem(
        val msg: String ?,
        val code: String ?,
        val checkAmount: String ?,
        val modifyLastDate: String ?,
        val passwdFlag: String ?,
        val payPasswdMAX: String ?,
        val payPasswdStatus: String ?,
        val smsAmount: String ?
    )
}
