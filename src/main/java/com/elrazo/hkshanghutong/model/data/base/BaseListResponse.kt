/*
 * Generic paged response whose payload wraps a nullable item list together with total item and
 * total page counts.
 */
package com.elrazo.hkshanghutong.model.data.base

open class BaseListResponse<T> : BaseResponse<BaseListResponse.BaseListInfo<T>>() {

    data class BaseListInfo<B>(
            val resultList: List<B>?,
            val totalCount: Int = 0,
            val totalPage: Int = 0
    )
}
