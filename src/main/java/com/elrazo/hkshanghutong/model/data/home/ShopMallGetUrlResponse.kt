/*
 * The shop entry address arrives in data.shopMallUrl and is null if omitted; an omitted msg reads
 * as "".
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * 商城入口地址
 */
class ShopMallGetUrlResponse : BaseResponse<ShopMallGetUrlResponse.ShopMallGetUrlInfo>() {

    data class ShopMallGetUrlInfo(
            val code: String? = null,
            val msg: String = "",
            val shopMallUrl: String? = null
    )
}
