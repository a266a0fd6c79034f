/*
 * Models the product-category reply, where BaseResponse carries a ProductTypeListInfo whose
 * resultList holds one name/uid item per category.
 */
package com.elrazo.hkshanghutong.model.data.home.shoppingMall

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * @Description: 商品分类Info
 *
 */
class ProductTypeListResponse : BaseResponse<ProductTypeListResponse.ProductTypeListInfo>() {

    data class ProductTypeListInfo(
        val code: String?,
        val msg: String?,
        val resultList: List<ProductTypeListInfoItem>
    )

    /**
     * Both fields are nullable, so callers must handle a category that lacks its name or uid.
     */
    data class ProductTypeListInfoItem(
        val productTypeName: String?,
        val productTypeUid: String?
    )

}
