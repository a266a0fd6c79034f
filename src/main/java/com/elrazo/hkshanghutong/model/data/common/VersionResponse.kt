/*
 * Models the version-update reply as a BaseResponse whose payload type is the nested VersionInfo.
 */
package com.elrazo.hkshanghutong.model.data.common

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 版本更新 返回Model
 */

class VersionResponse : BaseResponse<VersionResponse.VersionInfo>() {
    /**
     * Every field is a nullable String, so versionCode needs a null check and parsing before any
     * numeric comparison.
     */
    data class VersionInfo(
            //code
            val code: String?,
            //返回消息
            val msg: String?,
            //地址
            val download: String?,
            //标题
            val updateTitle: String?,
            //更新类型
            val updateType: String?,
            //版本号
            val versionCode: String?,
            //更新内容
            val updateContent: String?
    )
}
