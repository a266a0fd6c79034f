/*
 * Models the home-page menu list. The response binds BaseResponse to HomePageAppMenuInfo, whose
 * apps list holds HomePageMenuInfo entries, and HomePageDynamicResponse reuses that entry type for
 * its own lists.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class HomePageAppMenuInfoResponse : BaseResponse<HomePageAppMenuInfoResponse.HomePageAppMenuInfo>() {
    data class HomePageAppMenuInfo(
            val code: String?,
            val msg: String?,
            val apps: MutableList<HomePageMenuInfo>?)

    /**
     * Serializable, so every property type must also be serializable, and String and Int both are.
     * Five properties are var and can change after construction, and the last four default to an
     * empty string when they are left out.
     */
    data class HomePageMenuInfo(
            val uid: String?,
            val menuImg: String?,
            val busFlag: String?,
            val busCode: String?,
            val clientType: String?,
            val shareFlag: String?,
            val menuName: String?,
            val sort: String?,
            var buttonUrl: String?,
            val orderMenuName: String?,
            var localId: Int,
            val busType: String? = "",
            var payFeeValue: String? = "",
            var withdrawFeeValue: String? = "",
            var confUrl: String? = "") : Serializable
}
