/*
 * Models a login reply whose BaseResponse payload is a LoginOemInfo: a code, a message and a list
 * of OemInfo entries.
 */
package com.elrazo.hkshanghutong.model.data.user

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class LoginAccountResponse : BaseResponse<LoginAccountResponse.LoginOemInfo>() {

    data class OemInfo(var oemUid: String?, var oemName: String?, var appImg: String?, var appName: String?, var userType: String?,var appTag:String?) : Serializable


    /**
     * oems is non-null, and serializing this object needs every OemInfo in it to be Serializable
     * as well.
     */
    data class LoginOemInfo(val code: String?, val msg: String?, val oems: ArrayList<OemInfo>) : Serializable

}
