/*
 * Binds BaseResponse to a payload pairing a nullable title with a reassignable list of menu
 * entries.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class DynamicResponse : BaseResponse<DynamicResponse.DynamicInfo>() {
    data class DynamicInfo(val title: String?, var apps: ArrayList<AppMenuInfoResponse.MenuInfo>)
}
