/*
 * Declares the user-info response, with the nested UserInfo record bound as the type argument of
 * BaseResponse.
 */
package com.elrazo.hkshanghutong.model.data.user

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * 用户信息的返回bean
 */
class UserResponse : BaseResponse<UserResponse.UserInfo>() {
    /**
     * Serializable; its eleven leading properties are nullable, while the four trailing ones are
     * non-null vals. The isService and isFaceAuth flags are Strings, not Booleans.
     */
    data class UserInfo(
        //运营中心号
        var officeCode: String?,
        //运营中心开发人员号
        var developCode: String?,
        //运营中心名称
        var officeName: String?,
        //手机登录账号
        var masterName: String?,
        //登录状态
        var status: String?,
        //用户token
        var token: String?,
        //返回的状态码
        val code: String?,
        var mobile: String?,
        //接口返回的信息
        val msg: String?,
        //是否是服务中心
        var isService: String?,
        //是否人脸识别
        var isFaceAuth: String?,
        //UID
        val userId: String,
        //身份类型
        val userType: String,
        //app类型标识
        val appTag: String,
        //运营中心号
        val oemUid: String
    ) : Serializable
}
