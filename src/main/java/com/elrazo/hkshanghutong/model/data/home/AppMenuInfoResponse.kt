/*
 * Models the app's function menu as a BaseResponse payload with a status code, a message and a
 * nullable list of menu entries.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * app 功能菜单
 */
class AppMenuInfoResponse: BaseResponse<AppMenuInfoResponse.AppMenuInfo>() {

    data class AppMenuInfo(
        val code : String?,
        val msg : String?,
        val apps : List<MenuInfo>?
    )

    data class MenuInfo(
        val menuImg : String?,
        val funService : String?,
        @get:JvmName("funUrl") val funUrl : String?,
        val code : String?,
        val name : String?,
        val funFlag : String?,
        val id : String?,
        val appSource : String?,
        val funStatus : String?,
        val groupCode : String?,
        val imgId : Int
    ) {
        /**
         * JvmName renames the generated property getter to funUrl. Without it, that getter would
         * clash with this method's JVM signature.
         */
        fun getFunUrl() = funUrl
    }
}
