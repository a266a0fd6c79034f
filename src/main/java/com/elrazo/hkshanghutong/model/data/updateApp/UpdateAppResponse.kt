/*
 * Typed reply for the app-update check. BaseResponse is given UpdateAppResponseInfo as its payload
 * type, and every payload field is a non-null String, even flag-like ones such as needUpdate and
 * updType.
 */
package com.elrazo.hkshanghutong.model.data.updateApp

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 描述 升级App
 */
class UpdateAppResponse : BaseResponse<UpdateAppResponse.UpdateAppResponseInfo>() {
    /**
     * As a data class, it gets equals, hashCode, toString and copy covering all fifteen read-only
     * fields.
     */
    data class UpdateAppResponseInfo(
            val code: String,
            val msg: String,
            val appCurrVer: String,
            val buildNbr: String,
            val desc: String,
            val devModel: String,
            val devName: String,
            val devType: String,
            val needUpdate: String,
            val officeCode: String,
            val packageUrl: String,
            val systemVer: String,
            val updType: String,
            val version: String,
            val versionName: String
    )
}
