/*
 * Response model for a brand channel's product type list, typed as a BaseResponse of
 * BrandChannelProductInfo, whose list holds one BrandChannelProductItemInfo per product type.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * description:品牌通道下的产品类型列表Response
 */
class BrandChannelProductTypeResponse: BaseResponse<BrandChannelProductTypeResponse.BrandChannelProductInfo>() {

    data class BrandChannelProductInfo(
            val code: String?,
            val msg: String?,
            val brandChannelProductType: List<BrandChannelProductItemInfo>
    )


    /**
     * All four fields are nullable strings, so callers must handle missing values.
     */
    data class BrandChannelProductItemInfo(
            val typeName: String?,
            val delFlag: String?,
            val productType: String?,
            val status: String?
    )
}
