/*
 * Wraps a titled group of home-page menu entries as the BaseResponse payload, reusing
 * HomePageMenuInfo from the menu response.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.util.ArrayList

class HomePageDynamicResponse: BaseResponse<HomePageDynamicResponse.DynamicInfo>() {
    data class DynamicInfo(
            val title: String?,
            var apps: ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>)
}
